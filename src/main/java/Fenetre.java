/*
 * Builds the main window with four tabs, for creating, showing and training a network and for
 * capturing sound, each a panel built once here.
 */
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Fenetre extends JFrame{

    JTabbedPane tabbedPane = new JTabbedPane();
    FenetrePanCreation panCreation = new FenetrePanCreation();
    FenetrePanDisplay panDisplay = new FenetrePanDisplay();   
    FenetrePanTraining panTraining = new FenetrePanTraining();
    FenetrePanSound panSound = new FenetrePanSound();

    public Fenetre(){        
        setTitle("Réseaux de neurones artificiels - Paul Martin");
        setSize(800, 800);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);       
              
        tabbedPane.addTab("Créer", panCreation);
        tabbedPane.addTab("Afficher", panDisplay);
        tabbedPane.addTab("Entraîner", panTraining);
        tabbedPane.addTab("Acquérir du son", panSound);
        
        // Any tab switch rebuilds the display panel from the current start.rezo, so a network just
        // created in the first tab appears when the second is opened.
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                panDisplay.displayCouches();
            }           
         });

        setContentPane(tabbedPane);
        setVisible(true);
    }

}
