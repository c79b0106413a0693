public class ApprentissageGradientConjugue extends Apprentissage{

    // gradient et direction de l'appel précédent
    double[] gPrec;
    double[] dPrec;
    int nbAppels = 0;

    public ApprentissageGradientConjugue(Reseau r){
        rezo = r;
    }

    /**
     * One step of the conjugate gradient (Fletcher–Reeves) on the total error of dicoE and dicoS;
     * dicoId only chooses the example whose error is reported.
     */
    public void correction(int dicoId){
        double[] g = gradient();
        double[] d = AlgebreLineaire.ufoisX(-1, g);
        // Restart on -g on the first call and after as many calls as there are parameters.
        if (gPrec != null && nbAppels % g.length != 0){
            double beta = AlgebreLineaire.XfoisY(g,g)/AlgebreLineaire.XfoisY(gPrec,gPrec);
            double[] dc = AlgebreLineaire.XmoinsY(AlgebreLineaire.ufoisX(beta,dPrec), g);
            // Keep -g unless the conjugate direction goes down the error.
            if (AlgebreLineaire.XfoisY(g,dc) < 0) d = dc;
        }
        nbAppels++;
        gPrec = g;
        dPrec = d;

        // Line search from eta: halve the step until the total error goes down.
        double e0 = erreurTotale();
        double t = eta;
        deplacer(d, t);
        double e = erreurTotale();
        while (e >= e0 && t > 1e-12){
            deplacer(d, -t/2);
            t /= 2;
            e = erreurTotale();
        }
        if (e >= e0) deplacer(d, -t);

        erreur = erreur(dicoId);
    }

    /**
     * Gradient of the total error: for each layer and neuron, its weights then its bias (whose sign
     * is reversed, the bias being a threshold).
     */
    double[] gradient(){
        int nb = 0;
        for (int k=0;k<rezo.nbCouche;k++){
            nb += rezo.couches[k].nbNeurone*(rezo.couches[k].nbEntree+1);
        }
        double[] g = new double[nb];
        for (int m=0;m<dicoE.length;m++){
            propager(m);
            double[][] S = sensibilites(AlgebreLineaire.XmoinsY(a[rezo.nbCouche],dicoS[m]));
            int p = 0;
            for (int k=0;k<rezo.nbCouche;k++){
                for (int i=0;i<rezo.couches[k].nbNeurone;i++){
                    for (int j=0;j<rezo.couches[k].nbEntree;j++){
                        g[p++] += S[k+1][i]*a[k][j];
                    }
                    g[p++] -= S[k+1][i];
                }
            }
        }
        return g;
    }

    // Adds t*d to the weights and biases, in the order of gradient.
    void deplacer(double[] d, double t){
        int p = 0;
        for (int k=0;k<rezo.nbCouche;k++){
            for (int i=0;i<rezo.couches[k].nbNeurone;i++){
                for (int j=0;j<rezo.couches[k].nbEntree;j++){
                    rezo.couches[k].poids[i][j] += t*d[p++];
                }
                rezo.couches[k].biais[i] += t*d[p++];
            }
        }
    }

}
