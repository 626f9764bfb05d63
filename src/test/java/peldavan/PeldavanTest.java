/*
 * Tests the main window, built from a language and a version string, by reading its private fields
 * through Essai.champ. The tests check the title, the labels of the AWT buttons in the "menu"
 * panel, the panels that each menu click puts into "zoneW", and the notice path. Each test first
 * empties the card directory, so no conf.txt or SON file left by an earlier test is read. Each
 * test disposes of the windows it opens.
 */
package peldavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Fenêtre principale : titre, menu selon la version et la langue, vues du menu, notice. */
class PeldavanTest {

    @BeforeEach
    void carteVide() {
        Essai.viderCarte();
    }

    /**
     * The cast assumes every child of the menu panel is an AWT Button, so any other component
     * fails the test with a ClassCastException.
     */
    private static List<String> menu(Peldavan p) {
        List<String> libelles = new ArrayList<>();
        for (Component c : Essai.<JPanel>champ(p, "menu").getComponents()) {
            libelles.add(((Button) c).getLabel());
        }
        return libelles;
    }

    @Test
    void demarrageSelonVersionEtLangue() {
        // The full version string "CWS-C1-A4-D2-HN" must give all five entries in this order,
        // while "CWS-C1-A0-D0-_" must give only the CAN entry plus Notice and About.
        Peldavan complet = new Peldavan("Anglais", "CWS-C1-A4-D2-HN");
        assertEquals("CWS-C1-A4-D2-HN", complet.getTitle());
        assertEquals(Arrays.asList("CAN bus sounds", "Classic sounds", "Adaptable sounds", "Notice", "About"), menu(complet));

        Peldavan canSeul = new Peldavan("Anglais", "CWS-C1-A0-D0-_");
        assertEquals(Arrays.asList("CAN bus sounds", "Notice", "About"), menu(canSeul));
        complet.dispose();
        canSeul.dispose();
    }

    @Test
    void menuPlaceSesPanneaux() {
        Peldavan p = new Peldavan("Français", "CWS-C1-A4-D2-HN");
        ZoneTravail travail = Essai.champ(p, "travail");
        JPanel zoneW = Essai.champ(p, "zoneW");

        // Component.dispatchEvent runs the listener on the calling thread, so zoneW is already
        // rearranged when the next assertion runs.
        Essai.cliquer(Essai.champ(p, "menuTor"));
        assertEquals(Arrays.asList(travail.panelChoixTor, travail.panelTableauBordTor), Arrays.asList(zoneW.getComponents()));
        Essai.cliquer(Essai.champ(p, "menuAna"));
        assertEquals(Arrays.asList(travail.panelChoixAna, travail.panelTableauBordAna), Arrays.asList(zoneW.getComponents()));
        Essai.cliquer(Essai.champ(p, "menuCan"));
        assertEquals(Arrays.asList(travail.panelChoixCan, travail.panelChoixSonCan), Arrays.asList(zoneW.getComponents()));

        Essai.cliquer(Essai.champ(p, "menuInfo"));
        // The information window is found by title among the showing frames, and orElseThrow fails
        // the test if the click opened none.
        Frame info = Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && "Information...".equals(f.getTitle())).findFirst().orElseThrow();
        info.dispose();
        p.dispose();
    }

    @Test
    void laNoticeChoisieExiste() {
        // These nine language and version pairs are checked.
        for (String version : new String[] {"CWS-C1-A0-D0-_", "CWS-C0-A4-D9-N", "CWS-C1-A4-D2-HN"}) {
            for (String langue : new String[] {"Français", "Anglais", "Allemand"}) {
                Peldavan p = new Peldavan(langue, version);
                String notice = Essai.champ(p, "notice");
                assertTrue(notice.startsWith(version), notice);
                // The path is resolved against the basedir system property, not the working
                // directory, which Essai places in target/carte/logiciel.
                assertTrue(new File(System.getProperty("basedir"), notice).isFile(), notice);
                p.dispose();
            }
        }
    }
}
