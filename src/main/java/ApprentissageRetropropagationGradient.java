/**
 * Performs one gradient-descent step on a single example: a forward pass, the error vector, the
 * sensitivities, and then each weight and bias of every layer moved by eta times its sensitivity
 * term.
 */
public class ApprentissageRetropropagationGradient extends Apprentissage{

    public ApprentissageRetropropagationGradient(Reseau r){
        rezo = r;
    }
    public void correction(int dicoId){

        double[] E;
        double[][] S;
        propager(dicoId);

        
        // E is output minus target, the sign that sensitivities expects.
        E = AlgebreLineaire.XmoinsY(a[rezo.nbCouche],dicoS[dicoId]);
                        
        System.out.println("_____________________________________________");        
        System.out.print("a[0] = ");
        neurones.afficherVect(a[0]);
        System.out.print("\n");        
        System.out.print("a[1] = ");
        neurones.afficherVect(a[1]);
        System.out.print("\n");        
        System.out.print("a["+rezo.nbCouche+"] = ");
        neurones.afficherVect(a[rezo.nbCouche]);
        System.out.print("\n");        
        System.out.print("E = ");
        neurones.afficherVect(E);
        System.out.print("\n");
       
        // The squared error of this example is kept in the shared erreur field.
        erreur = AlgebreLineaire.XfoisY(E, E);
        S = sensibilites(E);

        for (int k=0;k<rezo.nbCouche;k++){
            for (int i=0;i<rezo.couches[k].nbNeurone;i++){
                for (int j=0;j<rezo.couches[k].nbEntree;j++){  
                    // The weight gradient is the sensitivity of neuron i times input j of that
                    // layer, a[k] being the layer's input.
                    rezo.couches[k].poids[i][j] -= (eta*S[k+1][i]*a[k][j]);
                }
                // The bias moves with the opposite sign to the weights, since calculerInterVect
                // subtracts it.
                rezo.couches[k].biais[i] += (eta*S[k+1][i]);
            }
        }
            
    }

}
