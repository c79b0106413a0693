/**
 * Base of the training algorithms; a subclass supplies correction, which updates the network
 * weights from the example at the given index of dicoE and dicoS.
 */
abstract class Apprentissage{
    
    double eta;
    double[][] dicoE;
    double[][] dicoS;
    Reseau rezo;
    
    int ordre = 0;
        
    int currentDicoId = -1;
    double erreur;
    
    /**
     * Squared error of example m: the sum of squared differences between network output and
     * expected output, e.g. output (1,3) against (0,1) gives 1+4=5.
     */
    public double erreur(int m){
        double[] sortie = rezo.calculerVect(dicoE[m]);
        double[] E = AlgebreLineaire.XmoinsY(sortie, dicoS[m]);
        return AlgebreLineaire.XfoisY(E,E);
    }

    // Sum of erreur over every example.
    double erreurTotale(){
        double e = 0;
        for (int m=0;m<dicoE.length;m++){
            e += erreur(m);
        }
        return e;
    }

    // Index k of n and a is layer k's output, with a[0] the input, hence nbCouche+1 entries.
    double[][] n;
    double[][] a;

    /**
     * Forward pass of example m through every layer, keeping each layer's sums n and outputs a.
     */
    void propager(int m){
        n    = new double[rezo.nbCouche+1][];
        a    = new double[rezo.nbCouche+1][];
        a[0] = dicoE[m];
        for(int k=0;k<rezo.nbCouche;k++){
            n[k+1] = rezo.couches[k].calculerInterVect(a[k]);
            a[k+1] = rezo.couches[k].fctA.fVect(n[k+1]);
        }
    }

    /**
     * Backward pass after propager: the sensitivity S[k] of the squared error E·E to the sums of
     * layer k, E being the output minus the target.
     */
    double[][] sensibilites(double[] E){
        double[][] S;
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
        return S;
    }
       
    abstract void correction(int dicoId);
    
    public void entrainer(){
        // Zero picks a random example on every call; any other value walks the examples in order
        // and wraps back to 0.
        if (ordre==0){
            currentDicoId = (int) Math.floor(Math.random()*dicoE.length);
        }else{
            currentDicoId++;
            if (currentDicoId >= dicoE.length){
                currentDicoId = 0;
            }
        }
        correction(currentDicoId);
    }
 
}
