/*
 * Shows the network in start.rezo as one grid per layer: a row per neuron with its weights, a gap
 * and its bias, then the layer's activation name and scales. displayCouches is called at
 * construction and on each tab change.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class FenetrePanDisplay extends JPanel {   
    
    JPanel panCouches = new JPanel();
    
    private JLabel lblTitle = new JLabel("Afficher le réseau de neurones");
    
    public FenetrePanDisplay(){
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        Font policeBig = new Font("Tahoma",Font.BOLD,16);
        Font policeBIG = new Font("Tahoma",Font.BOLD,22);
        lblTitle.setFont(policeBIG);
        
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.gridx = 0;        c.gridy = 0;         add(lblTitle,c);
        c.gridx = 0;        c.gridy++;           add(panCouches,c);
        
        displayCouches();
    }
    
    /**
     * Rounds toward negative infinity to one decimal: 1.27 gives 1.2 and -1.23 gives -1.3.
     */
    public String arrondi(double x){
        return String.valueOf(Math.floor(10*x)/10);
    }
    
    public JPanel couche(int k){
        JPanel couche = new JPanel();
        couche.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        c.gridx = 0;                           c.gridy = 0;
        // The title and the footer span as many columns as the first layer has inputs.
        c.gridwidth = start.rezo.couches[0].nbEntree;
        couche.add(new JLabel("Couche n° "+(k+1)+" :"),c);
        c.gridx = 0;                           c.gridy = 1;
        c.gridwidth = 1;
        for (int i=0; i<start.rezo.couches[k].nbNeurone; i++){
            c.gridx = 0;
            for(int j=0; j<start.rezo.couches[k].nbEntree; j++){
                couche.add(new JLabel(arrondi(start.rezo.couches[k].poids[i][j])),c);
                c.gridx++;
            }
            // Spacer column between the weights and the bias.
            couche.add(new JLabel("         "),c);
            c.gridx++;
            couche.add(new JLabel(arrondi(start.rezo.couches[k].biais[i])),c);
            // Each neuron takes its own row, so a layer occupies nbNeurone rows below its title.
            c.gridy++;
        }
        c.gridx = 0;
        c.gridwidth = start.rezo.couches[0].nbEntree;
        couche.add(new JLabel("Fonction d'activation : "+start.rezo.couches[k].fctA.nom()+" ; ScaleX = "+start.rezo.couches[k].fctA.scaleX+" ; ScaleY = "+start.rezo.couches[k].fctA.scaleY),c);
        return couche;
    }

    
    /**
     * Old layer grids are removed first, so repeated calls do not stack them.
     */
    public void displayCouches(){     
        
        panCouches.removeAll();        
        // With no layer, a message replaces the grids.
        if (start.rezo.nbCouche >= 1){            
            panCouches.setLayout(new GridLayout(0,1));
            for (int k=0;k<start.rezo.nbCouche;k++){            
                panCouches.add(couche(k));
            }            
        }else{
            panCouches.add(new JLabel("Il n'y a pas de réseau"));
        }                
    }

}
