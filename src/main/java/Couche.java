public class Couche {
        
    int nbNeurone;
    int nbEntree;
    double[][] poids;
    double[] biais;  
    FonctionActivation fctA;
        
    /**
     * Argument order is inputs then neurons; poids has one row per neuron and one column per
     * input.
     */
    public Couche(int nbe, int nbn, FonctionActivation f){
        nbNeurone = nbn;
        nbEntree = nbe;
        fctA = f;
        poids = new double[nbNeurone][nbEntree];
        biais = new double[nbNeurone];
    }
    
    public double Random(double low, double high){
        return (low + (high-low)*Math.random());
    }
    /**
     * Symmetric draw around the midpoint whose distance grows as the square root of r, e.g. on
     * (-2,2) r=0.25 gives -1 and r=0.81 gives 1.8.
     */
    public double highRandom(double low, double high){
        double r = Math.random();
        // r=0 would give the lower bound, so the midpoint is returned instead.
        if (r == 0){
            return ((high+low)/2);
        }else{
            return ((high+low)/2 + (high-low)/2 * ((r < 0.5) ? -1 : 1) * Math.pow(r, 0.5));
        }
    }    
    public void createRandom(){
        for (int i=0; i<nbNeurone; i++){
            for(int j=0; j<nbEntree; j++){
                poids[i][j]=highRandom(-2,2);
            }
            // Every bias starts at 0.5, not at a random value.
            biais[i]=0.5;
        }
    }
    
    public void afficher(){
        System.out.println("| "+ fctA.nom());
        for (int i=0; i<nbNeurone; i++){
            System.out.print("| ");
            for(int j=0; j<nbEntree; j++){
                System.out.print(poids[i][j]+" ");
            }
            System.out.print("\n");
        }
    }
    
    /**
     * Each sum starts at minus the bias (a threshold); this result is what the back-propagation
     * derivative is evaluated on.
     */
    public double[] calculerInterVect(double[] vectEntree){
        // retourne pour chaque neurone, la somme "non transformée" des valeurs d'entrée de chaque neurone multipliée par le poids associé
        double[] vectSortie = new double[nbNeurone];
        for (int i=0; i<nbNeurone; i++){
            vectSortie[i]=-biais[i];
            for(int j=0; j<nbEntree; j++){
                vectSortie[i]+=poids[i][j]*vectEntree[j];
            }
        }    
        return vectSortie;
    }
    
    /**
     * Same threshold as calculerInterVect, then the activation function.
     */
    public double[] calculerVect(double[] vectEntree){
        // retourne pour chaque neurone, la somme des valeurs d'entrée de chaque neurone multipliée par le poids associé, et passée dans la fonction d'activation
        double[] vectSortie = new double[nbNeurone];
        for (int i=0; i<nbNeurone; i++){
            vectSortie[i] = -biais[i];
            for(int j=0; j<nbEntree; j++){
                vectSortie[i] += poids[i][j]*vectEntree[j];
            }
            vectSortie[i]=fctA.f(vectSortie[i]);
        }    
        return vectSortie;
    }  
}
