/*
 * Builds the Swing panel that configures and runs training of the shared network start.rezo, then
 * plots the error. The constructor lays out labelled controls in a two-column GridBagLayout: an
 * algorithm combo box, an example-dictionary combo box, an iteration count, a learning rate eta, a
 * random-order check box, a train button, a read-only log and a JFreeChart panel. Pressing the
 * button runs btnTrainListener. It reads these controls, builds an Apprentissage subclass over
 * start.rezo and calls entrainer once per iteration while logging and charting learn.erreur. Then
 * it swaps a new chart into chartPanel and exports the network to backup.txt.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class FenetrePanTraining extends JPanel
{
    private JLabel lblTitle = new JLabel("Entraîner le réseau de neurones");
    private JComboBox cmbAlgorithme = new JComboBox();
    private JComboBox cmbDico = new JComboBox();
    private JFormattedTextField txtNbIterations = new JFormattedTextField( NumberFormat.getIntegerInstance() );
    private JFormattedTextField txtEta = new JFormattedTextField( NumberFormat.getNumberInstance()  );
    private JCheckBox chkRandomOrder = new JCheckBox("Présenter les exemples aléatoirement");
    private JButton btnTrain = new JButton("Lancer l'entraînement");
    private JTextArea txtInfos = new JTextArea();
    private JScrollPane scroll = new JScrollPane( txtInfos );
    /**
     * The chart starts over an empty series so the panel shows axes before any training, and the
     * listener later replaces it through chartPanel.setChart. The three trailing flags turn the
     * legend off, tooltips on and URLs off.
     */
    private JFreeChart chart = ChartFactory.createXYLineChart ("Erreur quadratique pour chaque exemple", "itérations", "epsilon",
                                                              new XYSeriesCollection( new XYSeries ("") ), PlotOrientation.VERTICAL, false, true, false);
    private ChartPanel chartPanel = new ChartPanel( chart );

    public FenetrePanTraining()
    {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        Font policeBig = new Font("Tahoma", Font.BOLD, 16);
        Font policeBIG = new Font("Tahoma", Font.BOLD, 22);
        lblTitle.setFont(policeBIG);

        // Every control is anchored top-left. Each row resets gridx to 0 and increments gridy,
        // with a label in column 0 and its control in column 1, while full-width rows set
        // gridwidth to 2.
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.gridx = 0;
            c.gridy = 0;
            c.gridwidth=2;
            add(lblTitle, c);
        c.gridx = 0;
            c.gridy++;
            c.gridwidth = 1;
            add(new JLabel("Apprentissage par l'algorithme de :"),c);
        c.gridx++;
            cmbAlgorithme.addItem("Rétropropagation du gradient");
            cmbAlgorithme.addItem("Gradient conjugué");
            add(cmbAlgorithme,c);
        c.gridx = 0;
            c.gridy++;
            add(new JLabel("Dictionnaire d'exemples :"),c);
        c.gridx++;
            cmbDico.addItem("Chiffres 0-9 en images 25*25");
            cmbDico.addItem("Chiffres 0-1 en images 25*25");
            cmbDico.addItem("3 points de R^3");
            cmbDico.addItem("4 points de R^3");
            cmbDico.addItem("3 points de R^4");
            cmbDico.addItem("1 point de R");
            cmbDico.addItem("Sons A I OU en spectre de Fourier");
            add(cmbDico,c);
        c.gridx = 0;
            c.gridy++;
            add(new JLabel( "Nombre d'itérations de l'algorithme :" ),c);
        c.gridx++;
            // The integer format parses edits back as Long, and the listener reads the value
            // through toString and Integer.parseInt, so a number outside the int range makes
            // parseInt throw.
            txtNbIterations.setValue( 500 );
            txtNbIterations.setPreferredSize(new Dimension(50,20));
            add(txtNbIterations,c);
        c.gridx = 0;
            c.gridy++;
            add(new JLabel( "Vitesse d'apprentissage eta :" ),c);
        c.gridx++;
            // The number format can return a Long for an integral entry such as 1, which is why
            // the listener reads eta through toString and parseDouble rather than casting.
            txtEta.setValue( new Double(0.25) );
            txtEta.setPreferredSize(new Dimension(50,20));
            add(txtEta,c);
        c.gridx = 0;
            c.gridy++;
            c.gridwidth=2;
            chkRandomOrder.setSelected( true );
            add(chkRandomOrder,c);
        c.gridx = 0;
            c.gridy++;
            c.gridwidth=2;
            btnTrain.addActionListener(new btnTrainListener());
            add(btnTrain,c);
        c.gridx = 0;
            c.gridy++;
            c.gridwidth=2;
            scroll.setPreferredSize(new Dimension(500,100));
            txtInfos.setEditable(false);
            add(scroll,c);
        // gridwidth is still 2 from the log row, so the chart also spans both columns.
        c.gridy++;
            chartPanel.setPreferredSize(new Dimension(600,300));
            add( chartPanel, c);

    }

    class btnTrainListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // Training runs only when start.rezo has at least one layer; otherwise the log just
            // reports that there is no network.
            if (start.rezo.nbCouche>=1)
            {
                txtInfos.setText("");

                // Instancier l'objet apprentissage
                //---------------------------------
                Apprentissage learn;
                // The == and != tests compare string references; they match only because the combo items
                // and these literals are the same interned constants, so the displayed labels and
                // these literals must stay identical.
                if (cmbAlgorithme.getSelectedItem().toString() != "Gradient conjugué") learn = new ApprentissageRetropropagationGradient(start.rezo);
                            else   learn = new ApprentissageGradientConjugue(start.rezo);


                // Type d'exemple à apprendre
                //---------------------------
                if (cmbDico.getSelectedItem().toString() == "1 point de R" )
                {  learn.dicoE = Dico.pointdeR_e;
                   learn.dicoS = Dico.pointdeR_s;
                }
                else if (cmbDico.getSelectedItem().toString() == "3 points de R^3")
                {  learn.dicoE = Dico.pointsdeR3_e;
                   learn.dicoS = Dico.pointsdeR3_s;
                }
                else if (cmbDico.getSelectedItem().toString() == "4 points de R^3")
                {  learn.dicoE = Dico._pointsdeR3_e;
                   learn.dicoS = Dico._pointsdeR3_s;
                }
                else if (cmbDico.getSelectedItem().toString() == "3 points de R^4")
                {  learn.dicoE = Dico.pointsdeR4_e;
                   learn.dicoS = Dico.pointsdeR4_s;
                }
                else if (cmbDico.getSelectedItem().toString() == "Chiffres 0-1 en images 25*25")
                {   learn.dicoE = Dico.chiffres01_e;
                    learn.dicoS = Dico.chiffres01_s;
                }
                else if (cmbDico.getSelectedItem().toString() == "Sons A I OU en spectre de Fourier")
                {   learn.dicoE = Dico.sonsAIOU_e;
                    learn.dicoS = Dico.sonsAIOU_s;
                }
                else
               {   learn.dicoE = Dico.chiffres09_e;
                    learn.dicoS = Dico.chiffres09_s;
                }

                learn.eta = Double.parseDouble(txtEta.getValue().toString());
                // learn.ordre is 0 when the check box is ticked, which is the default, and 1
                // otherwise.
                learn.ordre = (chkRandomOrder.isSelected() ? 0 : 1);

                XYSeries series = new XYSeries("test");

                // Lancer l'apprentissage
                //-----------------------
                int nbIt = Integer.parseInt(txtNbIterations.getValue().toString());
                // Each pass calls entrainer once and records learn.erreur at x = m. With the
                // default 500, the series holds points 0 to 499 and the log gains 500 lines, each
                // tagged with learn.currentDicoId. With 0 or a negative count, nothing trains, but
                // an empty chart is still swapped in and the network is still exported.
                for (int m=0; m<nbIt; m++)
                {
                    learn.entrainer();
                    series.add(m,learn.erreur);
                    txtInfos.setText( txtInfos.getText()
                                      + "Erreur de " + learn.currentDicoId + " = " + learn.erreur + "\n"
                                );
                }
                   // The chart is rebuilt from the filled series only after the loop, so the plot
                   // shows the whole run at once. The trained network is then written to
                   // backup.txt in the working directory, and the FileWriter in exporter replaces
                   // any earlier file.
                   chart = ChartFactory.createXYLineChart ( "Erreur quadratique pour chaque exemple", "itérations", "epsilon",
                                   new XYSeriesCollection(series), PlotOrientation.VERTICAL, false, true, false);
                   chartPanel.setChart(chart);
                // Stocker les résultats
                //----------------------
                start.rezo.exporter("backup.txt");
            }
            else
            {
                 txtInfos.setText("Il n'y a pas de réseau");
            }
        }
    }
}
