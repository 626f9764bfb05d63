package peldavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Lecture par le bouton du panneau CAN, à travers la carte son de remplacement (stubs/asound.conf),
 * qui écrit le son joué dans le fichier PELDAVAN_SON.
 */
class AePlayWaveTest {

    private final File sonJoue = new File(System.getenv("PELDAVAN_SON"));
    private ZoneTravail z;

    @BeforeEach
    void panneau() {
        Essai.viderCarte();
        sonJoue.delete();
        z = Essai.champ(new Peldavan("Français", "CWS-C1-A0-D0-_"), "travail");
    }

    private void choisir(File source) throws Exception {
        CompletableFuture<String> choix = Essai.repondre(source);
        Essai.<JButton>champ(z, "parcourirCan").doClick();
        choix.get(10, TimeUnit.SECONDS);
    }

    private void lecture() {
        Essai.<JButton>champ(z, "boutonLectureCan").doClick();
    }

    /** Fin de lecture : onTerminated a remis l'icône de lecture sur les trois boutons. */
    private void attendreFin() throws InterruptedException {
        Essai.attendre(() -> Essai.champ(z, "thread") == null && "images/lecture.png".equals(Essai.image(z, "boutonLectureAna")));
        assertEquals("images/lecture.png", Essai.image(z, "boutonLectureCan"));
        assertEquals("images/lecture.png", Essai.image(z, "boutonLectureTor"));
    }

    @Test
    void joueJusquAuBout() throws Exception {
        choisir(Essai.wav("court.wav", 0.5));
        lecture();
        assertEquals("images/stop.png", Essai.image(z, "boutonLectureCan"));
        attendreFin();
        assertEquals(8000, sonJoue.length());
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void stopArreteTot() throws Exception {
        // Un tube à la place du fichier : la carte son n'avance qu'au rythme où le test lit.
        new ProcessBuilder("mkfifo", sonJoue.getPath()).start().waitFor();
        choisir(Essai.wav("long.wav", 30));
        lecture();
        long lu = 0;
        try (InputStream flux = new FileInputStream(sonJoue)) {
            byte[] tampon = new byte[4000];
            for (int n; (n = flux.read(tampon)) != -1; lu += n) {
                if (lu >= 8000 && Essai.champ(z, "flagLecture").equals(true)) {
                    lecture();
                }
            }
        }
        attendreFin();
        assertTrue(lu < 480000, "" + lu);
    }

    @Test
    void fichierIllisibleRendLaMain() throws Exception {
        File faux = new File("../sources/faux.wav");
        faux.getParentFile().mkdirs();
        Files.write(faux.toPath(), new byte[] {1, 2, 3});
        choisir(faux);
        lecture();
        attendreFin();
        // Le bouton joue de nouveau.
        choisir(Essai.wav("court.wav", 0.5));
        lecture();
        attendreFin();
        assertEquals(8000, sonJoue.length());
    }
}
