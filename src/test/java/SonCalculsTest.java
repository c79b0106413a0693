import static org.junit.Assert.*;

import org.junit.Test;

/** Les calculs de Sound, sur de petits sons stéréo faits ici. */
public class SonCalculsTest {

    static byte[] son(int... gauche) {
        int[] droite = new int[gauche.length];
        for (int i=0; i<gauche.length; i++) droite[i] = -2*gauche[i];
        return Sound.mix(gauche, droite);
    }

    @Test
    public void voixEtMix() {
        byte[] b = Sound.mix(new int[]{1, -300, 40000}, new int[]{7, 8, 9});
        assertArrayEquals(new int[]{1, -300, 40000-65536}, Sound.voixGauche(b));
        assertArrayEquals(new int[]{7, 8, 9}, Sound.voixDroite(b));
        assertArrayEquals(b, Sound.mix(Sound.vG(b), Sound.vD(b)));
        assertArrayEquals(Sound.vG(b), Sound.toByte(Sound.toInt(Sound.vG(b))));
    }

    @Test
    public void sommeQuelQueSoitLePlusLong() {
        assertArrayEquals(son(11, 22, 3), Sound.somme(son(1, 2, 3), son(10, 20)));
        assertArrayEquals(son(11, 22, 30), Sound.somme(son(1, 2), son(10, 20, 30)));
        assertArrayEquals(son(11, 22), Sound.somme(son(1, 2), son(10, 20)));
    }

    @Test
    public void multiplicationConcatenationChorus() {
        assertArrayEquals(son(5, -10), Sound.multiplication(son(1, -2)));
        assertArrayEquals(son(1, 2, 3), Sound.concatenation(son(1), son(2, 3)));
        int[] x = new int[702];
        x[0] = 1; x[1] = 2; x[700] = 30; x[701] = 40;
        int[] y = x.clone();
        y[0] = 31; y[1] = 42;
        assertArrayEquals(son(y), Sound.chorus(son(x)));
    }

    @Test
    public void transformeeDeFourierDeChaqueVoix() {
        int[] gauche = new int[300], droite = new int[300];
        for (int i=0; i<300; i++) gauche[i] = (int) Math.round(1000*Math.sin(2*Math.PI*16*i/256));
        String[] lignes = Outils.sortie(() -> Sound.transformeeDeFourier(Sound.mix(gauche, droite))).split("\n");
        assertEquals(2, lignes.length);
        assertTrue(lignes[1].startsWith("Transformee de Fourier de la voix de droite : [0.0, 0.0"));
        String[] g = lignes[0].replaceFirst(".*voix de gauche : \\[", "").replace("]", "").split(", ");
        assertEquals(256, g.length);
        for (int i=0; i<128; i++) {
            if (i != 16) assertTrue(Double.parseDouble(g[i]) < Double.parseDouble(g[16]) / 100);
        }
    }
}
