import static org.junit.Assert.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFormattedTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

/** Acquérir du son, avec le microphone de remplacement (stubs/asound.conf, stubs/microphone.raw). */
public class SonJobsTest {

    static XYDataset courbe(FenetrePanSound pan, String nom) throws Exception {
        return ((ChartPanel) Outils.champ(pan, nom)).getChart().getXYPlot().getDataset();
    }

    @Test
    public void captureTraceLesEchantillonsEtLeurSpectre() throws Exception {
        short[] micro = new short[200000];
        ByteBuffer.wrap(Files.readAllBytes(Paths.get("stubs/microphone.raw"))).order(ByteOrder.LITTLE_ENDIAN)
                  .asShortBuffer().get(micro, 0, 100000);
        FenetrePanSound pan = new FenetrePanSound();
        for (int k : new int[]{9, 12}) {
            ((JFormattedTextField) Outils.champ(pan, "txtNbSample")).setValue(k);
            pan.captureBtn.doClick();
            for (int t=0; t<200 && !pan.captureBtn.isEnabled(); t++) Thread.sleep(50);
            assertTrue(pan.captureBtn.isEnabled());
            assertFalse(pan.targetDataLine.isOpen());
            int n = 1 << k;
            XYDataset echantillons = courbe(pan, "chartSamplePanel");
            assertEquals(n, echantillons.getItemCount(0));
            // voixGauche lit les données mono comme des trames stéréo : un échantillon sur deux, après 32
            for (int i=0; i<n; i++) {
                assertEquals(micro[2*(i+32)], echantillons.getYValue(0, i), 0);
            }
            assertEquals(n/10, courbe(pan, "chartFourierPanel").getItemCount(0));
        }
    }

    @Test
    public void soundMainJoueLaSommeDesDeuxSons() throws Exception {
        File hautParleur = new File("stubs/haut-parleur.wav");
        hautParleur.delete();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                                       "-cp", System.getProperty("java.class.path"), "Sound")
                                       .redirectErrorStream(true).start();
        String sortie = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor());
        Sound salmon = new Sound("salmonDance.wav"), bo = new Sound("bo_court.wav");
        assertEquals(Sound.format + " " + salmon.samples.length + "\n" + Sound.format + " " + bo.samples.length + "\n", sortie);
        assertTrue(salmon.samples.length > bo.samples.length);
        Sound joue = new Sound(AudioSystem.getAudioInputStream(hautParleur));
        assertArrayEquals(Sound.somme(salmon.samples, bo.samples), joue.samples);
    }
}
