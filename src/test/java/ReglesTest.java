import static org.junit.Assert.*;

import org.junit.Test;

/** Les règles sur lesquelles reposent les jobs : algèbre, fonctions d'activation, biais. */
public class ReglesTest {

    @Test
    public void algebreLineaire() {
        double[] x = {1, 2, 3}, y = {4, -5, 6};
        double[][] A = {{1, 2, 3}, {0, 1, 0}};
        assertArrayEquals(new double[]{-3, 7, -3}, AlgebreLineaire.XmoinsY(x, y), 0);
        assertEquals(12, AlgebreLineaire.XfoisY(x, y), 0);
        assertArrayEquals(new double[]{2, 4, 6}, AlgebreLineaire.ufoisX(2, x), 0);
        assertArrayEquals(new double[]{4, -10, 18}, AlgebreLineaire.VectXfoisY(x, y), 0);
        assertArrayEquals(new double[]{14, 2}, AlgebreLineaire.AfoisX(A, x), 0);
        double[][] t = AlgebreLineaire.tA(A);
        assertEquals(3, t.length);
        assertArrayEquals(new double[]{3, 0}, t[2], 0);
    }

    @Test
    public void lesSeptFonctionsEtLeursDerivees() {
        String[] noms = {"linéaire", "linéaire positif saturé", "linéaire saturé symétrique",
                         "seuil positif", "seuil symétrique", "tangente hyperbolique", "sigmoïde"};
        // f(-3), f(-0.5), f(0), f(0.5), f(3) avec scaleX 2 et scaleY 3
        double[][] attendu = {
            {-4.5, -0.75, 0, 0.75, 4.5},
            {0, 0, 0, 0.75, 3},
            {-3, -0.75, 0, 0.75, 3},
            {0, 0, 0, 3, 3},
            {-3, -3, 0, 3, 3},
            {3*Math.tanh(-1.5), 3*Math.tanh(-0.25), 0, 3*Math.tanh(0.25), 3*Math.tanh(1.5)},
            {3/(1+Math.exp(1.5)), 3/(1+Math.exp(0.25)), 1.5, 3/(1+Math.exp(-0.25)), 3/(1+Math.exp(-1.5))}};
        double[] x = {-3, -0.5, 0, 0.5, 3};
        for (int n=0; n<noms.length; n++) {
            FonctionActivation f = new FonctionActivation(noms[n], 2, 3);
            assertArrayEquals(noms[n], attendu[n], f.fVect(x), 1e-12);
            for (double v : x) {
                // dérivée : nulle pour les seuils, sinon la pente de f (hors des points anguleux)
                double pente = (n == 3 || n == 4 || v == 0) ? 0 : (f.f(v+1e-6)-f.f(v-1e-6))/2e-6;
                if (v != 0) assertEquals(noms[n], pente, f.f_(v), 1e-6);
            }
        }
        assertEquals("linéaire", new FonctionActivation("", 1, 1).nom());
    }

    @Test
    public void leBiaisEstUnSeuil() {
        Couche c = new Couche(2, 1, new FonctionActivation("tangente hyperbolique", 1, 1));
        c.poids[0] = new double[]{1, 2};
        c.biais[0] = 0.5;
        double[] x = {1, 1};
        assertEquals(2.5, c.calculerInterVect(x)[0], 1e-12);
        assertEquals(Math.tanh(2.5), c.calculerVect(x)[0], 1e-12);
    }

    @Test
    public void leSpectreDUnSinusCulmineASaFrequence() {
        double[] x = new double[256];
        for (int i=0; i<x.length; i++) x[i] = 3 + Math.sin(2*Math.PI*20*i/256);
        double[] A = new fft(x).AFFT;
        assertEquals(256, A.length);
        assertEquals(768, A[0], 1e-9);
        assertEquals(128, A[20], 1e-9);
        assertEquals(128, A[236], 1e-9);
        for (int i=1; i<256; i++) if (i != 20 && i != 236) assertEquals(0, A[i], 1e-9);
    }
}
