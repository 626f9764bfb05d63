package peldavan;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Outils des tests. Les tests tournent dans target/carte/logiciel (pom.xml) : ../conf.txt et
 * ../SON<n>.wav sont donc dans target/carte, comme sur la carte du module.
 */
final class Essai {

    static final String CONF_DEFAUT = "TYPE\t1 VITESSE\t2 CAN\t32\n------------------------------\nSONS\tVOLUME\tPRIORITE v08\n------------------------------\nTOR1\t5\t255\nTOR2\t5\t255\nTOR3\t5\t255\nTOR4\t5\t255\nTOR5\t5\t255\nTOR6\t5\t255\nTOR7\t5\t255\nTOR8\t5\t255\nTOR9\t5\t255\n------------------------------\nANA1\t5\t255\nANA2\t5\t255\nANA3\t5\t255\nANA4\t5\t255\n";

    static final File CONF = new File("../conf.txt");

    private Essai() {
    }

    /** Vide la carte : ni conf.txt ni SON<n>.wav. */
    static void viderCarte() {
        File[] fichiers = new File("..").listFiles((d, nom) -> nom.equals("conf.txt") || nom.matches("SON.*\\.wav"));
        for (File f : fichiers) {
            f.delete();
        }
    }

    /** Écrit ../conf.txt : le fichier par défaut où chaque ligne "TORn\t..." donnée remplace la sienne. */
    static void ecrireConf(String... lignes) throws IOException {
        String texte = CONF_DEFAUT;
        for (String ligne : lignes) {
            String debut = ligne.substring(0, ligne.indexOf('\t') + 1);
            texte = texte.replaceAll("(?m)^" + debut + ".*$", ligne);
        }
        Files.write(CONF.toPath(), texte.getBytes(StandardCharsets.ISO_8859_1));
    }

    static String lire(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** Un WAV de 8 kHz, 16 bits, mono, de la durée donnée, dans target/carte/sources. */
    static File wav(String nom, double secondes) throws IOException {
        byte[] donnees = new byte[2 * (int) (8000 * secondes)];
        for (int i = 0; i < donnees.length; i++) {
            donnees[i] = (byte) (i * 7);
        }
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        File f = new File("../sources/" + nom);
        f.getParentFile().mkdirs();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(donnees), format, donnees.length / 2), AudioFileFormat.Type.WAVE, f);
        return f;
    }

    @SuppressWarnings("unchecked")
    static <T> T champ(Object objet, String nom) {
        try {
            Field f = objet.getClass().getDeclaredField(nom);
            f.setAccessible(true);
            return (T) f.get(objet);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Nom de l'image d'une étiquette ou d'un bouton, par exemple "images/OK.png". */
    static String image(Object objet, String nom) {
        Object composant = champ(objet, nom);
        Icon icone = composant instanceof JLabel ? ((JLabel) composant).getIcon() : ((AbstractButton) composant).getIcon();
        return ((ImageIcon) icone).getDescription();
    }

    /** Clic sur un bouton AWT du menu. */
    static void cliquer(Button bouton) {
        bouton.dispatchEvent(new ActionEvent(bouton, ActionEvent.ACTION_PERFORMED, bouton.getActionCommand()));
    }

    static void attendre(BooleanSupplier condition) throws InterruptedException {
        long fin = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("délai dépassé");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Répond, depuis un autre thread, à la prochaine fenêtre modale : un JOptionPane reçoit la
     * valeur donnée, un JFileChooser choisit le fichier donné. Rend le message affiché.
     */
    static CompletableFuture<String> repondre(Object reponse) {
        CompletableFuture<String> message = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            try {
                attendre(() -> dialogue() != null);
                JDialog d = dialogue();
                synchronized (d.getTreeLock()) {
                    // Rien : show() tient ce verrou jusqu'à l'envoi de COMPONENT_SHOWN, qui remet
                    // la valeur du JOptionPane à zéro ; la réponse doit passer après.
                }
                SwingUtilities.invokeAndWait(() -> {
                    JOptionPane pane = trouver(d, JOptionPane.class);
                    if (pane != null) {
                        message.complete(pane.getMessage().toString());
                        pane.setValue(reponse);
                    } else {
                        JFileChooser choix = trouver(d, JFileChooser.class);
                        choix.setSelectedFile((File) reponse);
                        choix.approveSelection();
                        message.complete("");
                    }
                });
            } catch (Exception e) {
                message.completeExceptionally(e);
            }
        });
        t.setDaemon(true);
        t.start();
        return message;
    }

    private static JDialog dialogue() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    private static <T> T trouver(Container c, Class<T> type) {
        for (Component enfant : c.getComponents()) {
            if (type.isInstance(enfant)) {
                return type.cast(enfant);
            }
            if (enfant instanceof Container) {
                T trouve = trouver((Container) enfant, type);
                if (trouve != null) {
                    return trouve;
                }
            }
        }
        return null;
    }
}
