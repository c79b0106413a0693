public class ApprentissageGradientConjugue extends Apprentissage{

    public ApprentissageGradientConjugue(Reseau r){
        rezo = r;
    }

    /**
     * Leaves the network unchanged, so entrainer on this class only moves currentDicoId.
     */
    public void correction(int dicoId){
    }
    
}
