/*
 * Lets the user choose a layer count, input and output sizes and, for each layer, a neuron count,
 * an activation function and two scale factors, then builds a new network from them. The plus and
 * minus buttons change the count label and call displayCouches, which rebuilds one row of widgets
 * per layer. The create button reads those rows through createReseau, which stores the network in
 * start.rezo and writes it to backup.txt. The rows must match the count before creating, which is
 * why both buttons rebuild them at once.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FenetrePanCreation extends JPanel {   
    
    JPanel panCouches = new JPanel();
    
    /**
     * One entry per layer, replaced as a whole by each displayCouches call; createReseau reads
     * index k for layer k.
     */
    FenetrePanCreationCouche[] couches;
    
    private JLabel lblTitle = new JLabel("Créer un nouveau réseau de neurones");
    
        /**
         * The layer count lives only in this label's text and is parsed back wherever it is
         * needed.
         */
        private JLabel lblNbCoucheValue = new JLabel("");
        private JButton btnNbCoucheMoins = new JButton("-");
        private JButton btnNbCouchePlus = new JButton("+");                
        private JFormattedTextField txtNbEntree = new JFormattedTextField(NumberFormat.getIntegerInstance());        
        private JFormattedTextField txtNbSortie = new JFormattedTextField(NumberFormat.getIntegerInstance());
        
        private JButton btnCreate = new JButton("Créer");    
    
    public FenetrePanCreation(){
        setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
        
        Font policeBig = new Font("Tahoma",Font.BOLD,16);
        Font policeBIG = new Font("Tahoma",Font.BOLD,22);
        
        lblTitle.setFont(policeBIG);
        lblNbCoucheValue.setText("1");
        btnNbCoucheMoins.setFont(policeBig);
        btnNbCouchePlus.setFont(policeBig);        
        btnNbCoucheMoins.addActionListener(new btnNbCoucheMoinsListener());
        btnNbCouchePlus.addActionListener(new btnNbCouchePlusListener());
        lblNbCoucheValue.setFont(policeBig);
        
        // Set before displayCouches runs at the end of the constructor, since that method reads
        // txtNbSortie.
        txtNbEntree.setValue(25);
        txtNbEntree.setPreferredSize(new Dimension(30,20));
        txtNbSortie.setValue(10);
        txtNbSortie.setPreferredSize(new Dimension(30,20));
        
        btnCreate.addActionListener(new btnCreateListener());
        
        add(lblTitle);
        JPanel ligne;
        
        ligne = new JPanel();        
        ligne.add(btnNbCoucheMoins);ligne.add(lblNbCoucheValue);ligne.add(btnNbCouchePlus);ligne.add(new JLabel("Nombre de couches"));
        add(ligne);
        
        ligne = new JPanel();
        ligne.add(txtNbEntree);
        ligne.add(new JLabel("Dimension de l'entrée"));
        add(ligne);
        
        ligne = new JPanel();
        ligne.add(txtNbSortie);
        ligne.add(new JLabel("Dimension de la sortie"));
        add(ligne);
    
        add(panCouches);
        add(btnCreate);
        add(Box.createVerticalGlue());
        
        displayCouches();
    }
    
    /**
     * Holds the input widgets of one layer; displayCouches places them in the panel and
     * createReseau reads their values.
     */
    public class FenetrePanCreationCouche{
    
        private JFormattedTextField txtNbNeurone = new JFormattedTextField(NumberFormat.getIntegerInstance()); 
        private JComboBox cmbFctA = new JComboBox();
        private JFormattedTextField txtFctAScaleX = new JFormattedTextField(NumberFormat.getNumberInstance());
        private JFormattedTextField txtFctAScaleY = new JFormattedTextField(NumberFormat.getNumberInstance());
        
        public FenetrePanCreationCouche (int nbNeurone){
            // Filled via setValue, so createReseau reads the number and not its formatted text.
            txtNbNeurone.setValue(nbNeurone);
            txtNbNeurone.setPreferredSize(new Dimension(30,20));
            txtFctAScaleX.setPreferredSize(new Dimension(30,20));
            txtFctAScaleY.setPreferredSize(new Dimension(30,20));
            txtFctAScaleX.setValue(new Double(1));
            txtFctAScaleY.setValue(new Double(1));
            // The chosen item's text is passed unchanged to FonctionActivation as the function's
            // name.
            cmbFctA.addItem("linéaire");
            cmbFctA.addItem("linéaire positif saturé");
            cmbFctA.addItem("linéaire saturé symétrique");
            cmbFctA.addItem("seuil positif");
            cmbFctA.addItem("seuil symétrique");
            cmbFctA.addItem("tangente hyperbolique");
            cmbFctA.addItem("sigmoïde");
        
        }
    }
        
    public void displayCouches(){  
        int K = Integer.parseInt(lblNbCoucheValue.getText());      
        // Every rebuilt row starts with the output size as its neuron count, so changing the layer
        // count discards values typed earlier.
        int nbS = Integer.parseInt(txtNbSortie.getValue().toString());
        couches = new FenetrePanCreationCouche[K];
        
        panCouches.removeAll();  
        panCouches.setLayout(new GridLayout(0,2));
        
        for (int k=0;k<K;k++){
            couches[k] = new FenetrePanCreationCouche(nbS);
            
            panCouches.add(new JLabel("Couche n° "+(k+1)+" :"));
            
            JPanel ligne = new JPanel(new GridLayout(0,2));
            ligne.add(couches[k].txtNbNeurone);ligne.add(new JLabel("neurones"));
            // The last layer gets the first item, linéaire.
            ligne.add(new JLabel("fonction d'activation"));if (k==K-1)couches[k].cmbFctA.setSelectedItem(couches[k].cmbFctA.getItemAt(0));
            ligne.add(couches[k].cmbFctA);
            ligne.add(couches[k].txtFctAScaleX);               ligne.add(new JLabel("scaleX"));
            ligne.add(couches[k].txtFctAScaleY);               ligne.add(new JLabel("scaleY"));
            
            panCouches.add(ligne);            
        }    
        
    }
    
    /**
     * Each layer takes the previous layer's neuron count as its input size, the first taking nbE:
     * with nbE 25 and rows of 10 and 3 neurons, the layers are 25 to 10, then 10 to 3. The neuron
     * count of the last layer comes from its row.
     */
    public void createReseau(int K,int nbE, int nbS){
        start.rezo = new Reseau(K,nbE,nbS);
        int nbn = nbE;
        for (int k=0;k<K;k++){
            int nbe = nbn;
            // getValue gives a Number, whose text is parsed back as an int.
            nbn = Integer.parseInt(couches[k].txtNbNeurone.getValue().toString());
            start.rezo.couches[k] = new Couche(nbe, nbn, new FonctionActivation(
                                                                        couches[k].cmbFctA.getSelectedItem().toString(),
                                                                        Double.parseDouble(couches[k].txtFctAScaleX.getValue().toString()),
                                                                        Double.parseDouble(couches[k].txtFctAScaleY.getValue().toString())
                                                                        ));
            // Weights are drawn at random between -2 and 2, and every bias is set to 0.5.
            start.rezo.couches[k].createRandom();
        }      
        start.rezo.exporter("backup.txt");       
    }    
    
    class btnNbCoucheMoinsListener implements ActionListener {
          public void actionPerformed(ActionEvent arg0) {
              int K = Integer.parseInt(lblNbCoucheValue.getText());
              // The count never goes below 1: from 1 it stays 1.
              lblNbCoucheValue.setText(String.valueOf(K<=1?1:K-1));
              displayCouches();
          }       
    }
    
    class btnNbCouchePlusListener implements ActionListener {
          public void actionPerformed(ActionEvent arg0) {
              int K = Integer.parseInt(lblNbCoucheValue.getText());
              // There is no upper bound; each press adds a layer row.
              lblNbCoucheValue.setText(String.valueOf(K+1));
              displayCouches();
          }       
    }

    class btnCreateListener implements ActionListener {
          public void actionPerformed(ActionEvent arg0) {
              int K = Integer.parseInt(lblNbCoucheValue.getText());
              
              int nbE = Integer.parseInt(txtNbEntree.getValue().toString());
              int nbS = Integer.parseInt(txtNbSortie.getValue().toString());
              
              // The sizes come from the formatted fields' committed values, not from their current
              // text.
              createReseau(K,nbE,nbS);            
          }       
    }

}
