import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

/** Créer, afficher, entraîner : les onglets tels que Fenetre les assemble. */
public class ReseauJobsTest {

    static void creer(int nbCouche, int nbE, int nbS, int fct) throws Exception {
        FenetrePanCreation pan = new FenetrePanCreation();
        ((JFormattedTextField) Outils.champ(pan, "txtNbEntree")).setValue(nbE);
        ((JFormattedTextField) Outils.champ(pan, "txtNbSortie")).setValue(nbS);
        JButton moins = Outils.champ(pan, "btnNbCoucheMoins"), plus = Outils.champ(pan, "btnNbCouchePlus");
        moins.doClick();
        assertEquals("1", ((JLabel) Outils.champ(pan, "lblNbCoucheValue")).getText());
        for (int k=1; k<nbCouche; k++) plus.doClick();
        for (FenetrePanCreation.FenetrePanCreationCouche c : pan.couches) {
            ((JComboBox) Outils.champ(c, "cmbFctA")).setSelectedIndex(fct);
        }
        ((JButton) Outils.champ(pan, "btnCreate")).doClick();
    }

    static double erreurTotale(double[][] e, double[][] s) {
        Apprentissage a = new ApprentissageRetropropagationGradient(start.rezo);
        a.dicoE = e; a.dicoS = s;
        return a.erreurTotale();
    }

    /** Entraîne start.rezo par l'onglet Entraîner et rend le texte affiché. */
    static String entrainer(String algorithme, String dico, int nbIt, double eta) throws Exception {
        FenetrePanTraining pan = new FenetrePanTraining();
        ((JComboBox) Outils.champ(pan, "cmbAlgorithme")).setSelectedItem(algorithme);
        ((JComboBox) Outils.champ(pan, "cmbDico")).setSelectedItem(dico);
        ((JFormattedTextField) Outils.champ(pan, "txtNbIterations")).setValue(nbIt);
        ((JFormattedTextField) Outils.champ(pan, "txtEta")).setValue(eta);
        ((JCheckBox) Outils.champ(pan, "chkRandomOrder")).setSelected(false);
        ((JButton) Outils.champ(pan, "btnTrain")).doClick();
        return ((JTextArea) Outils.champ(pan, "txtInfos")).getText();
    }

    @Test
    public void creerEcritUnReseauQueImporterRelitALIdentique() throws Exception {
        new File("backup.txt").delete();
        creer(2, 3, 4, 5);
        Reseau r = start.rezo;
        assertEquals(2, r.nbCouche);
        assertEquals(3, r.couches[0].nbEntree);
        assertEquals(4, r.couches[1].nbEntree);
        assertEquals(4, r.couches[1].nbNeurone);
        assertEquals("tangente hyperbolique", r.couches[1].fctA.nom());

        Reseau lu = new Reseau();
        lu.importer("backup.txt");
        assertEquals(2, lu.nbCouche);
        for (int k=0; k<2; k++) {
            for (int i=0; i<r.couches[k].nbNeurone; i++) {
                assertArrayEquals(r.couches[k].poids[i], lu.couches[k].poids[i], 0);
            }
            assertArrayEquals(r.couches[k].biais, lu.couches[k].biais, 0);
            assertEquals(r.couches[k].fctA.ref, lu.couches[k].fctA.ref);
            assertEquals(r.couches[k].fctA.scaleX, lu.couches[k].fctA.scaleX, 0);
        }
        double[] x = {0.1, -0.2, 0.3};
        assertArrayEquals(r.calculerVect(x), lu.calculerVect(x), 0);
        String affiche = Outils.sortie(lu::afficher);
        assertTrue(affiche.contains("| Couche 2 ----"));
        assertTrue(affiche.contains("| tangente hyperbolique\n| " + lu.couches[1].poids[0][0] + " "));

        // 1000 s'affiche avec un séparateur de milliers (« 1,000 ») dans les champs entiers
        creer(1, 1000, 1, 0);
        assertEquals(1000, start.rezo.couches[0].nbEntree);
        creer(1, 1, 1000, 0);
        assertEquals(1000, start.rezo.couches[0].nbNeurone);
    }

    @Test
    public void afficherMontreChaqueCoucheOuLAbsenceDeReseau() throws Exception {
        start.rezo = new Reseau();
        FenetrePanDisplay pan = new FenetrePanDisplay();
        assertEquals("Il n'y a pas de réseau", ((JLabel) pan.panCouches.getComponent(0)).getText());
        creer(3, 2, 2, 0);
        pan.displayCouches();
        assertEquals(3, pan.panCouches.getComponentCount());
    }

    @Test
    public void retropropagationFaitBaisserLErreur() throws Exception {
        start.rezo = new Reseau();
        assertEquals("Il n'y a pas de réseau", entrainer("Rétropropagation du gradient", "3 points de R^3", 10, 0.1));

        creer(2, 3, 3, 0);
        double avant = erreurTotale(Dico.pointsdeR3_e, Dico.pointsdeR3_s);
        new File("backup.txt").delete();
        String texte = entrainer("Rétropropagation du gradient", "3 points de R^3", 1500, 0.02);
        assertEquals(1500, texte.split("\n").length);
        assertTrue(erreurTotale(Dico.pointsdeR3_e, Dico.pointsdeR3_s) < avant / 10);
        assertTrue(new File("backup.txt").exists());

        creer(1, 25, 2, 6);
        assertArrayEquals(new String[]{"0", "1", "0"},
                          Arrays.stream(entrainer("Rétropropagation du gradient", "Chiffres 0-1 en images 25*25", 3, 0.5).split("\n"))
                                .map(l -> l.split(" ")[2]).toArray());

        creer(1, 1024, 3, 6);
        start.rezo.couches[0].fctA.scaleX = 5;
        entrainer("Rétropropagation du gradient", "Sons A I OU en spectre de Fourier", 600, 20);
        assertTrue(erreurTotale(Dico.sonsAIOU_e, Dico.sonsAIOU_s) < 0.05);
    }

    @Test
    public void gradientConjugueFaitBaisserLErreur() throws Exception {
        creer(2, 3, 3, 0);
        double avant = erreurTotale(Dico.pointsdeR3_e, Dico.pointsdeR3_s);
        String texte = entrainer("Gradient conjugué", "3 points de R^3", 100, 0.25);
        assertTrue(texte.startsWith("Erreur de 0 = "));
        assertTrue(erreurTotale(Dico.pointsdeR3_e, Dico.pointsdeR3_s) < avant / 10);
    }

    @Test
    public void neuronesEntraineEnConsole() {
        String[] lignes = Outils.sortie(() -> neurones.main(new String[0])).split("\n");
        for (int m=0; m<3; m++) {
            String[] l = lignes[lignes.length-3+m].split("; attendu = ");
            double[] obtenu = Arrays.stream(l[0].substring(9).trim().split(" ")).mapToDouble(Double::parseDouble).toArray();
            double[] attendu = Arrays.stream(l[1].trim().split(" ")).mapToDouble(Double::parseDouble).toArray();
            assertArrayEquals(Dico.pointsdeR3_s[m], attendu, 0);
            assertArrayEquals(attendu, obtenu, 0.1);
        }
    }
}
