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
