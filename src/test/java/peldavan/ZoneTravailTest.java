/*
 * Drives the ZoneTravail panels of freshly opened main windows and checks what each Valider button
 * writes to ../conf.txt, which SON<n>.wav copies it makes or deletes, and the OK/NOK icons. Modal
 * questions are answered by Essai.repondre, started before the click, and the text of each
 * question is returned for checking. Tests that prepare a card write conf.txt and copy SON files
 * before calling zone, because the panel reads them when the window opens.
 */
package peldavan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Bus CAN, sons classiques, évolutifs et CAN : ce que Valider écrit sur la carte. */
class ZoneTravailTest {

    /**
     * These are compared with the description of the icon, read through Essai.image.
     */
    private static final String OK = "images/OK.png";
    private static final String NOK = "images/NOK.png";

    @BeforeEach
    void carteVide() {
        Essai.viderCarte();
    }

    /**
     * Each call opens a new window, which reads the card as it is at that moment; these windows
     * are not disposed.
     */
    private static ZoneTravail zone(String version) {
        return Essai.champ(new Peldavan("Français", version), "travail");
    }

    private static JComboBox<String> combo(ZoneTravail z, String nom) {
        return Essai.champ(z, nom);
    }

    private static void clic(ZoneTravail z, String bouton) {
        Essai.<JButton>champ(z, bouton).doClick();
    }

    /** Clic qui ouvre une fenêtre modale ; rend son message une fois la réponse donnée. */
    private static String clic(ZoneTravail z, String bouton, Object reponse) throws Exception {
        // The responder must be running before the click, because the click blocks while the modal
        // window is open; the 10-second get fails the test if no window appeared.
        CompletableFuture<String> message = Essai.repondre(reponse);
        clic(z, bouton);
        return message.get(10, TimeUnit.SECONDS);
    }

    private static void copier(File source, String cible) throws Exception {
        // Files.copy without options throws if the target exists, so this is only used on a card
        // emptied beforehand.
        Files.copy(source.toPath(), new File(cible).toPath());
    }

    /** Relâche une touche dans le champ, comme après sa frappe. */
    private static void relacher(JTextField champ, int code, char caractere) {
        // The listeners are called directly instead of posting the event, so they run on the test
        // thread and the field can be checked right after.
        KeyEvent touche = new KeyEvent(champ, KeyEvent.KEY_RELEASED, 0, 0, code, caractere);
        for (KeyListener l : champ.getKeyListeners()) {
            l.keyReleased(touche);
        }
    }

    @Test
    void busCan() throws Exception {
        // With no conf.txt, opening the panel must create one equal to CONF_DEFAUT.
        zone("CWS-C1-A0-D0-_");
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));

        // ecrireConf replaces the whole line that begins with "TYPE\t", which is the first line.
        Essai.ecrireConf("TYPE\t2 VITESSE\t3 CAN\t1AB");
        ZoneTravail z = zone("CWS-C1-A0-D0-_");
        // As asserted, TYPE 2 selects index 1 and VITESSE 3 shows "500".
        assertEquals(1, combo(z, "comboTypeCan").getSelectedIndex());
        assertEquals("500", combo(z, "comboCan").getSelectedItem());
        JTextField identifiant = Essai.champ(z, "textFieldCanId");
        assertEquals("1AB", identifiant.getText());
        assertEquals(OK, Essai.image(z, "iconeNokCan"));

        // Any change to the bus settings shows NOK until Valider writes them.
        combo(z, "comboCan").setSelectedItem("125");
        assertEquals(NOK, Essai.image(z, "iconeNokCan"));
        identifiant.setText("1abcdef0");
        clic(z, "boutonValiderCan");
        // The lower-case identifier is written upper-case as 1ABCDEF0, speed "125" is written as
        // VITESSE 1, and the type stays 2.
        assertEquals(Essai.CONF_DEFAUT.replace("TYPE\t1 VITESSE\t2 CAN\t32", "TYPE\t2 VITESSE\t1 CAN\t1ABCDEF0"), Essai.lire(Essai.CONF));
        assertEquals(OK, Essai.image(z, "iconeNokCan"));

        // Une touche qui n'est pas hexadécimale est retirée du champ.
        identifiant.setText("12G");
        // The caret goes after the G, as if G had just been typed.
        identifiant.setCaretPosition(3);
        relacher(identifiant, KeyEvent.VK_G, 'G');
        assertEquals("12", identifiant.getText());

        // Entrée n'insère rien : rien n'est retiré, même avec le curseur en tête.
        for (int position : new int[] {2, 0}) {
            identifiant.setCaretPosition(position);
            // Enter is released once with the caret at 2 and once at 0.
            relacher(identifiant, KeyEvent.VK_ENTER, '\n');
        }
        assertEquals("12", identifiant.getText());
    }

    /** Un conf.txt tronqué, ou un ../conf.txt ni lisible ni créable (ici un dossier) : la fenêtre s'ouvre quand même. */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void confIllisibleLaFenetreSOuvre() throws Exception {
        // Only the first line is present, so the identifier is still read while the panel shows
        // NOK.
        Files.write(Essai.CONF.toPath(), "TYPE\t2 VITESSE\t3 CAN\t1AB\n".getBytes());
        ZoneTravail z = zone("CWS-C1-A0-D0-_");
        assertEquals("1AB", Essai.<JTextField>champ(z, "textFieldCanId").getText());
        assertEquals(NOK, Essai.image(z, "iconeNokCan"));

        Essai.CONF.delete();
        // A directory named conf.txt can be neither read nor written, and the timeout fails the
        // test if opening the window hangs.
        assertTrue(Essai.CONF.mkdir());
        z = zone("CWS-C1-A0-D0-_");
        assertEquals(NOK, Essai.image(z, "iconeNokCan"));
    }

    /**
     * Choisit un WAV, un volume et une priorité libre pour le son n° numero de la section ("Tor" ou
     * "Ana") ; Valider copie le WAV en ../SON<priorité>.wav et écrit la ligne de conf.txt.
     */
    private static void validerSon(String section, int numero, String volume, String priorite, String ligne) throws Exception {
        // This version string has both the Tor and the Ana panels.
        ZoneTravail z = zone("CWS-C0-A4-D9-N");
        File source = Essai.wav("son.wav", 0.1);
        // numero counts from 1, while the combo index counts from 0.
        combo(z, "comboFichier" + section).setSelectedIndex(numero - 1);
        clic(z, "parcourir" + section, source);
        combo(z, "comboVolume" + section).setSelectedItem(volume);
        combo(z, "comboPriorite" + section).setSelectedItem(priorite);
        assertEquals(NOK, Essai.image(z, "iconeNok" + section));

        // Une copie qui échoue ne touche pas conf.txt et laisse le panneau NOK.
        source.delete();
        // The source was just deleted, so the copy fails before conf.txt is written.
        clic(z, "boutonValider" + section);
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));
        assertEquals(NOK, Essai.image(z, "iconeNok" + section));

        // The same path is written again with the same generated bytes, so source once more names
        // a readable file.
        Essai.wav("son.wav", 0.1);
        clic(z, "boutonValider" + section);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File("../SON" + priorite + ".wav").toPath()));
        // The volume is written on a 0 to 9 scale, where 0 stands for 100%: for example, "70%"
        // gives "TOR3\t7\t12" and "100%" gives "ANA2\t0\t20".
        assertEquals(Essai.CONF_DEFAUT.replace(section.toUpperCase() + numero + "\t5\t255", ligne), Essai.lire(Essai.CONF));
        assertEquals(OK, Essai.image(z, "TBNok" + section + numero));
        assertEquals(OK, Essai.image(z, "iconeNok" + section));
    }

    @Test
    void sonClassique() throws Exception {
        validerSon("Tor", 3, "70%", "12", "TOR3\t7\t12");
    }

    @Test
    void sonEvolutif() throws Exception {
        validerSon("Ana", 2, "100%", "20", "ANA2\t0\t20");
    }

    @Test
    void sonCan() throws Exception {
        ZoneTravail z = zone("CWS-C1-A0-D0-_");
        File source = Essai.wav("bip.wav", 0.1);
        combo(z, "comboPrioriteCan").setSelectedItem("30");
        clic(z, "parcourirCan", source);

        clic(z, "boutonValiderSonCan");
        // A CAN sound is only copied to ../SON<priority>.wav; conf.txt keeps its default lines.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File("../SON30.wav").toPath()));
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));
        assertEquals("SON30.wav", Essai.<JTextField>champ(z, "textSourceCan").getText());
        assertEquals(OK, Essai.image(z, "iconeNokSonCan"));
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void prioriteDejaPriseDesactiveLAutreSon() throws Exception {
        // Un son classique prend la priorité d'un autre son classique.
        File source = Essai.wav("klaxon.wav", 0.1);
        // TOR1 holds priority 12 with an existing SON12.wav, so asking for 12 on TOR2 must raise
        // the question.
        Essai.ecrireConf("TOR1\t5\t12");
        copier(source, "../SON12.wav");
        ZoneTravail z = zone("CWS-C0-A4-D9-N");
        assertEquals(OK, Essai.image(z, "TBNokTor1"));
        combo(z, "comboFichierTor").setSelectedIndex(1);
        clic(z, "parcourirTor", Essai.wav("autre.wav", 0.2));
        combo(z, "comboPrioriteTor").setSelectedItem("12");
        String question = clic(z, "boutonValiderTor", JOptionPane.YES_OPTION);
        assertTrue(question.startsWith("Priorité active sur le son classique n° : 1,"), question);
        // After the YES answer, TOR1 returns to the default "5\t255" and TOR2 takes priority 12.
        assertEquals(Essai.CONF_DEFAUT.replace("TOR2\t5\t255", "TOR2\t5\t12"), Essai.lire(Essai.CONF));
        assertEquals(NOK, Essai.image(z, "TBNokTor1"));
        assertEquals(OK, Essai.image(z, "TBNokTor2"));

        // Un son CAN prend la priorité d'un son évolutif.
        Essai.viderCarte();
        // ANA3 holds priority 40, which the CAN sound then takes, while TOR1 keeps 12.
        Essai.ecrireConf("TOR1\t5\t12", "ANA3\t5\t40");
        copier(source, "../SON12.wav");
        z = zone("CWS-C1-A4-D2-HN");
        combo(z, "comboPrioriteCan").setSelectedItem("40");
        assertEquals(NOK, Essai.image(z, "iconeNokSonCan"));
        clic(z, "parcourirCan", source);
        question = clic(z, "boutonValiderSonCan", JOptionPane.YES_OPTION);
        assertTrue(question.startsWith("Priorité active sur le son évolutif n° : 3,"), question);
        // After the YES answer, only the ANA3 line is reset; TOR1 keeps 12 and SON40.wav is
        // written.
        assertEquals(Essai.CONF_DEFAUT.replace("TOR1\t5\t255", "TOR1\t5\t12"), Essai.lire(Essai.CONF));
        assertTrue(new File("../SON40.wav").isFile());

        // Désactiver ensuite un son classique ne pose que la question de la suppression.
        combo(z, "comboPrioriteTor").setSelectedItem("Son désactivé");
        // The Tor panel was loaded with TOR1 at priority 12, and disabling it resets that line, so
        // conf.txt returns to the default.
        question = clic(z, "boutonValiderTor", JOptionPane.YES_OPTION);
        assertEquals("Souhaitez-vous également supprimer le son associé?", question);
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));
    }

    @Test
    void sonDesactiveEcrit255EtSupprimeLeSon() throws Exception {
        Essai.ecrireConf("TOR1\t5\t12");
        copier(Essai.wav("klaxon.wav", 0.1), "../SON12.wav");
        ZoneTravail z = zone("CWS-C0-A4-D9-N");
        assertEquals("SON12.wav", Essai.<JTextField>champ(z, "textSourceTor").getText());
        combo(z, "comboPrioriteTor").setSelectedItem("Son désactivé");

        // Answering YES to the deletion question removes SON12.wav, and the line goes back to
        // priority 255.
        String question = clic(z, "boutonValiderTor", JOptionPane.YES_OPTION);
        assertEquals("Souhaitez-vous également supprimer le son associé?", question);
        assertFalse(new File("../SON12.wav").exists());
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));
        assertEquals(NOK, Essai.image(z, "TBNokTor1"));
        assertEquals(OK, Essai.image(z, "iconeNokTor"));
    }

    @Test
    void sansFichierWavRienNeChange() throws Exception {
        ZoneTravail z = zone("CWS-C0-A4-D9-N");
        combo(z, "comboPrioriteTor").setSelectedItem("12");
        // Without a chosen WAV, only a message appears; OK closes it and conf.txt keeps the
        // default lines written when the panel opened.
        assertEquals("Veuillez selectionner un fichier WAV", clic(z, "boutonValiderTor", JOptionPane.OK_OPTION));
        assertEquals(Essai.CONF_DEFAUT, Essai.lire(Essai.CONF));
    }

    @Test
    void volumeCentPourCentRevientOk() throws Exception {
        // A stored volume of 0 must be shown as "100%" with OK, and that must hold again after
        // moving to another sound and back.
        Essai.ecrireConf("TOR1\t0\t12", "ANA1\t0\t20");
        File source = Essai.wav("klaxon.wav", 0.1);
        copier(source, "../SON12.wav");
        copier(source, "../SON20.wav");
        ZoneTravail z = zone("CWS-C0-A4-D9-N");
        for (String section : new String[] {"Tor", "Ana"}) {
            JComboBox<String> volume = combo(z, "comboVolume" + section);
            assertEquals("100%", volume.getSelectedItem());
            assertEquals(OK, Essai.image(z, "iconeNok" + section));
            volume.setSelectedItem("90%");
            assertEquals(NOK, Essai.image(z, "iconeNok" + section));
            volume.setSelectedItem("100%");
            assertEquals(OK, Essai.image(z, "iconeNok" + section));

            combo(z, "comboFichier" + section).setSelectedIndex(1);
            // Switching to sound 2 and back to sound 1 reloads sound 1 from conf.txt, so its
            // volume reads "100%" again.
            combo(z, "comboFichier" + section).setSelectedIndex(0);
            assertEquals("100%", volume.getSelectedItem());
            assertEquals(OK, Essai.image(z, "iconeNok" + section));
        }
    }
}
