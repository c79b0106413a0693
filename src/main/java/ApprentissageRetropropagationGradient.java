public class ApprentissageRetropropagationGradient extends Apprentissage{

    public ApprentissageRetropropagationGradient(Reseau r){
        rezo = r;
    }
    public void correction(int dicoId){

        // Index k of n and a is layer k's output, with a[0] the input, hence nbCouche+1 entries.
        double[][] n    = new double[rezo.nbCouche+1][];

        double[] E;
        double[][] S;
        double[][] a    = new double[rezo.nbCouche+1][];
        a[0] = dicoE[dicoId];
        for(int k=0;k<rezo.nbCouche;k++){
            n[k+1] = rezo.couches[k].calculerInterVect(a[k]);
            a[k+1] = rezo.couches[k].fctA.fVect(n[k+1]);
        }

        
        // Sign convention: output minus target, so the weight update below subtracts.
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
       
        erreur = AlgebreLineaire.XfoisY(E, E);
        // Row length is only a placeholder; each S[k] from nbCouche down to 1 is replaced below,
        // and S[0] is never used.
        S = new double[rezo.nbCouche+1][n[rezo.nbCouche].length];       
        // Must run from the last layer downward because S[k] needs S[k+1] through the transposed
        // weights of layer k.
        for (int k=rezo.nbCouche;k>0;k--){

            double[] F = new double[n[k].length];            
            for (int i=0;i<n[k].length;i++){
                F[i] = rezo.couches[k-1].fctA.f_(n[k][i]);
            }
                        
            if (k == rezo.nbCouche){                
                // Factor 2 comes from differentiating the squared error E·E.
                S[k] = AlgebreLineaire.ufoisX(2,AlgebreLineaire.VectXfoisY(F,E));
            }else{                
                S[k] = AlgebreLineaire.VectXfoisY(F,AlgebreLineaire.AfoisX(AlgebreLineaire.tA(rezo.couches[k].poids),S[k+1]));
            }            
            
            System.out.print("k="+k+">  ");//debug
            neurones.afficherVect(S[k]);//debug
            System.out.print("\n");//debug
        }
        
        for (int k=0;k<rezo.nbCouche;k++){
            for (int i=0;i<rezo.couches[k].nbNeurone;i++){
                for (int j=0;j<rezo.couches[k].nbEntree;j++){  
                    // Layer k uses S[k+1] since its output is a[k+1]; a[k] is its input.
                    rezo.couches[k].poids[i][j] -= (eta*S[k+1][i]*a[k][j]);
                }
                // The bias moves with the opposite sign to the weights, since calculerInterVect
                // subtracts it.
                rezo.couches[k].biais[i] += (eta*S[k+1][i]);
            }
        }
            
    }

}
