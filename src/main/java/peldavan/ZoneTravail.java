/*
 * Builds the panels that edit a sound setup kept in ../conf.txt. The setup covers the CAN bus
 * type, speed and identifier, TOR and ANA sound lines that each have a volume and a priority, and
 * sound files stored as ../SON<priority>.wav. The constructor picks the labels for the language,
 * builds every panel and parses conf.txt into the combos and into tabVerifVol and tabVerifPrio,
 * writing a default file first if none exists. It then sets OK or NOK icons by probing for the
 * .wav files, and only after that attaches the listeners. Those two arrays hold the saved state:
 * combo listeners compare the current choice with them to flip the NOK icon, and the validate
 * handlers rewrite one line of conf.txt, copy the chosen .wav to its priority name and update the
 * arrays. Each file is named after its priority, so validating a priority held elsewhere asks
 * whether to free it, which deletes the CAN file or sets the holder's priority to 255.
 */
package peldavan;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Exposes its sub-panels as public fields: the CAN settings, CAN sound, TOR and ANA choice panels,
 * the two dashboards and some inner rows. The constructor adds every component to those sub-panels
 * and none to this panel itself.
 */
public class ZoneTravail extends JPanel {

/**
 * Player started by play. It stays set after stop and is cleared only in onTerminated, and play
 * does nothing while it is set.
 */
private AePlayWave thread = null;
/**
 * File the next player opens, built by a play button from dest, then "/", then that panel's file
 * name.
 */
private String wavefile = "";
/**
 * Set by play and cleared by stop and onTerminated. All three play buttons read this one flag to
 * choose between starting and stopping, so pressing any button while a sound plays stops that
 * sound instead of starting another.
 */
private boolean flagLecture = false;

/**
 * titre1 is used for every titled border and titre4 for the field and dashboard labels.
 */
private final Font titre1 = new Font( "Qlassik Medium", Font.PLAIN, 20);
private final Font titre2 = new Font( "ageone", Font.PLAIN, 18);
private final Font titre3 = new Font( "ageone", Font.PLAIN, 16);
private final Font titre4 = new Font( "Qlassik Medium", Font.PLAIN, 14);

/**
 * Parent handed to the three file chooser dialogs.
 */
private JFrame win;

private final JLabel labelCan;
private final JLabel labelCanId;
private JComboBox<String> comboTypeCan;
private JComboBox<String> comboCan;
private JTextField textFieldCanId;
/**
 * Filled after the language is chosen: index 0 is standard and index 1 is extended. The index sets
 * the identifier cap (three hex characters or eight) and is saved as TYPE 1 or 2.
 */
private final String tabTypeCan[];
/**
 * Order matches the speed codes in conf.txt: index 0 (125) is saved as 1, index 1 (250) as 2 and
 * index 2 (500) as 3.
 */
private final String tabCan[] = { "125", "250", "500" };
private final JButton boutonValiderCan;
private JLabel iconeNokCan;

public JPanel panelChoixCan;

/**
 * Dashboards: one labelled cell per sound line. Its icon turns OK when the file for the line's
 * saved priority exists, and back to NOK when a validation disables the line or deletes its file.
 */
public final JPanel panelTableauBordTor;
public final JPanel panelTableauBordAna;

/**
 * Dashboard icons for TOR1 to TOR9 and ANA1 to ANA4. The handlers pick them through if-else chains
 * on the line number, so every chain names each icon explicitly.
 */
private JLabel TBNokTor1;
private JLabel TBNokTor2;
private JLabel TBNokTor3;
private JLabel TBNokTor4;
private JLabel TBNokTor5;
private JLabel TBNokTor6;
private JLabel TBNokTor7;
private JLabel TBNokTor8;
private JLabel TBNokTor9;
private JLabel TBNokAna1;
private JLabel TBNokAna2;
private JLabel TBNokAna3;
private JLabel TBNokAna4;

private JPanel panelTor1;
private JPanel panelTor2;
private JPanel panelTor3;
private JPanel panelTor4;
private JPanel panelTor5;
private JPanel panelTor6;
private JPanel panelTor7;
private JPanel panelTor8;
private JPanel panelTor9;
private JPanel panelAna1;
private JPanel panelAna2;
private JPanel panelAna3;
private JPanel panelAna4;

/**
 * Rows stacked in panelChoixTor, from top to bottom: number, file and buttons; volume; priority;
 * validate button and icon.
 */
public final JPanel panelTBTor1;
public final JPanel panelTBTor2;
public final JPanel panelTBTor3;
public final JPanel panelTBTor4;

/**
 * Grids holding the TOR and ANA dashboard cells.
 */
public final JPanel panelTB3;
public final JPanel panelTB4;

private final JPanel panelTBAna1;
private final JPanel panelTBAna2;
private final JPanel panelTBAna3;
private final JPanel panelTBAna4;

private final JPanel panelTBPCan1;
private final JPanel panelTBPCan2;
private final JPanel panelTBPCan3;

private final JPanel panelTBCan1;
private final JPanel panelTBCan2;

private final JLabel labelFichierTor;
/**
 * Chooses the TOR line the panel edits. Its index is the TOR number minus one and indexes
 * tabVerifVol and tabVerifPrio directly.
 */
private JComboBox<String> comboFichierTor;
private final JLabel labelVolumeTor;
private final JLabel labelPrioriteTor;

/**
 * Read-only name of the file to play or store for the TOR line. After a load it is
 * SON<priority>.wav, and after browsing it is the chosen file's name. Play and validate accept it
 * only if it contains ".wav".
 */
private JTextField textSourceTor;
private final JButton parcourirTor;

private JComboBox<String> comboVolumeTor;
private JComboBox<String> comboPrioriteTor;

private final JButton boutonValiderTor;
private final JButton boutonLectureTor;

/**
 * Turns NOK when the volume or priority combo no longer matches the saved line, or when the line
 * has no file. Turns OK after a validation or when both combos match again.
 */
private JLabel iconeNokTor;

public JPanel panelChoixTor;

private final JLabel labelFichierAna;
/**
 * Chooses the ANA line. Index i reads and writes entry i+9 of tabVerifVol and tabVerifPrio, so
 * ANA1 uses entry 9.
 */
private JComboBox<String> comboFichierAna;
private final JLabel labelVolumeAna;
private final JLabel labelPrioriteAna;

private JTextField textSourceAna;
private final JButton parcourirAna;

private JComboBox<String> comboVolumeAna;
private JComboBox<String> comboPrioriteAna;

private final JButton boutonValiderAna;
private final JButton boutonLectureAna;

private JLabel iconeNokAna;

public JPanel panelChoixAna;

private final JLabel labelFichierCan;

private JTextField textSourceCan;

/**
 * Priorities 1 to 254. A priority counts as a CAN sound when ../SON<priority>.wav exists and no
 * TOR or ANA line holds that priority in tabVerifPrio.
 */
private JComboBox<String> comboPrioriteCan;

private final JButton parcourirCan;

private final JButton boutonValiderSonCan;
private final JButton boutonLectureCan;

private JLabel iconeNokSonCan;

public final JPanel panelChoixSonCan;

private final JLabel labelTBTor1;
private final JLabel labelTBTor2;
private final JLabel labelTBTor3;
private final JLabel labelTBTor4;
private final JLabel labelTBTor5;
private final JLabel labelTBTor6;
private final JLabel labelTBTor7;
private final JLabel labelTBTor8;
private final JLabel labelTBTor9;
private final JLabel labelTBAna1;
private final JLabel labelTBAna2;
private final JLabel labelTBAna3;
private final JLabel labelTBAna4;

/**
 * Shared by the CAN, TOR and ANA browse buttons.
 */
private JFileChooser fileChooserSource;

/**
 * Shared file handles. initInfo opens conf.txt at startup and probes .wav files; sauvFichier reads
 * conf.txt before each rewrite. The finally blocks close whatever initInfo holds last, which can
 * be a handle already closed when a probe's open fails.
 */
RandomAccessFile initInfo = null;
RandomAccessFile sauvFichier = null;

/**
 * Folder of the file named in the panel that last loaded or browsed: "../" after a stored sound is
 * shown, otherwise the chooser's parent folder. The three panels share this one field, so browsing
 * in one panel changes the folder that another panel's play and validate use.
 */
private JTextField dest;

/**
 * Path relative to the working directory. The default file is written here when it is missing, and
 * every save deletes the file and writes it again in full.
 */
private String conf="../conf.txt";
private final String volPrioSon="";

/**
 * Labels "10%" to "100%". Index k is (k+1)*10% and is saved in the file as (k+1) mod 10, so "100%"
 * is saved as 0.
 */
private final String tabVolume[];
/**
 * Labels "1" to "254", plus sonDesactive at index 254. That last entry is the same String object
 * as sonDesactive and is saved as 255.
 */
private final String tabPrio[];
/**
 * Labels "1" to "254" only, so the CAN combo has no disabled choice.
 */
private final String tabPrioCan[];
/**
 * Labels "1" to nbTOR, so the TOR combo lists only the lines this version shows.
 */
private final String tabSonTor[];
/**
 * Labels "1" to "4" for the ANA lines.
 */
private final String tabSonAna[];

/**
 * Saved priority text per line, read from the file and updated by the validate handlers: indices 0
 * to 8 for TOR1 to TOR9, 9 to 12 for ANA1 to ANA4, and "255" for a disabled line. Entries 13 and
 * 14 stay null, so the 15-step loops that compare against them never match there.
 */
private String tabVerifPrio[];
/**
 * Saved volume per sound: indices 0 to 8 for TOR, 9 to 12 for ANA. A value v from 1 to 9 means
 * v*10%, and 0 means 100%, as in the file, both after loading at startup and after a validate
 * handler writes it. The sound-selection listeners turn 0 into 10 before using it as a combo index.
 */
private int tabVerifVol[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

/**
 * Shared by the three validate handlers: false means the chosen priority is held by another line
 * or its file already exists. Each handler resets it to true once it has asked its question, so it
 * is true whenever a handler starts.
 */
private boolean verif=true;
/**
 * Text shown for the disabled priority. It stands for 255 in the file and in tabVerifPrio, and is
 * replaced by the label of the chosen language.
 */
private String sonDesactive="Son désactivé"; 

// Variables de chaines pour internationalisation
private String stringCanId;
private String stringCanSpeed;
private String stringValider;
private String stringBusCanConfig;

private String stringSonCan;
private String stringChoixSonCan;

private String stringSonClassique;
private String stringVolume;
private String stringPriorite;
private String stringSonEvolutif;
private String stringNumSonEvolutif;
private String stringChoixSonClassique;

private String stringTableauBord;
private String stringChoixSonEvolutif;

private String stringAttention;
private String stringSelectionnerWav;

private String stringQuestion;
private String stringPrioExistCan;
private String stringPrioExistCan2;
private String stringPrioExistCan3;

private String stringPrioExistClassic;
private String stringPrioExistClassic2;
private String stringPrioExistClassic3;

private String stringPrioExistEvolutif;
private String stringPrioExistEvolutif2;
private String stringPrioExistEvolutif3;

private String stringStandard;
private String stringEtendue;

private String stringSupprSon;
/**
 * Number of TOR lines shown: 9 or 2 for the two known version strings, 0 for any other.
 */
private int nbTOR=0;

/**
 * Builds everything in one pass: language strings, combo tables, panels, the load of conf.txt with
 * its file probes, then the listeners. langue "Allemand" gives German, "Anglais" gives English and
 * anything else French; version sets nbTOR.
 */
public ZoneTravail(String langue, String version) {

    // Initialisation des libellés de la fenetre pour l'internationalisation
    
    if ("Allemand".equals(langue)) {
        // The strings set in each branch feed every label, title and dialog built below, so this
        // choice has to come first.
        sonDesactive="Töne deaktiviert";
   
        stringCanId="Wählen Sie die CAN Bus ID (hexadezimalen wert) :";
        stringCanSpeed="Wählen Sie die CAN Bus Geschwindigkeit :";
        stringValider = "Bestätigen";
        stringBusCanConfig= "Konfiguration CAN-Bus";
        
        stringSonCan="Priorität/Dateiname : ";
        stringChoixSonCan ="Konfiguration CAN-Bus-Töne";
        
        stringSonClassique="Nr./Dateiname : ";
        stringVolume="Lautstärke : ";
        stringPriorite="Priorität : ";
        stringSonEvolutif="Nr./Dateiname : ";
        stringNumSonEvolutif="variable Ton ";
        stringChoixSonClassique="Konfiguration Standardtöne";
        
        stringTableauBord = "Tonzuordnung";
        
        stringChoixSonEvolutif="Konfiguration variable Töne";
        
        stringAttention = "Warnung";
        stringSelectionnerWav = "Bitte wählen Sie eine WAV Datei";
        
        stringQuestion = "Anfrage...";
        stringPrioExistCan = "Priorität wird bereits auf einer anderen Nummer des CAN Bus Ton verwendet : ";
        stringPrioExistClassic = "Priorität wird bereits auf einer anderen Nummer des klassischen Tons verwendet : ";
        stringPrioExistEvolutif = "Priorität wird bereits auf einer anderen Nummer des anpassungsfähigen Tons verwendet : ";
        
        stringPrioExistCan2 = ", Wollen Sie diese Priorität auswählen?\nCAN Bus Ton n° : ";
        stringPrioExistClassic2 =  ", Wollen Sie diese Priorität auswählen?\nklassischer Ton n° : ";
        stringPrioExistEvolutif2 =  ", Wollen Sie diese Priorität auswählen?\nanpassungsfähiger Ton n° : ";
        
        stringPrioExistCan3 = " wird gelöscht.";
        stringPrioExistClassic3 = " wird deaktiviert.";
        stringPrioExistEvolutif3 = " wird deaktiviert.";

        stringStandard = "Standard";
        stringEtendue = "Erweitert";
        
        stringSupprSon = "Möchten Sie den verknüpften Ton ebenfalls löschen ?";
        
    }
    else if ("Anglais".equals(langue)) {
        sonDesactive="Sound desactivated";

        stringCanId="Choose a CAN bus ID (hexadecimal value) :";
        stringCanSpeed="Choose a CAN bus speed :";
        stringValider = "Validate";
        stringBusCanConfig="CAN bus configuration";
        
        stringSonCan="CAN bus sound number (priority) : ";
        stringChoixSonCan="CAN bus sounds choice";
        
        stringSonClassique="Classic sound number : ";
        stringVolume="Volume : ";
        stringPriorite="Priority : ";
        stringSonEvolutif="Adaptable sound number : ";
        stringNumSonEvolutif="Adaptable sound number : ";
        stringChoixSonClassique="Classic sounds choice";
        
        stringTableauBord = "Dashboard";
        
        stringChoixSonEvolutif="Adaptable sounds choice";
        
        stringAttention = "Warning";
        stringSelectionnerWav = "Please choose a WAV file";
        stringQuestion = "Question...";
        stringPrioExistCan = "Priority is already used on CAN bus sound n° : ";
        stringPrioExistClassic = "Priority is already used on classic sound n° : ";
        stringPrioExistEvolutif = "Priority is already used on Adaptable sound n° : ";
        
        stringPrioExistCan2 = ", do you want to take this priority?\nCAN bus sound n° : ";
        stringPrioExistClassic2 =  ", do you want to take this priority?\nClassic sound n° : ";
        stringPrioExistEvolutif2 =  ", do you want to take this priority?\nAdaptable sound n° : ";
        stringPrioExistCan3 = " will be deleted.";
        stringPrioExistClassic3 = " will be disactivated.";
        stringPrioExistEvolutif3 = " will be disactivated.";

        stringStandard = "Standard";
        stringEtendue = "Extended";
        
        stringSupprSon = "Do you want to delete the associated song too?";
    }
    else{
        sonDesactive="Son désactivé"; 
        
        stringCanId="Choisissez un identifiant CAN (valeur hexadécimale) :";
        stringCanSpeed="Choisissez une vitesse :";
        stringValider = "Valider";
        
        stringBusCanConfig="Configuration du bus CAN";
        
        stringSonCan="Son CAN n° (priorité) : ";
        stringChoixSonCan="Choix des sons CAN";
        
        stringSonClassique="Son classique n° : ";
        stringVolume="Volume : ";
        stringPriorite="Priorité : ";
        stringSonEvolutif="Son évolutif n° : ";
        stringNumSonEvolutif="Son évolutif n° : ";
        stringChoixSonClassique="Choix des sons classiques";
        
        stringTableauBord = "Tableau de bord";
        
        stringChoixSonEvolutif="Choix des sons évolutifs";
        
        stringAttention = "Attention";
        stringSelectionnerWav = "Veuillez selectionner un fichier WAV";
        stringQuestion = "Question...";
        stringPrioExistCan = "Priorité active sur le son CAN n° : ";
        stringPrioExistClassic = "Priorité active sur le son classique n° : ";
        stringPrioExistEvolutif = "Priorité active sur le son évolutif n° : ";
        
        stringPrioExistCan2 = ", souhaitez-vous la prendre?\nLe son CAN n° : ";
        stringPrioExistClassic2 =  ", souhaitez-vous la prendre?\nLe son classique n° : ";
        stringPrioExistEvolutif2 =  ", souhaitez-vous la prendre?\nLe son évolutif n° : ";
        stringPrioExistCan3 = " sera alors supprimé.";
        stringPrioExistClassic3 = " sera alors désactivé.";
        stringPrioExistEvolutif3 = " sera alors désactivé.";

        stringStandard = "Standard";
        stringEtendue = "Étendue";
        
        stringSupprSon = "Souhaitez-vous également supprimer le son associé?";
    }

    
// Built after the language branch so that the standard and extended labels are localized.
tabTypeCan=new String[2];
    
tabTypeCan[0]=stringStandard;
tabTypeCan[1]=stringEtendue;
    
dest = new JTextField();
fileChooserSource = new JFileChooser();
tabVolume = new String[10];
// i from 1 to 10 gives "10%" at index 0 up to "100%" at index 9.
for (int i = 1; i < 11; i++) {
    tabVolume[i-1] = "" + i*10 + "%";
}
// Only these two version strings set nbTOR. The parse below still reads all nine TOR lines of
// conf.txt, whatever nbTOR is.
if("CWS-C0-A4-D9-N".equals(version)){
    nbTOR = 9;
}
else if("CWS-C1-A4-D2-HN".equals(version)){
    nbTOR = 2;
}

// With nbTOR at 0, this array and the TOR number combo are empty.
tabSonTor = new String[nbTOR];
for (int i = 1; i < nbTOR+1; i++) {
    tabSonTor[i-1] = "" + i;
}
// i from 1 to 255 fills "1" to "255", then index 254 is replaced by sonDesactive. The combo
// therefore shows the disabled label where the file holds 255.
tabPrio = new String[255];
for (int i = 1; i < 256; i++) {
    tabPrio[i-1] = "" + i;
    if (i == 255) {
         tabPrio[i-1] = sonDesactive;
    }
}
// i from 1 to 254 fills "1" to "254" at indices 0 to 253.
tabPrioCan = new String[254];
for (int i = 1; i < 255; i++) {
    tabPrioCan[i-1] = "" + i;
    
}
tabSonAna = new String[4];
for (int i = 1; i < 5; i++) {
    tabSonAna[i-1] = "" + i;
}

    
    // IDENTIFIANT + VITESSE BUS CAN    
    
    labelCanId = new JLabel(stringCanId);
    labelCanId.setFont(titre4);
    textFieldCanId = new JTextField( 8 );
    // Default identifier, overwritten by the CAN value when conf.txt is parsed.
    textFieldCanId.setText("32");
    comboTypeCan = new JComboBox<>(tabTypeCan);
    labelCan = new JLabel(stringCanSpeed);
    labelCan.setFont(titre4);
    
    comboCan = new JComboBox<>(tabCan);
    
    boutonValiderCan = new JButton(stringValider);
    boutonValiderCan.computeVisibleRect(boutonValiderCan.getVisibleRect());

    // Starts NOK and turns OK once conf.txt has been parsed to the end.
    iconeNokCan = new JLabel(new ImageIcon("images/NOK.png"));
    
    //Panel Identifiant + Type
    
    panelTBPCan1=new JPanel();
    
    panelTBPCan1.add(labelCanId);
    panelTBPCan1.add(textFieldCanId);
    panelTBPCan1.add(comboTypeCan);
    
    //Panel Vitesse
    
    panelTBPCan2=new JPanel();
    
    panelTBPCan2.add(labelCan);
    panelTBPCan2.add(comboCan);
    
    //Panel Validation + Icône
    
    panelTBPCan3 = new JPanel();
    
    panelTBPCan3.add(boutonValiderCan);
    panelTBPCan3.add(iconeNokCan);
    
    panelChoixCan = new JPanel();
    panelChoixCan.setOpaque(true);
    panelChoixCan.setBorder(BorderFactory.createTitledBorder(null, stringBusCanConfig, TitledBorder.CENTER, TitledBorder.TOP, titre1 ));
    panelChoixCan.setLayout(new BoxLayout(panelChoixCan, BoxLayout.Y_AXIS));
    
    // The float is passed as a layout constraint, which BoxLayout does not use; the rows stack top
    // to bottom in the order they are added.
    panelChoixCan.add(panelTBPCan1, 0.0f);
    panelChoixCan.add(panelTBPCan2, 0.0f);
    panelChoixCan.add(panelTBPCan3, 0.0f);
    
    
    // SON CAN
    
    //Composants Fichiers CAN
    labelFichierCan = new JLabel(stringSonCan);
    labelFichierCan.setFont(titre4);
    // Selects "1" at first; the startup probe and the CAN listeners work from the selected item.
    comboPrioriteCan = new JComboBox<>(tabPrioCan);
    

    textSourceCan = new JTextField( 10 );
    // Not editable, so the name changes only through browsing, a load or a validation.
    textSourceCan.setEditable(false);

    parcourirCan = new JButton();
    parcourirCan.setIcon(new ImageIcon ("images/ajouterFichier.png"));
    boutonLectureCan = new JButton(new ImageIcon("images/lecture.png"));

    //Composants Valider
    boutonValiderSonCan = new JButton(stringValider);
    iconeNokSonCan = new JLabel(new ImageIcon("images/NOK.png"));
    
    //Panel Numéro Son + Fichier
    panelTBCan1 = new JPanel();
    panelTBCan1.add(labelFichierCan);
    panelTBCan1.add(comboPrioriteCan);
    panelTBCan1.add(textSourceCan);
    panelTBCan1.add(parcourirCan);
    panelTBCan1.add(boutonLectureCan);
    
    //Panel Validation + Icône
    panelTBCan2 = new JPanel();
    panelTBCan2.add(boutonValiderSonCan);
    panelTBCan2.add(iconeNokSonCan);
    
    panelChoixSonCan = new JPanel();
    panelChoixSonCan.setOpaque(true);
    panelChoixSonCan.setBorder(BorderFactory.createTitledBorder(null, stringChoixSonCan, TitledBorder.CENTER, TitledBorder.TOP, titre1 ));
    panelChoixSonCan.setLayout(new BoxLayout(panelChoixSonCan, BoxLayout.Y_AXIS));

    panelChoixSonCan.add(panelTBCan1, 0.0f);
    panelChoixSonCan.add(panelTBCan2, 0.0f);

	
 /* Partie Son Tor */    
    
    //Composants Fichiers TOR
    labelFichierTor = new JLabel(stringSonClassique);
    labelFichierTor.setFont(titre4);
    
    // Empty when nbTOR is 0.
    comboFichierTor = new JComboBox<>(tabSonTor);
    

    textSourceTor = new JTextField( 10 );
    textSourceTor.setEditable(false);

    parcourirTor = new JButton();
    parcourirTor.setIcon(new ImageIcon ("images/ajouterFichier.png"));
    boutonLectureTor = new JButton(new ImageIcon("images/lecture.png"));

    //Composants Volume TOR
    labelVolumeTor = new JLabel(stringVolume);
    labelVolumeTor.setFont(titre4);
    
    comboVolumeTor = new JComboBox<>(tabVolume);

    //Composants Priorité TOR
    labelPrioriteTor = new JLabel(stringPriorite);
    labelPrioriteTor.setFont(titre4);
    
    // Shares tabPrio with the ANA combo, so both combos hold the same sonDesactive object as their
    // last item.
    comboPrioriteTor = new JComboBox<>(tabPrio);

    //Composants Valider
    boutonValiderTor = new JButton(stringValider);
    iconeNokTor =new JLabel(new ImageIcon("images/NOK.png"));
    
    //Panel Numéro Son + Fichier
    panelTBTor1 = new JPanel();
    
    panelTBTor1.add(labelFichierTor);
    panelTBTor1.add(comboFichierTor);
    panelTBTor1.add(textSourceTor);
    panelTBTor1.add(parcourirTor);
    panelTBTor1.add(boutonLectureTor);
    
    //Panel Volume
    panelTBTor2 = new JPanel();
    
    panelTBTor2.add(labelVolumeTor);
    panelTBTor2.add(comboVolumeTor);
    
    //Panel Priorité
    panelTBTor3 = new JPanel();
    
    panelTBTor3.add(labelPrioriteTor);
    panelTBTor3.add(comboPrioriteTor);
    
    //Panel Validation + Icône
    panelTBTor4 = new JPanel();
    
    panelTBTor4.add(boutonValiderTor);
    panelTBTor4.add(iconeNokTor);
    
    panelChoixTor = new JPanel();
    panelChoixTor.setOpaque(true);
    panelChoixTor.setBorder(BorderFactory.createTitledBorder(null, stringChoixSonClassique, TitledBorder.CENTER, TitledBorder.TOP, titre1 ));
    panelChoixTor.setLayout(new BoxLayout(panelChoixTor, BoxLayout.Y_AXIS));
    
    // Ajout panels Tor dans BoxLayout
    panelChoixTor.add(panelTBTor1, Component.TOP_ALIGNMENT);
    panelChoixTor.add(panelTBTor2, Component.TOP_ALIGNMENT);
    panelChoixTor.add(panelTBTor3, Component.TOP_ALIGNMENT);
    panelChoixTor.add(panelTBTor4, Component.TOP_ALIGNMENT);
    
    //Panel Son Tor 1
    panelTor1 = new JPanel();
    
    // Each dashboard cell starts NOK; the startup probes set OK only for lines whose file exists.
    TBNokTor1 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor1 = new JLabel(stringSonClassique + "1");
    labelTBTor1.setFont(titre4);
    
    panelTor1.add(labelTBTor1);
    panelTor1.add(TBNokTor1);
    
    //Panel Son Tor 2
    panelTor2 = new JPanel();
    
    TBNokTor2 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor2 = new JLabel(stringSonClassique + "2");
    labelTBTor2.setFont(titre4);
    
    panelTor2.add(labelTBTor2);
    panelTor2.add(TBNokTor2);
    
    //Panel Son Tor 3
    panelTor3 = new JPanel();
    
    TBNokTor3 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor3 = new JLabel(stringSonClassique + "3");
    labelTBTor3.setFont(titre4);
    
    panelTor3.add(labelTBTor3);
    panelTor3.add(TBNokTor3);

    //Panel Son Tor 4
    panelTor4 = new JPanel();
    
    TBNokTor4 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor4 = new JLabel(stringSonClassique + "4");
    labelTBTor4.setFont(titre4);
    
    panelTor4.add(labelTBTor4);
    panelTor4.add(TBNokTor4);

    //Panel Son Tor 5
    panelTor5 = new JPanel();
            
    TBNokTor5 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor5 = new JLabel(stringSonClassique + "5");
    labelTBTor5.setFont(titre4);
    
    panelTor5.add(labelTBTor5);
    panelTor5.add(TBNokTor5);

    //Panel Son Tor 6
    panelTor6 = new JPanel();
            
    TBNokTor6 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor6 = new JLabel(stringSonClassique + "6");
    labelTBTor6.setFont(titre4);
    
    panelTor6.add(labelTBTor6);
    panelTor6.add(TBNokTor6);

    //Panel Son Tor 7
    panelTor7 = new JPanel();
    
    TBNokTor7 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor7 = new JLabel(stringSonClassique + "7");
    labelTBTor7.setFont(titre4);
    
    panelTor7.add(labelTBTor7);
    panelTor7.add(TBNokTor7);

    //Panel Son Tor 8
    panelTor8 = new JPanel();
    
    TBNokTor8 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor8 = new JLabel(stringSonClassique + "8");
    labelTBTor8.setFont(titre4);
    
    panelTor8.add(labelTBTor8);
    panelTor8.add(TBNokTor8);

    //Panel Son Tor 9
    panelTor9 = new JPanel();
    
    TBNokTor9 = new JLabel( new ImageIcon("images/NOK.png"));
    labelTBTor9 = new JLabel(stringSonClassique + "9");
    labelTBTor9.setFont(titre4);
    
    panelTor9.add(labelTBTor9);
    panelTor9.add(TBNokTor9);

    //Panel Tableau de bord
             
    panelTB3 = new JPanel();
    // Three by three grid; with two TOR lines only the first two cells are filled.
    panelTB3.setLayout(new GridLayout(3,3));
    
    // Cells are added only for nbTOR 2 or 9. With nbTOR 0 the grid stays empty, while the nine
    // icons still exist and are still updated by the handlers.
    if (nbTOR == 2) {
        panelTB3.add(panelTor1);
        panelTB3.add(panelTor2);
    } else if (nbTOR == 9) {
        panelTB3.add(panelTor1);
        panelTB3.add(panelTor2);
        panelTB3.add(panelTor3);
        panelTB3.add(panelTor4);
        panelTB3.add(panelTor5);
        panelTB3.add(panelTor6);
        panelTB3.add(panelTor7);
        panelTB3.add(panelTor8);
        panelTB3.add(panelTor9);
    }
    // Wraps the grid in a titled border.
    panelTableauBordTor = new JPanel();
    panelTableauBordTor.setBorder(BorderFactory.createTitledBorder(null, stringTableauBord, TitledBorder.CENTER, TitledBorder.TOP, titre1));
    panelTableauBordTor.add(panelTB3);    
//SON ANA

//Composants Fichiers ANA

labelFichierAna = new JLabel(stringSonEvolutif);
labelFichierAna.setFont(titre4);

// Always four ANA lines, whatever the version.
comboFichierAna = new JComboBox<>(tabSonAna);


textSourceAna = new JTextField( 10 );
textSourceAna.setEditable(false);

parcourirAna = new JButton();
parcourirAna.setIcon(new ImageIcon ("images/ajouterFichier.png"));
boutonLectureAna = new JButton(new ImageIcon("images/lecture.png"));

//Composants Volume ANA
labelVolumeAna = new JLabel(stringVolume);
labelVolumeAna.setFont(titre4);

comboVolumeAna = new JComboBox<>(tabVolume);

//Composants Priorité ANA
labelPrioriteAna = new JLabel(stringPriorite);
labelPrioriteAna.setFont(titre4);

comboPrioriteAna = new JComboBox<>(tabPrio);

//Composants Valider
boutonValiderAna = new JButton(stringValider);
iconeNokAna =new JLabel(new ImageIcon("images/NOK.png"));

//Panel Numéro Son + Fichier
panelTBAna1 = new JPanel();

panelTBAna1.add(labelFichierAna);
panelTBAna1.add(comboFichierAna);
panelTBAna1.add(textSourceAna);
panelTBAna1.add(parcourirAna);
panelTBAna1.add(boutonLectureAna);

//Panel Volume
panelTBAna2 = new JPanel();

panelTBAna2.add(labelVolumeAna);
panelTBAna2.add(comboVolumeAna);

//Panel Priorité
panelTBAna3 = new JPanel();

panelTBAna3.add(labelPrioriteAna);
panelTBAna3.add(comboPrioriteAna);

//Panel Validation + Icône
panelTBAna4 = new JPanel();

panelTBAna4.add(boutonValiderAna);
panelTBAna4.add(iconeNokAna);

panelChoixAna = new JPanel();
panelChoixAna.setOpaque(true);
panelChoixAna.setBorder(BorderFactory.createTitledBorder(null, stringChoixSonEvolutif, TitledBorder.CENTER, TitledBorder.TOP, titre1 ));
panelChoixAna.setLayout(new BoxLayout(panelChoixAna, BoxLayout.Y_AXIS));

panelChoixAna.add(panelTBAna1, Component.TOP_ALIGNMENT);
panelChoixAna.add(panelTBAna2, Component.TOP_ALIGNMENT);
panelChoixAna.add(panelTBAna3, Component.TOP_ALIGNMENT);
panelChoixAna.add(panelTBAna4, Component.TOP_ALIGNMENT);

//Panel Son Ana 1
panelAna1 = new JPanel();

TBNokAna1 = new JLabel( new ImageIcon("images/NOK.png"));
labelTBAna1 = new JLabel(stringNumSonEvolutif + "1");
labelTBAna1.setFont(titre4);

panelAna1.add(labelTBAna1);
panelAna1.add(TBNokAna1);

//Panel Son Ana 2
panelAna2 = new JPanel();

TBNokAna2 = new JLabel( new ImageIcon("images/NOK.png"));
labelTBAna2 = new JLabel(stringNumSonEvolutif + "2");
labelTBAna2.setFont(titre4);

panelAna2.add(labelTBAna2);
panelAna2.add(TBNokAna2);

//Panel Son Ana 3
panelAna3 = new JPanel();

TBNokAna3 = new JLabel( new ImageIcon("images/NOK.png"));
labelTBAna3 = new JLabel(stringNumSonEvolutif + "3");
labelTBAna3.setFont(titre4);

panelAna3.add(labelTBAna3);
panelAna3.add(TBNokAna3);

//Panel Son Ana 4
panelAna4 = new JPanel();

TBNokAna4 = new JLabel( new ImageIcon("images/NOK.png"));
labelTBAna4 = new JLabel(stringNumSonEvolutif + "4");
labelTBAna4.setFont(titre4);

panelAna4.add(labelTBAna4);
panelAna4.add(TBNokAna4);

/* Panel Tableau de bord */
                
panelTB4 = new JPanel();
// Two by two grid for the four ANA cells.
panelTB4.setLayout(new GridLayout(2,2));
panelTB4.add(panelAna1);
panelTB4.add(panelAna2);
panelTB4.add(panelAna3);
panelTB4.add(panelAna4);

panelTableauBordAna = new JPanel();
panelTableauBordAna.setBorder(BorderFactory.createTitledBorder(null, stringTableauBord, TitledBorder.CENTER, TitledBorder.TOP, titre1));
panelTableauBordAna.add(panelTB4);
 
// Priorités par son : indices 0 à 8 pour les TOR, 9 à 12 pour les ANA
tabVerifPrio=new String[15];
    
        /*****************************************
        INITIALISATION DU FICHIER BUS CONF.TXT
        *****************************************/
    
        try {
            // The whole parse sits in one try. An EOFException from a missing marker, or any other
            // read error, stops the parse, keeps whatever combos and arrays were set so far, and
            // leaves the CAN icon NOK.
            System.out.println("Try Access");
            // Opening read-only throws FileNotFoundException when the file is missing, which sends
            // control to the default-file branch below.
            initInfo = new RandomAccessFile(conf, "r");
            System.out.println("Try Access OK");
            String test="";
            
            // Scans byte by byte until the marker appears. The file must contain TYPE, VITESSE,
            // CAN and every TORi and ANAi marker, in this order. If it ends before one,
            // readUnsignedByte throws EOFException: the parse stops there and is logged below.
            while (!test.contains("TYPE\t")){
                // Each byte becomes one char, so the file is read as single-byte text; test grows
                // until it contains the marker.
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
            }
            
            // Restarting test leaves exactly the byte after the tab, the one-character type code;
            // "TYPE\t2 ..." gives "2".
            test="";
            test=test+(char)initInfo.readUnsignedByte();
            

            // "1" selects standard; any other code selects extended.
            if (test.equals("1"))
                comboTypeCan.setSelectedIndex(0);
            else
                comboTypeCan.setSelectedIndex(1);
            
            // Keeps appending to the type code. The search only needs the marker to appear
            // somewhere in test, so whatever precedes it does not matter.
            while (!test.contains("VITESSE\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
            }
            
            test="";
            test=test+(char)initInfo.readUnsignedByte();
            
            // "1" selects 125, "2" selects 250, and any other code selects 500.
            if (test.equals("1"))
                comboCan.setSelectedIndex(0);
            else if (test.equals("2"))
				comboCan.setSelectedIndex(1);
			else
				comboCan.setSelectedIndex(2);
            
            // In the default layout, the text read here after the speed digit is " CAN\t".
            while (!test.contains("CAN\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
            }
            
            test="";
            
            // The identifier is the rest of the first line; "CAN\t32\n" gives "32" once the
            // newline is stripped.
            while (!test.contains("\n")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
            }
            test=test.replaceAll("\n", "");
            textFieldCanId.setText(test);
            
            // Reads nine TOR lines whatever nbTOR is, so the file has to hold all nine.
            for (int i=1;i<=9;i++)
            {
                // The search starts from the identifier text, and the header lines are skipped as
                // they accumulate in test.
                while (!test.contains("TOR"+i+"\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test="";
                // The volume is the text up to the next tab, which is one digit in the files this
                // class writes.
                while (!test.contains("\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test=test.replaceAll("\t","");
                // A file volume of 0 stands for 100%: "0" becomes "10" so that the label built
                // below is "100%", while "7" gives "70%".
                if ("0".equals(test)) {
                    test = "10";
                }
                // On a non-editable JComboBox, setSelectedItem ignores a value that is not in the
                // list. An unknown volume therefore keeps the previous selection, and the index
                // recorded below comes from that selection.
                comboVolumeTor.setSelectedItem(test + "0%");
                System.out.println("Volume TOR" + i + " = " + test);
                // Records combo index + 1: "50%" (index 4) gives 5, and "100%" (index 9) gives 0.
                tabVerifVol[i-1]= (comboVolumeTor.getSelectedIndex()+1) % 10;
                
                test="";
                // The priority is the rest of the line, up to the newline.
                while (!test.contains("\n")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test=test.replaceAll("\n","");
                if (i == 1) {
                    if (test.equals("255")) {
                        comboPrioriteTor.setSelectedItem(sonDesactive);
                        
                    } else {
                        // A priority outside the list, such as "300", leaves the combo on its
                        // previous item.
                        comboPrioriteTor.setSelectedItem(test);
                    }
                    
                }
                System.out.println("Priorite TOR" + i + " = " + test);
                // The raw text is stored, so a disabled line holds "255" here rather than the
                // label.
                tabVerifPrio[i-1] = test;
                test = "";
                
            }
            // Same steps for the four ANA lines, which land at indices 9 to 12 of both arrays.
            for (int i=1;i<=4;i++)
            {
                while (!test.contains("ANA"+i+"\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test="";
                while (!test.contains("\t")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test=test.replaceAll("\t","");
                if ("0".equals(test)) {
                    test = "10";
                }
                comboVolumeAna.setSelectedItem(test + "0%");
                System.out.println("Volume ANA" + i + " = " + test);
                // ANA i goes to index i+8, so ANA1 is entry 9.
                tabVerifVol[i+8]= (comboVolumeAna.getSelectedIndex()+1) % 10;
                
                test="";
                while (!test.contains("\n")){
                test=test+(char)initInfo.readUnsignedByte();
                System.out.println(test);
                }
                
                test=test.replaceAll("\n","");
                if (i == 1) {
                    if (test.equals("255")) {
                        comboPrioriteAna.setSelectedItem(sonDesactive);
                    } else {
                        comboPrioriteAna.setSelectedItem(test);
                    }
                }
                System.out.println("Priorite ANA" + i + " = " + test);
                tabVerifPrio[i+8] = test;
                test = "";
                
            }
            
            
            // Prints only the first 13 entries, the ones the parse fills.
            for (int i = 0;i<13;i++) {
                System.out.println(tabVerifVol[i]);
            }
            for (int i = 0;i<13;i++) {
                System.out.println(tabVerifPrio[i]);
            }
            initInfo.close();
            
            // Each loop pass selected a volume, leaving the last line's value in each combo; this
            // puts back TOR1's and ANA1's. (v + 9) mod 10 turns the saved code back into an index:
            // 5 gives 4 ("50%") and 0 gives 9 ("100%").
            comboVolumeTor.setSelectedIndex((tabVerifVol[0] + 9) % 10 );
            comboVolumeAna.setSelectedIndex((tabVerifVol[9] + 9) % 10 );
            
            // Reached only when every marker was found, so OK means the whole file was read.
            iconeNokCan.setIcon(new ImageIcon("images/OK.png"));
            
        } catch (FileNotFoundException fnfe) {
                try {
                    // Opening in "rw" mode creates the missing file.
                    initInfo = new RandomAccessFile(conf, "rw");
                    // Default content: type 1, speed code 2, identifier 32, three header lines,
                    // then every TOR and ANA line at volume 5 (50%) and priority 255 (disabled).
                    // TOR n is the (n+4)th line and ANA n the (n+14)th, after a separator. The
                    // rewrite code in the validate handlers counts lines on this layout.
                    initInfo.writeBytes("TYPE\t1 VITESSE\t2 CAN\t32\n------------------------------\nSONS\tVOLUME\tPRIORITE v08\n------------------------------\nTOR1\t5\t255\nTOR2\t5\t255\nTOR3\t5\t255\nTOR4\t5\t255\nTOR5\t5\t255\nTOR6\t5\t255\nTOR7\t5\t255\nTOR8\t5\t255\nTOR9\t5\t255\n------------------------------\nANA1\t5\t255\nANA2\t5\t255\nANA3\t5\t255\nANA4\t5\t255\n");
                    initInfo.close();
                    
                    System.out.println("Try Access");
                    initInfo = new RandomAccessFile(conf, "r");
                    System.out.println("Try Access OK");
                    // Parses the file just written with the same steps as the main branch, using
                    // read(); every marker it searches for is in the text just written.
                    String test="";
            
                    while (!test.contains("TYPE\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                    }

                    test="";
                    test=test+(char)initInfo.read();


                    if (test.equals("1"))
                        comboTypeCan.setSelectedIndex(0);
                    else
                        comboTypeCan.setSelectedIndex(1);

                    while (!test.contains("VITESSE\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                    }

                    test="";
                    test=test+(char)initInfo.read();

                    if (test.equals("1"))
                        comboCan.setSelectedIndex(0);
                    else if (test.equals("2"))
                        comboCan.setSelectedIndex(1);
                    else
                        comboCan.setSelectedIndex(2);

                    while (!test.contains("CAN\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                    }

                    test="";

                    while (!test.contains("\n")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                    }
                    test=test.replaceAll("\n", "");
                    textFieldCanId.setText(test);

                    for (int i=1;i<=9;i++)
                    {
                        while (!test.contains("TOR"+i+"\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test="";
                        while (!test.contains("\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test=test.replaceAll("\t","");
                        if ("0".equals(test)) {
                            test = "10";
                        }
                        comboVolumeTor.setSelectedItem(test + "0%");
                        System.out.println("Volume TOR" + i + " = " + test);
                        tabVerifVol[i-1]= (comboVolumeTor.getSelectedIndex()+1) % 10;

                        test="";
                        while (!test.contains("\n")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test=test.replaceAll("\n","");
                        if (i == 1) {
                            if (test.equals("255")) {
                                comboPrioriteTor.setSelectedItem(sonDesactive);
                            } else {
                                comboPrioriteTor.setSelectedItem(test);
                            }

                        }
                        System.out.println("Priorite TOR" + i + " = " + test);
                        tabVerifPrio[i-1] = test;
                        test = "";

                    }
                    for (int i=1;i<=4;i++)
                    {
                        while (!test.contains("ANA"+i+"\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test="";
                        while (!test.contains("\t")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test=test.replaceAll("\t","");
                        if ("0".equals(test)) {
                            test = "10";
                        }
                        comboVolumeAna.setSelectedItem(test + "0%");
                        System.out.println("Volume ANA" + i + " = " + test);
                        tabVerifVol[i+8]= (comboVolumeAna.getSelectedIndex()+1) % 10;

                        test="";
                        while (!test.contains("\n")){
                        test=test+(char)initInfo.read();
                        System.out.println(test);
                        }

                        test=test.replaceAll("\n","");
                        if (i == 1) {
                        if (test.equals("255")) {
                            comboPrioriteAna.setSelectedItem(sonDesactive);
                            
                        } else {
                            comboPrioriteAna.setSelectedItem(test);
                        }
                        
                        }
                        System.out.println("Priorite ANA" + i + " = " + test);
                        tabVerifPrio[i+8] = test;
                        test = "";

                    }


                    for (int i = 0;i<13;i++) {
                        System.out.println(tabVerifVol[i]);
                    }
                    for (int i = 0;i<13;i++) {
                        System.out.println(tabVerifPrio[i]);
                    }
                    initInfo.close();

                    comboVolumeTor.setSelectedIndex((tabVerifVol[0] + 9) % 10 );
                    comboVolumeAna.setSelectedIndex((tabVerifVol[9] + 9) % 10 );

                    iconeNokCan.setIcon(new ImageIcon("images/OK.png"));

                   } catch (IOException ex) {
                           // A write or read error here is only logged; fields set before the
                           // error keep their values and the CAN icon stays NOK.
                           Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                }

        } catch (IOException ex) {
            // Reached on an EOF or read error in an existing file; fields set before the error
            // keep their values.
            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
        }

    try {
        // Probes the file for the selected TOR1 priority. If it opens, the panel shows
        // SON<priority>.wav, dest becomes "../" and the icon turns OK. With the disabled label
        // selected, the probed name contains that label.
        initInfo = new RandomAccessFile("../SON"+comboPrioriteTor.getSelectedItem()+".wav", "r");
        textSourceTor.setText("SON"+comboPrioriteTor.getSelectedItem()+".wav");
        dest.setText("../");
        iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
    } catch (FileNotFoundException fnfe) {
        // A missing file counts as OK only when TOR1 is disabled.
        if (sonDesactive.equals(comboPrioriteTor.getSelectedItem())) {
            iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
        }
        
    } finally {
        // initInfo may still hold the conf.txt handle when the open failed; any IOException from
        // close is ignored.
        try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
    }
    
        // Sets each TOR dashboard icon to OK when the file for its saved priority opens; a
        // disabled line probes ../SON255.wav. Lines absent from the grid are probed too.
        for (int i=0;i<9;i++) {

            try {
                initInfo = new RandomAccessFile("../SON"+tabVerifPrio[i]+".wav", "r");
                if (i == 0) {
                    TBNokTor1.setIcon(new ImageIcon("images/OK.png"));
                } else if (i == 1) {
                    TBNokTor2.setIcon(new ImageIcon("images/OK.png"));
                } else if (i == 2) {
                    TBNokTor3.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 3) {
                    TBNokTor4.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 4) {
                    TBNokTor5.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 5) {
                    TBNokTor6.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 6) {
                    TBNokTor7.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 7) {
                    TBNokTor8.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 8) {
                    TBNokTor9.setIcon(new ImageIcon("images/OK.png"));
                }
            } catch (FileNotFoundException fnfe) {
            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            } 
        }

    try {
        // Same probe for ANA1's priority in the ANA panel.
        initInfo = new RandomAccessFile("../SON"+comboPrioriteAna.getSelectedItem()+".wav", "r");
        textSourceAna.setText("SON"+comboPrioriteAna.getSelectedItem()+".wav");
        dest.setText("../");
        iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
            
    } catch (FileNotFoundException fnfe) {
        if (sonDesactive.equals(comboPrioriteAna.getSelectedItem())) {
            iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
        }
        
    } finally {
        try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
    }
    
    
        // Entries 9 to 12 are ANA1 to ANA4.
        for (int i=9;i<13;i++) {

            try {
                initInfo = new RandomAccessFile("../SON"+tabVerifPrio[i]+".wav", "r");
                if (i == 9) {
                    TBNokAna1.setIcon(new ImageIcon("images/OK.png"));
                } else if (i == 10) {
                    TBNokAna2.setIcon(new ImageIcon("images/OK.png"));
                } else if (i == 11) {
                    TBNokAna3.setIcon(new ImageIcon("images/OK.png"));
                }
                else if (i == 12) {
                    TBNokAna4.setIcon(new ImageIcon("images/OK.png"));
                }
            } catch (FileNotFoundException fnfe) {
            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            } 
        }

    try {
        // Finds whether the CAN combo's first priority, "1", is held by any TOR or ANA line.
        // verifPrio ends true only if no entry matched. With TOR3 saved at "1", the loop stops at
        // index 2, prints 3, and the CAN panel stays NOK with no file name.
        boolean verifPrio = false;
        for (int i = 0; i < 15; i++) {
            if (!comboPrioriteCan.getSelectedItem().toString().equals(tabVerifPrio[i])) {
                verifPrio = true;
            }
            else {
                verifPrio = false;
                System.out.println("PRIO PRISE PAR LE SON : " + (i+1));
                break;
            }
        }
        // Only a free priority is probed; if ../SON1.wav is missing, the exception leaves the CAN
        // panel empty and NOK.
        if (verifPrio) {
            initInfo = new RandomAccessFile("../SON" + comboPrioriteCan.getSelectedItem() + ".wav", "r");
            textSourceCan.setText("SON" + comboPrioriteCan.getSelectedItem() + ".wav");
            dest.setText("../");
            iconeNokSonCan.setIcon(new ImageIcon("images/OK.png"));
        }
    } catch (FileNotFoundException fnfe) {
    } finally {
        try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
    }
        
// LISTENER JTEXTFIELD IDENTIFIANT BUS CAN
 
    textFieldCanId.addKeyListener(new KeyListener() {
            @Override 
            public void keyPressed(KeyEvent e) {
                // getKeyChar is compared with VK_ constants whose values equal '0' to '9' and 'A'
                // to 'F', and with VK_BACK_SPACE and VK_DELETE, which equal the backspace and
                // delete characters. Any of these keys edits the identifier, so the CAN settings
                // turn NOK until validated; other keys leave the icon unchanged.
                int touche = e.getKeyChar();            
                if ((touche >= KeyEvent.VK_0)&&(touche <= KeyEvent.VK_9)||(touche >= KeyEvent.VK_A)&&(touche <= KeyEvent.VK_F)||(touche >= 'a')&&(touche <= 'f')||(touche == KeyEvent.VK_BACK_SPACE)||(touche == KeyEvent.VK_DELETE))  {
                    iconeNokCan.setIcon(new ImageIcon("images/NOK.png"));
		}
            }

            @Override
            public void keyTyped(KeyEvent e) {
            }
            // Works on the field as it stands after the key, with the caret just after any
            // inserted character.
            @Override
            public void keyReleased(KeyEvent e) {
                
                //On récupère la taille de l'identifiant
                int taille;
                
                // The cap is three characters for standard and eight for extended. The check
                // further down keeps the first taille characters wherever the caret is, so
                // standard "1234" becomes "123". Changing the type combo shortens nothing until
                // the next key release in the field.
                if (comboTypeCan.getSelectedIndex() == 0) {
                    taille = 3;
                } else {
                    taille = 8;
                }
                
                //On prépare les 2 chaines pour la fusion
                String identifiant = "";
                String identifiant2 = "";
                
                //On récupère le caractère de la touche
                int touche = e.getKeyChar(); 
                
                //On return l'index du curseur dans le text
            	int index = textFieldCanId.getCaretPosition();
		// Below, KeyEvent.CHAR_UNDEFINED is the char of keys such as Shift or the arrows;
		// these must not remove anything, and neither must control characters such as Enter,
		// Escape or Ctrl shortcuts, which insert nothing. Any other non-hex character is taken out
		// by cutting the one character left of the caret. For example, "1G2" with the caret at 2
		// becomes "12".
		System.out.println(index);
                
                //Vérification des touches non autorisées sauf touche contrôle
                if((touche < KeyEvent.VK_0 || touche > KeyEvent.VK_9)&&(touche < KeyEvent.VK_A || touche > KeyEvent.VK_F)&&(touche < 'a' || touche > 'f')&&(touche != KeyEvent.VK_BACK_SPACE)&&(touche != KeyEvent.VK_DELETE)&& touche!=KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(touche)) {
                    
                	//Si carctère alphanumérique non autorisé, on prend la chaine avant le caractère
                	identifiant =  textFieldCanId.getText().substring(0, index - 1);
                	//On prend la chaine après le caractère
                	identifiant2 =  textFieldCanId.getText().substring(index);
                	//On envoie la concaténation des chaines dans le text
                	textFieldCanId.setText(identifiant + identifiant2);
                }
                
                //Vérification de la taille de l'identifiat 0 à 3(Standard)/8(Etendue) caractères
                if(textFieldCanId.getText().length() > taille) {
                	//Coupage du text à la taille de l'identifiant
                	textFieldCanId.setText(textFieldCanId.getText().substring(0, taille));
                }
            }
        });

// LISTENER JCOMBOBOX TYPE BUS CAN
 
comboTypeCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        // For selection changes, JComboBox sends the action command "comboBoxChanged"; any change
        // marks the CAN settings NOK until they are validated.
        String command = event.getActionCommand();
		if( "comboBoxChanged".equals(command) ){
            iconeNokCan.setIcon(new ImageIcon("images/NOK.png"));
        }
    }
});

// LISTENER JCOMBOBOX VITESSE BUS CAN
 
comboCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Same as the type listener, for the speed.
        String command = event.getActionCommand();
		if( "comboBoxChanged".equals(command) ){
            iconeNokCan.setIcon(new ImageIcon("images/NOK.png"));
        }
    }
});

// LISTENER BOUTON VALIDER CAN
 
boutonValiderCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        
        //Récupération des éléments du bus CAN
        String identifiant = textFieldCanId.getText().toUpperCase();
        
        // Codes as the parse reads them: standard is 1 and extended is 2. The identifier above is
        // uppercased, so "1ab" is saved as "1AB".
        String format;
        if (comboTypeCan.getSelectedIndex() == 0) {
            format = "1";
        } else {
            format = "2";
        }
        // Maps the speed label to its file code; any label other than 125 and 250 becomes 3.
        String vitesse = (String)comboCan.getSelectedItem();
        switch (vitesse) {
            case "125":
                vitesse = "1";
                break;
            case "250":
                vitesse = "2";
                break;
            default:
                vitesse = "3";
                break;
        }
        
        //Récupération du contenu du fichier
        String TamponFichier="";
        // Keeps everything after the first line, byte by byte, so only the CAN settings line is
        // replaced. If the file cannot be read, the buffer stays empty and only the new first line
        // is written.
        try {
            sauvFichier = new RandomAccessFile(conf, "r");
            sauvFichier.readLine();
            int TamponChar = sauvFichier.read();
            while (TamponChar != -1) {
            TamponFichier = TamponFichier + (char) TamponChar;
            TamponChar = sauvFichier.read();
            }
            System.out.println("Fichier conf.txt");
            System.out.println(TamponFichier);
            sauvFichier.close();          
        }
        catch (FileNotFoundException ex) {
            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
        }
                
        //Suppression du fichier
        File suppFichier = new File(conf);
        // Deleting first matters: RandomAccessFile in "rw" mode does not truncate, so writing a
        // shorter text over the old file would leave the old file's tail.
        suppFichier.delete();
        try {
            RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
            // Writes the first line in the layout the parse expects. Extended, 500 and "1AB" give
            // "TYPE\t2 VITESSE\t3 CAN\t1AB\n", followed by the saved rest of the file.
            monFichier.writeBytes("TYPE\t"+format+" VITESSE\t"+vitesse+" CAN\t"+identifiant+"\n");
            monFichier.writeBytes(TamponFichier); //On ré-écrit le contenu du fichier conf.txt
            TamponFichier="";
            monFichier.close();
            // OK is set only when the write completed without an exception.
            iconeNokCan.setIcon(new ImageIcon("images/OK.png"));
                    
        } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
    }
});
    
// LISTENER JCOMBOBOX PRIORITE SON CAN
 
comboPrioriteCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Shows the CAN sound for the newly selected priority. It counts only when no TOR or ANA
        // line holds the priority and ../SON<priority>.wav exists; then the name is shown, dest
        // becomes "../" and the icon turns OK. Otherwise the name is cleared and the icon turns
        // NOK.
        String command = event.getActionCommand();
        if( "comboBoxChanged".equals(command) )
        {
            // Same scan as at startup: a match breaks out with verifPrio false, and no match
            // leaves it true.
            boolean verifPrio = false;
            for (int i = 0; i < 15; i++) {
                if (!comboPrioriteCan.getSelectedItem().toString().equals(tabVerifPrio[i])) {
                    verifPrio = true;
                }
                else {
                    verifPrio = false;
                    System.out.println("PRIO PRISE PAR LE SON : " + (i+1));
                    break;
                }
            }
            if (verifPrio) {
                try {
                    initInfo = new RandomAccessFile("../SON" + comboPrioriteCan.getSelectedItem() + ".wav", "r");
                    textSourceCan.setText("SON" + comboPrioriteCan.getSelectedItem() + ".wav");
                    dest.setText("../");
                    iconeNokSonCan.setIcon(new ImageIcon("images/OK.png"));
                }
                catch (FileNotFoundException fnfe) {
                    textSourceCan.setText("");
                    iconeNokSonCan.setIcon(new ImageIcon("images/NOK.png"));
                }
                finally {
                   try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
                }
            }
            else {
                textSourceCan.setText("");
                iconeNokSonCan.setIcon(new ImageIcon("images/NOK.png"));
            }
                        
        }
    }
});

// ACTION BOUTON PARCOURIR CAN
 
parcourirCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent e) {

        // On approval, the field keeps only the file's name and dest its folder; cancelling leaves
        // both unchanged.
        int returnFichier = fileChooserSource.showOpenDialog(win);

        if(returnFichier == JFileChooser.APPROVE_OPTION)
        {
            textSourceCan.setText(fileChooserSource.getSelectedFile().getName());
            dest.setText(fileChooserSource.getSelectedFile().getParent());
        }
    }
});

// LISTENER BOUTON LECTURE CAN
 
boutonLectureCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Plays the named file or stops the current sound; a name without ".wav" only shows a
        // warning.
        String sonValide = textSourceCan.getText();

        if(sonValide.contains(".wav"))
        {
                // Builds the path from the shared dest, so the folder is whichever panel set it
                // last.
                wavefile = dest.getText()+"/"+textSourceCan.getText();

                // The shared flag decides: if any panel's sound is playing, this press stops it
                // and resets only this button's icon.
                if(flagLecture == false)
                {
                    play();
                    boutonLectureCan.setIcon(new ImageIcon("images/stop.png"));
                }
                else
                {
                    stop();
                    boutonLectureCan.setIcon(new ImageIcon("images/lecture.png"));
                }
        }
        else
        {
                JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});

// LISTENER BOUTON VALIDER SON CAN
 
boutonValiderSonCan.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Stores the chosen file as the CAN sound ../SON<priority>.wav. When the priority is
        // already held, the user decides whether to free it first.
        FileInputStream sourceFile = null;
        FileOutputStream destinationFile = null;        

        System.out.println("CHEMIN : " + dest.getText());
        // nouveauFichier is the chosen file, built from dest and the field; testFichier is where
        // that file would be stored.
        File nouveauFichier = new File(dest.getText()+"/"+textSourceCan.getText());
        File testFichier = new File("../SON" + comboPrioriteCan.getSelectedItem() +".wav");
        System.out.println(nouveauFichier.getName());
        System.out.println(testFichier.getName());
        System.out.println(nouveauFichier.length());
        System.out.println(testFichier.length());
        if (textSourceCan.getText().contains(".wav")) {
            
            // A chosen file with the same name and length as the target is taken as already
            // stored, and nothing happens. This is the case right after a load, where the field
            // shows SON<priority>.wav from ../.
            if (!nouveauFichier.getName().equals(testFichier.getName()) || nouveauFichier.length() != testFichier.length()) {
                System.out.println("fichier à créer");
                int sonVerif = -1;
                System.out.println("TEST");
                // Finds the first TOR or ANA line holding the priority. sonVerif keeps its index,
                // or stays -1 when no line holds it.
                for (int i = 0; i < 15; i++) {
                        if (!comboPrioriteCan.getSelectedItem().toString().equals(tabVerifPrio[i])) {
                                verif = true;
                        }
                        else {
                                verif = false;
                                sonVerif=i;
                                System.out.println("Prio existante " + sonVerif);
                                break;
                        }
                }
                //Vérification d'existance du fichier
                try {
                    //On ouvre
                    initInfo = new RandomAccessFile("../SON"+comboPrioriteCan.getSelectedItem()+".wav", "r");
                    // An existing target file also counts as taken. With no line holding the
                    // priority, sonVerif stays -1 and the question names it a CAN sound.
                    verif = false;
                } catch (FileNotFoundException fnfe) {
                    //Si fichier non-existant
                
                } finally {
                    try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
                }
                // NO_OPTION is the value when no dialog is shown, so the copy goes ahead directly.
                int suppressionCAN = JOptionPane.NO_OPTION;
                if (!verif) {
                    verif = true;
                    String prioPrise = new String();
                    // sonVerif picks the message: -1 names a CAN sound, 0 to 8 names classic sound
                    // sonVerif+1, and 9 to 12 names adaptable sound sonVerif-8. Index 10, for
                    // example, is adaptable sound 2.
                    if (sonVerif < 0)
                        prioPrise = stringPrioExistCan + comboPrioriteCan.getSelectedItem() + stringPrioExistCan2 + comboPrioriteCan.getSelectedItem() + stringPrioExistCan3;
                    else if (sonVerif < 9)
                        prioPrise = stringPrioExistClassic + (sonVerif+1) + stringPrioExistClassic2 + (sonVerif+1) + stringPrioExistClassic3;
                    else
                        prioPrise = stringPrioExistEvolutif + (sonVerif-8) + stringPrioExistEvolutif2 + (sonVerif-8) + stringPrioExistEvolutif3;
                    
                    // Yes frees the priority first; No goes straight to the copy, which writes
                    // over the current ../SON<priority>.wav.
                    suppressionCAN = JOptionPane.showConfirmDialog(null, prioPrise, stringQuestion,JOptionPane.YES_NO_OPTION);
                }
                // Besides YES_OPTION and NO_OPTION, showConfirmDialog returns CLOSED_OPTION when the
                // dialog is closed.
                // Closing it abandons the validation here. No goes on to the copy below.
                if (suppressionCAN != JOptionPane.YES_OPTION && suppressionCAN != JOptionPane.NO_OPTION) {
                    suppressionCAN = JOptionPane.NO_OPTION;
                    return;
                }
                else {
                    if (suppressionCAN == JOptionPane.YES_OPTION) {
                        // Freeing a CAN sound deletes its file; the copy below then writes the new
                        // one.
                        if (sonVerif < 0) {
                            File suppFichier = new File("../SON" + comboPrioriteCan.getSelectedItem() + ".wav");
                            suppFichier.delete();
                        }
                        else if (sonVerif < 9) {
                            // Turns the index into a TOR number: index 2 is TOR3.
                            sonVerif = sonVerif+1;
                            //Récupération du contenu du fichier
                            String TamponFichierDebut="";
                            String TamponFichierFin="";
                            try {
                                sauvFichier = new RandomAccessFile(conf, "r");
                                // Reads 3 + n lines: the settings line, the three header lines and
                                // TOR1 to TOR n-1. It stops at the start of TOR n, so for TOR3 six
                                // lines are kept.
                                for (int i=-3;i<sonVerif;i++) {
                                    TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                                }
                                // Copies the line's name up to and including its tab; byte 9 is
                                // the tab character.
                                int TamponChar = sauvFichier.read();
                                
                                while (TamponChar != 9) {
                                    TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                
                                TamponChar = sauvFichier.read();
                                // Copies the volume and its tab as well, so "TOR3\t7\t12" yields
                                // "TOR3\t7\t" and only the priority is left behind.
                                while (TamponChar != 9) {
                                    TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                
                                System.out.println("Fichier confDebut");
                                System.out.println(TamponFichierDebut);
                                
                                // Skips the old priority and its line end.
                                sauvFichier.readLine();
                                
                                TamponChar = sauvFichier.read();
                                // Keeps everything after that line unchanged.
                                while (TamponChar != -1) {
                                    TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                System.out.println("Fichier confFin");
                                System.out.println(TamponFichierFin);
                                sauvFichier.close();          
                            }
                            catch (FileNotFoundException ex) {
                                Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (IOException ex) {
                                Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            
                            //Suppression du fichier
                            File suppFichier = new File(conf);
                            // Deletes and rewrites the file so that its length matches the new
                            // text. The only change is that line's priority.
                            suppFichier.delete();
                            try {     
                                RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                                monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                                // With the kept start, "TOR3\t7\t12" becomes "TOR3\t7\t255".
                                monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                                monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                                TamponFichierDebut="";
                                TamponFichierFin="";
                                monFichier.close();
                                // The array changes only after the write succeeds, so it stays in
                                // step with the file.
                                tabVerifPrio[sonVerif-1] = "255";
                            } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                            // The freed line now has no sound, so its dashboard cell turns NOK.
                            if (sonVerif == 1)
                                TBNokTor1.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 2)
                                TBNokTor2.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 3)
                                TBNokTor3.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 4)
                                TBNokTor4.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 5)
                                TBNokTor5.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 6)
                                TBNokTor6.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 7)
                                TBNokTor7.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 8)
                                TBNokTor8.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 9)
                                TBNokTor9.setIcon(new ImageIcon("images/NOK.png"));
                            // Selecting that line fires the TOR combo listener, which reloads
                            // volume, priority, name and icon from the arrays just updated.
                            comboFichierTor.setSelectedIndex(sonVerif - 1);
                        }
                        else {
                            // Turns the index into an ANA number: index 10 is ANA2.
                            sonVerif = sonVerif - 8;
                            //Récupération du contenu du fichier
                            String TamponFichierDebut="";
                            String TamponFichierFin="";
                            try {
                                sauvFichier = new RandomAccessFile(conf, "r");
                                // Reads 13 + n lines: the settings line, three header lines, nine
                                // TOR lines, the separator and ANA1 to ANA n-1. For ANA2, fifteen
                                // lines are kept.
                                for (int i=-13;i<sonVerif;i++) {
                                    TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                                }
                                int TamponChar = sauvFichier.read();
                                
                                while (TamponChar != 9) {
                                    TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                
                                TamponChar = sauvFichier.read();
                                while (TamponChar != 9) {
                                    TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                
                                System.out.println("Fichier confDebut");
                                System.out.println(TamponFichierDebut);
                                
                                sauvFichier.readLine();
                                
                                TamponChar = sauvFichier.read();
                                while (TamponChar != -1) {
                                    TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                    TamponChar = sauvFichier.read();
                                }
                                System.out.println("Fichier confFin");
                                System.out.println(TamponFichierFin);
                                sauvFichier.close();          
                            }
                            catch (FileNotFoundException ex) {
                                Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (IOException ex) {
                                Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            
                            //Suppression du fichier
                            File suppFichier = new File(conf);
                            suppFichier.delete();
                            try {     
                                RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                                monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                                monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                                monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                                TamponFichierDebut="";
                                TamponFichierFin="";
                                monFichier.close();
                                // ANA n is entry n+8.
                                tabVerifPrio[sonVerif + 8] = "255";
                            } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                            if (sonVerif == 1)
                                TBNokAna1.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 2)
                                TBNokAna2.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 3)
                                TBNokAna3.setIcon(new ImageIcon("images/NOK.png"));
                            else if (sonVerif == 4)
                                TBNokAna4.setIcon(new ImageIcon("images/NOK.png"));
                            // Selecting that ANA line refreshes the ANA panel through its combo
                            // listener.
                            comboFichierAna.setSelectedIndex(sonVerif - 1);
                        }
                    }
                }
                suppressionCAN = JOptionPane.NO_OPTION;
                //Creation du fichier
                try {
                    // Copies the chosen file to ../SON<priority>.wav; FileOutputStream creates the
                    // target or truncates an existing one.
                    sourceFile = new FileInputStream(nouveauFichier);
                    destinationFile = new FileOutputStream("../SON" + comboPrioriteCan.getSelectedItem()
                                + ".wav");

                    // Copies in 512 KiB chunks. Each write uses only the count its read returned,
                    // so the last partial chunk is copied exactly.
                    byte[] buffer = new byte[512 * 1024];
                    int nbLecture;
                    while ((nbLecture = sourceFile.read(buffer)) != -1) {
                        destinationFile.write(buffer, 0, nbLecture);
                    }
                    sourceFile.close();
                    destinationFile.close();
                    System.out.println(nouveauFichier.getName());
                    System.out.println(testFichier.getName());
                    System.out.println(nouveauFichier.length());
                    System.out.println(testFichier.length());
                    

                    // Once the file is stored, the field names the stored copy and dest points to
                    // ../, so play and a later validate use that copy.
                    iconeNokSonCan.setIcon(new ImageIcon("images/OK.png"));
                    textSourceCan.setText("SON"+comboPrioriteCan.getSelectedItem()+".wav");
                    dest.setText("../");
                } catch (FileNotFoundException e) {
                }catch (IOException e) {
                }
            }
        }
        else
        {
            // With no .wav name in the field, only a warning is shown and nothing is stored.
            JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});

    	/*****************************************
        SON CLASSIQUE
        *****************************************/	

    
// LISTENER JCOMBOBOX FICHIER TOR
 
comboFichierTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Loads the selected TOR line's saved state into the panel: volume, priority, file name
        // and icon.
        String command = event.getActionCommand();
        if( "comboBoxChanged".equals(command) )
        {
            // A saved "255" is shown as the disabled label.
            String tmpPrio = tabVerifPrio[comboFichierTor.getSelectedIndex()];
            if ("255".equals(tmpPrio)) 
                tmpPrio = sonDesactive;
            // A saved volume of 0 is 100%, index 9; a saved 5 gives index 4, "50%".
            int tmpVol = tabVerifVol[comboFichierTor.getSelectedIndex()];
            if (tmpVol == 0) tmpVol = 10;
            // Both selections fire their own listeners, which compare with these same saved
            // values; the file probe below then sets the final icon.
            comboVolumeTor.setSelectedIndex(tmpVol-1);
            comboPrioriteTor.setSelectedItem(tmpPrio);
            
            //Vérifier fichier existe
            try {
                //On ouvre
                initInfo = new RandomAccessFile("../SON"+comboPrioriteTor.getSelectedItem()+".wav", "r");
                // The file exists, so its name is shown from ../ and the icon turns OK.
                textSourceTor.setText("SON"+comboPrioriteTor.getSelectedItem()+".wav");
                dest.setText("../");
                iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
            } catch (FileNotFoundException fnfe) {
                //Si fichier non-existant
                textSourceTor.setText("");
                // A missing file is OK only for a disabled line.
                if (sonDesactive.equals(tmpPrio)) {
                    iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
                }
                else
                    iconeNokTor.setIcon(new ImageIcon("images/NOK.png"));
            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            }
                        
        }
    }
});

// LISTENER BOUTON PARCOURIR TOR
 
parcourirTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent e) {

        // Same as the CAN browse button, for the TOR field.
        int returnFichier = fileChooserSource.showOpenDialog(win);

        if(returnFichier == JFileChooser.APPROVE_OPTION)
        {
            textSourceTor.setText(fileChooserSource.getSelectedFile().getName());
            dest.setText(fileChooserSource.getSelectedFile().getParent());
        }
    }
});

// LISTENER BOUTON LECTURE TOR
 
boutonLectureTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        String sonValide = textSourceTor.getText();

        if(sonValide.contains(".wav"))
        {
                // Same play or stop toggle as the CAN button, on the TOR field.
                wavefile = dest.getText()+"/"+textSourceTor.getText();

                if(flagLecture == false)
                {
                    play();
                    boutonLectureTor.setIcon(new ImageIcon("images/stop.png"));
                }
                else
                {
                    stop();
                    boutonLectureTor.setIcon(new ImageIcon("images/lecture.png"));
                }
        }
        else
        {
                JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});

// LISTENER JCOMBOBOX VOLUME TOR
 
comboVolumeTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Compares the new volume with the selected line's saved one in the file encoding (index 9
        // becomes 0). A difference marks NOK. A match marks OK only if the priority also matches,
        // and otherwise leaves the icon as it was.
        String command = event.getActionCommand();
        if( "comboBoxChanged".equals(command) )
        {
            String numPrio = comboPrioriteTor.getSelectedItem().toString();
            if (numPrio.equals(sonDesactive))
                numPrio = "255";
            int tmpVol = comboVolumeTor.getSelectedIndex();
            tmpVol++;
            if (tmpVol == 10) {
                tmpVol = 0;
            }
            if (tmpVol != (tabVerifVol[comboFichierTor.getSelectedIndex()]))
                iconeNokTor.setIcon(new ImageIcon("images/NOK.png"));
            else {
                    if (numPrio.equals(tabVerifPrio[comboFichierTor.getSelectedIndex()]))
                        iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
            }
                        
        }
    }
});

// LISTENER JCOMBOBOX PRIORITE TOR
 
comboPrioriteTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        // Read before the command check; the disabled label maps back to "255" to compare with
        // tabVerifPrio.
        String numPrio = comboPrioriteTor.getSelectedItem().toString();
        if (numPrio.equals(sonDesactive))
            numPrio = "255";
        if( "comboBoxChanged".equals(command) )
        {
            int tmpVol = comboVolumeTor.getSelectedIndex();
            tmpVol++;
            if (tmpVol == 10) {
                tmpVol = 0;
            }
            // Mirror of the volume listener: a different priority marks NOK, and a match marks OK
            // only when the volume also matches.
            if (!numPrio.equals(tabVerifPrio[comboFichierTor.getSelectedIndex()]))
                iconeNokTor.setIcon(new ImageIcon("images/NOK.png"));
            else {
                if (tmpVol == tabVerifVol[comboFichierTor.getSelectedIndex()])
                    iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
            }
        }
    }
});

// LISTENER BOUTON VALIDER TOR
 
boutonValiderTor.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        FileInputStream sourceFile = null;
        FileOutputStream destinationFile = null;        

        // Saves the selected TOR line in three steps. It resolves a priority clash, stores or
        // deletes the sound file, then rewrites that line of conf.txt with the chosen volume and
        // priority.
        File nouveauFichier = new File(dest.getText()+"/"+textSourceTor.getText());
        File testFichier = new File("../SON" + comboPrioriteTor.getSelectedItem() +".wav");
        if (textSourceTor.getText().contains(".wav")) {
            // TOR number, used to pick the line to rewrite and the dashboard icon.
            int nbreLigne = comboFichierTor.getSelectedIndex() + 1;
            
            /* Test priorité avant la validation pour emir un warning si idem à un son déjà existant */
            int sonVerif = -1;
            // Reference test against tabPrio[254]: the combo returns its own list element, which
            // is the sonDesactive object. A disabled choice skips the holder search, so several
            // lines can be disabled without a question.
            if (comboPrioriteTor.getSelectedItem() != tabPrio[254]) {
                for (int i = 0; i < 15; i++) {

                        // Skips the line being edited, so keeping its own priority is not a clash.
                        if (i != comboFichierTor.getSelectedIndex()) {
                            if (comboPrioriteTor.getSelectedItem().toString().equals(tabVerifPrio[i])) {
                                verif = false;
                                sonVerif=i;
                                break;
                            }
                            else {
                                verif = true;
                            }
                        }
                }
            } 
            try {
                // An existing ../SON<priority>.wav counts as taken only when the chosen file is
                // not already the target. Re-validating the stored file with a new volume
                // therefore asks nothing, unless another line holds the priority.
                if (!nouveauFichier.getName().equals(testFichier.getName()) || nouveauFichier.length() != testFichier.length()) {
                    //On ouvre
                    initInfo = new RandomAccessFile("../SON"+comboPrioriteTor.getSelectedItem()+".wav", "r");
                    verif = false;
                }
            } catch (FileNotFoundException fnfe) {
                //Si fichier non-existant

            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            }
            // Stays NO_OPTION when no question is asked, which leads straight to the store and the
            // rewrite.
            int suppressionTor = JOptionPane.NO_OPTION;
            if (!verif) {
                verif = true;
                String prioPrise = new String();
                // Same message choice from sonVerif as in the CAN handler.
                if (sonVerif < 0)
                    prioPrise = stringPrioExistCan + comboPrioriteTor.getSelectedItem() + stringPrioExistCan2 + comboPrioriteTor.getSelectedItem() + stringPrioExistCan3;
                else if (sonVerif < 9)
                    prioPrise = stringPrioExistClassic + (sonVerif+1) + stringPrioExistClassic2 + (sonVerif+1) + stringPrioExistClassic3;
                else
                    prioPrise = stringPrioExistEvolutif + (sonVerif-8) + stringPrioExistEvolutif2 + (sonVerif-8) + stringPrioExistEvolutif3;
                
                suppressionTor = JOptionPane.showConfirmDialog(null, prioPrise, stringQuestion,JOptionPane.YES_NO_OPTION);
            }
            // YES_OPTION frees the priority first, NO_OPTION goes straight on, and CLOSED_OPTION
            // skips everything in the else branch.
            if (suppressionTor != JOptionPane.YES_OPTION && suppressionTor != JOptionPane.NO_OPTION) {
                suppressionTor = JOptionPane.NO_OPTION;
            }
            else {
                if (suppressionTor == JOptionPane.YES_OPTION) {
                    // A CAN sound holds the priority, so its file is deleted.
                    if (sonVerif < 0) {
                        File suppFichier = new File("../SON" + comboPrioriteTor.getSelectedItem() + ".wav");
                        suppFichier.delete();
                        // Selecting the priority in the CAN combo fires its listener; with the
                        // file gone, the CAN panel clears its name and turns NOK.
                        comboPrioriteCan.setSelectedItem(comboPrioriteTor.getSelectedItem());
                    }
                    else if (sonVerif < 9) {
                        // Disables the TOR line holding the priority, with the same split of
                        // conf.txt as in the CAN sound handler. It keeps the first 3 + n lines
                        // plus that line's name and volume, writes 255, and keeps the rest.
                        sonVerif = sonVerif+1;
                        //Récupération du contenu du fichier
                        String TamponFichierDebut="";
                        String TamponFichierFin="";
                        try {
                            sauvFichier = new RandomAccessFile(conf, "r");
                            for (int i=-3;i<sonVerif;i++) {
                                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                            }
                            int TamponChar = sauvFichier.read();

                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;

                            TamponChar = sauvFichier.read();
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;

                            System.out.println("Fichier confDebut");
                            System.out.println(TamponFichierDebut);

                            sauvFichier.readLine();

                            TamponChar = sauvFichier.read();
                            while (TamponChar != -1) {
                                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            System.out.println("Fichier confFin");
                            System.out.println(TamponFichierFin);
                            sauvFichier.close();          
                        }
                        catch (FileNotFoundException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        //Suppression du fichier
                        File suppFichier = new File(conf);
                        suppFichier.delete();
                        try {     
                            RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                            monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                            monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                            monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                            TamponFichierDebut="";
                            TamponFichierFin="";
                            monFichier.close();
                            System.out.println("VERIF PRIO = " + tabVerifPrio[sonVerif-1]);
                            // Marks the holder disabled in memory; the edited line's own entry is
                            // written at the end.
                            tabVerifPrio[sonVerif-1] = "255";
                        } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                        // The holder's cell turns NOK, and the TOR panel stays on the edited line.
                        if (sonVerif == 1)
                            TBNokTor1.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 2)
                            TBNokTor2.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 3)
                            TBNokTor3.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 4)
                            TBNokTor4.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 5)
                            TBNokTor5.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 6)
                            TBNokTor6.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 7)
                            TBNokTor7.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 8)
                            TBNokTor8.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 9)
                            TBNokTor9.setIcon(new ImageIcon("images/NOK.png"));
                    }
                    else {
                        // Disables the ANA line holding the priority, counting 13 + n lines to
                        // reach it, then refreshes the ANA panel on that line.
                        sonVerif = sonVerif - 8;
                        //Récupération du contenu du fichier
                        String TamponFichierDebut="";
                        String TamponFichierFin="";
                        try {
                            sauvFichier = new RandomAccessFile(conf, "r");
                            for (int i=-13;i<sonVerif;i++) {
                                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                            }
                            int TamponChar = sauvFichier.read();

                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;

                            TamponChar = sauvFichier.read();
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;

                            System.out.println("Fichier confDebut");
                            System.out.println(TamponFichierDebut);

                            sauvFichier.readLine();

                            TamponChar = sauvFichier.read();
                            while (TamponChar != -1) {
                                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            System.out.println("Fichier confFin");
                            System.out.println(TamponFichierFin);
                            sauvFichier.close();          
                        }
                        catch (FileNotFoundException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        //Suppression du fichier
                        File suppFichier = new File(conf);
                        suppFichier.delete();
                        try {     
                            RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                            monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                            monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                            monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                            TamponFichierDebut="";
                            TamponFichierFin="";
                            monFichier.close();
                            tabVerifPrio[sonVerif + 8] = "255";
                        } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                        if (sonVerif == 1)
                            TBNokAna1.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 2)
                            TBNokAna2.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 3)
                            TBNokAna3.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 4)
                            TBNokAna4.setIcon(new ImageIcon("images/NOK.png"));
                        comboFichierAna.setSelectedIndex(sonVerif - 1);
                    }
                }
            suppressionTor = JOptionPane.NO_OPTION;
            // Disabled choice: offers to delete the sound file saved for this line, then clears
            // the name. The line itself is rewritten below with 255.
            if (comboPrioriteTor.getSelectedItem() == tabPrio[254]) {
                // Only Yes deletes; No and a closed dialog keep the file.
                int suppressionFile = JOptionPane.showConfirmDialog(null, stringSupprSon, stringQuestion,JOptionPane.YES_NO_OPTION);
                System.out.println("SUPPRESSION DU SON : " + suppressionFile);
                if (suppressionFile == JOptionPane.YES_OPTION) {
                    // Uses the priority saved before this validation, because tabVerifPrio is
                    // updated only at the end. For example, TOR2 saved at 12 and now disabled
                    // deletes ../SON12.wav.
                    File suppFichier = new File("../SON" + tabVerifPrio[comboFichierTor.getSelectedIndex()] + ".wav");
                    suppFichier.delete();
                    textSourceTor.setText("");
                    if (nbreLigne == 1)
                        TBNokTor1.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 2)
                        TBNokTor2.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 3)
                        TBNokTor3.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 4)
                        TBNokTor4.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 5)
                        TBNokTor5.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 6)
                        TBNokTor6.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 7)
                        TBNokTor7.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 8)
                        TBNokTor8.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 9)
                        TBNokTor9.setIcon(new ImageIcon("images/NOK.png"));
                }
                // The name is cleared whatever the answer.
                textSourceTor.setText("");
            }

            else if (!nouveauFichier.getName().equals(testFichier.getName()) || nouveauFichier.length()!= testFichier.length()) {
            //Créer le fichier qui manque
                System.out.println("fichier à créer.");
                // The chosen file is not yet stored, so it is copied to ../SON<priority>.wav. When
                // it is already the target, nothing is copied and only the line is rewritten,
                // which is how a volume change alone gets saved.
                try {
                    sourceFile = new FileInputStream(nouveauFichier);
                    destinationFile = new FileOutputStream("../SON" + comboPrioriteTor.getSelectedItem()
                                + ".wav");

                    byte[] buffer = new byte[512 * 1024];
                    int nbLecture;
                    while ((nbLecture = sourceFile.read(buffer)) != -1) {
                        destinationFile.write(buffer, 0, nbLecture);
                    }
                    sourceFile.close();
                    destinationFile.close();

                    textSourceTor.setText("SON"+comboPrioriteTor.getSelectedItem()+".wav");
                    dest.setText("../");
                    // The copy succeeded, so this line's dashboard cell turns OK.
                    if (nbreLigne == 1)
                        TBNokTor1.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 2)
                        TBNokTor2.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 3)
                        TBNokTor3.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 4)
                        TBNokTor4.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 5)
                        TBNokTor5.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 6)
                        TBNokTor6.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 7)
                        TBNokTor7.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 8)
                        TBNokTor8.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 9)
                        TBNokTor9.setIcon(new ImageIcon("images/OK.png"));

                } catch (FileNotFoundException e) {
                    // A failed copy ends the validation here, so conf.txt and the panel's icon
                    // keep their previous state.
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, e);
                    return;
                }catch (IOException e) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, e);
                    return;
                }

            }

                 //Récupération du contenu du fichier
                String TamponFichierDebut="";
                // Rewrites this TOR line: keeps the first 3 + n lines, drops the old TOR n line
                // and keeps the rest. For TOR1, four lines are kept and the fifth is replaced.
                String TamponFichierFin="";
                try {
                sauvFichier = new RandomAccessFile(conf, "r");

                for (int i=-3;i<nbreLigne;i++) {
                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                }
                // This read plus the readLine below consume the old line whole; the byte read here
                // is dropped.
                int TamponChar = sauvFichier.read();
                System.out.println("Fichier confDebut");
                System.out.println(TamponFichierDebut);
                sauvFichier.readLine();
                TamponChar = sauvFichier.read();
                while (TamponChar != -1) {
                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                TamponChar = sauvFichier.read();
                }
                System.out.println("Fichier confFin");
                System.out.println(TamponFichierFin);

                sauvFichier.close();          

                //Suppression du fichier
                File suppFichier = new File(conf);
                // Deleted inside this try, after a full read, so the "rw" open below starts from
                // an empty file.
                suppFichier.delete();
                }
                catch (FileNotFoundException ex) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {     
                    RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                    monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'au TOR qu'on veut ajouter au fichier conf.txt
                    // File volume code: index 4 ("50%") is 5, and index 9 ("100%") is 0.
                    int tmpVol = comboVolumeTor.getSelectedIndex();
                    tmpVol++;
                    if (tmpVol == 10) {
                        tmpVol = 0;
                    }
                    // Writes the new line: "TOR2\t5\t255\n" when disabled, or "TOR2\t5\t12\n" with
                    // priority 12.
                    if (comboPrioriteTor.getSelectedItem().equals(sonDesactive))
                        monFichier.writeBytes("TOR"+nbreLigne+"\t"+tmpVol+"\t255\n"); //On ajoute le TOR qu'on veut ajouter au fichier conf.txt
                    else 
                        monFichier.writeBytes("TOR"+nbreLigne+"\t"+tmpVol+"\t"+comboPrioriteTor.getSelectedItem()+"\n"); //On ajoute le TOR qu'on veut ajouter au fichier conf.txt
                    monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier à partir du TOR qu'on veut ajouter au fichier conf.txt
                    TamponFichierDebut="";
                    TamponFichierFin="";
                    monFichier.close();
                    // The arrays follow the file, so the combo listeners now compare against the
                    // saved values.
                    tabVerifVol[nbreLigne-1] = tmpVol;
                    if (comboPrioriteTor.getSelectedItem().equals(sonDesactive))
                        tabVerifPrio[nbreLigne-1] = "255";
                    else 
                        tabVerifPrio[nbreLigne-1] = comboPrioriteTor.getSelectedItem().toString();
                    System.out.println(tabVerifVol[nbreLigne-1]);
                    System.out.println(tabVerifPrio[nbreLigne-1]);
                } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                
                // Marks the TOR panel as matching the saved line.
                iconeNokTor.setIcon(new ImageIcon("images/OK.png"));
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});


    	/*****************************************
        SON EVOLUTIF
        *****************************************/	

// LISTENER JCOMBOBOX FICHIER ANA
 
comboFichierAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if( "comboBoxChanged".equals(command) )
        {
            // ANA lines live at index + 9 in both arrays.
            String tmpPrio = tabVerifPrio[comboFichierAna.getSelectedIndex()+9];
            if ("255".equals(tmpPrio)) 
                tmpPrio = sonDesactive;
            // A saved 0 means 100%, index 9.
            int tmpVol = tabVerifVol[comboFichierAna.getSelectedIndex()+9];
            System.out.println(tmpVol);
            if (tmpVol == 0) tmpVol = 10;
            comboVolumeAna.setSelectedIndex(tmpVol-1);
            comboPrioriteAna.setSelectedItem(tmpPrio);
            
            //Vérifier fichier existe
            try {
                //On ouvre
                initInfo = new RandomAccessFile("../SON"+comboPrioriteAna.getSelectedItem()+".wav", "r");
                textSourceAna.setText("SON"+comboPrioriteAna.getSelectedItem()+".wav");
                dest.setText("../");
                iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
            } catch (FileNotFoundException fnfe) {
                //Si fichier non-existant
                textSourceAna.setText("");
                // As in the TOR panel, a missing file is OK only for a disabled line.
                if (sonDesactive.equals(tmpPrio)) {
                    iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
                }
                else
                    iconeNokAna.setIcon(new ImageIcon("images/NOK.png"));
            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            }
                        
        }
    }
});

// ACTION BOUTON PARCOURIR ANA
 
parcourirAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent e) {

        // Browse button for the ANA field.
        int returnFichier = fileChooserSource.showOpenDialog(win);

        if(returnFichier == JFileChooser.APPROVE_OPTION)
        {
            textSourceAna.setText(fileChooserSource.getSelectedFile().getName());
            dest.setText(fileChooserSource.getSelectedFile().getParent());
        }
    }
});

// LISTENER BOUTON LECTURE ANA
 
boutonLectureAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        String sonValide = textSourceAna.getText();

        if(sonValide.contains(".wav"))
        {
                // Play or stop for the ANA field.
                wavefile = dest.getText()+"/"+textSourceAna.getText();

                if(flagLecture == false)
                {
                    play();
                    boutonLectureAna.setIcon(new ImageIcon("images/stop.png"));
                }
                else
                {
                    stop();
                    boutonLectureAna.setIcon(new ImageIcon("images/lecture.png"));
                }
        }
        else
        {
                JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});

// LISTENER JCOMBOBOX VOLUME ANA
 
comboVolumeAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if( "comboBoxChanged".equals(command) )
        {
            String numPrio = comboPrioriteAna.getSelectedItem().toString();
            if (numPrio.equals(sonDesactive))
                numPrio = "255";
            int tmpVol = comboVolumeAna.getSelectedIndex();
            tmpVol++;
            if (tmpVol == 10) {
                tmpVol = 0;
            }
            // Same check as the TOR volume listener, against entry index + 9.
            if (tmpVol != (tabVerifVol[comboFichierAna.getSelectedIndex()+9]))
                iconeNokAna.setIcon(new ImageIcon("images/NOK.png"));
            else {
                if (numPrio.equals(tabVerifPrio[comboFichierAna.getSelectedIndex()+9]))
                        iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
            }
        }
    }
});
    
// LISTENER JCOMBOBOX PRIORITE ANA
 
comboPrioriteAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        String numPrio = comboPrioriteAna.getSelectedItem().toString();
        if (numPrio.equals(sonDesactive))
            numPrio = "255";
        if( "comboBoxChanged".equals(command) )
        {
            int tmpVol = comboVolumeAna.getSelectedIndex();
            tmpVol++;
            if (tmpVol == 10) {
                tmpVol = 0;
            }
            
            // Same check as the TOR priority listener, against entry index + 9.
            if (!numPrio.equals(tabVerifPrio[comboFichierAna.getSelectedIndex()+9]))
                iconeNokAna.setIcon(new ImageIcon("images/NOK.png"));
            else {
                if (tmpVol == tabVerifVol[comboFichierAna.getSelectedIndex()+9])
                    iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
            }
        }
    }
});

// LISTENER BOUTON VALIDER ANALOG
 
boutonValiderAna.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent event)
    {
        FileInputStream sourceFile = null;
        FileOutputStream destinationFile = null;        

        // Same save sequence as the TOR handler, for the selected ANA line.
        File nouveauFichier = new File(dest.getText()+"/"+textSourceAna.getText());
        File testFichier = new File("../SON" + comboPrioriteAna.getSelectedItem() +".wav");
        if (textSourceAna.getText().contains(".wav")) {
            // ANA number; the line rewritten is the (n+14)th line of conf.txt.
            int nbreLigne = comboFichierAna.getSelectedIndex() + 1;
            
            /* Test priorité avant la validation pour emir un warning si idem à un son déjà existant */
            int sonVerif = -1;
            // Same reference test on the disabled label as in the TOR handler.
            if (comboPrioriteAna.getSelectedItem() != tabPrio[254]) {
                for (int i = 0; i < 15; i++) {
                    // Skips this ANA line's own entry.
                    if (i != comboFichierAna.getSelectedIndex()+9) {
                        if (comboPrioriteAna.getSelectedItem().toString().equals(tabVerifPrio[i])) {
                            verif = false;
                            sonVerif=i;
                            break;
                        }
                        else {
                            verif = true;
                        }
                    }
                }
            } 
            try {
                // Same file check as in the TOR handler.
                if (!nouveauFichier.getName().equals(testFichier.getName()) || nouveauFichier.length() != testFichier.length()) {
                    //On ouvre
                    initInfo = new RandomAccessFile("../SON"+comboPrioriteAna.getSelectedItem()+".wav", "r");
                    verif = false;
                }
            } catch (FileNotFoundException fnfe) {
                //Si fichier non-existant

            } finally {
                try { if (initInfo != null) initInfo.close(); } catch (IOException ignore) {}
            }
            int suppressionAna = JOptionPane.NO_OPTION;
            if (!verif) {
                verif = true;
                String prioPrise = new String();
                if (sonVerif < 0)
                    prioPrise = stringPrioExistCan + comboPrioriteAna.getSelectedItem() + stringPrioExistCan2 + comboPrioriteAna.getSelectedItem() + stringPrioExistCan3;
                else if (sonVerif < 9)
                    prioPrise = stringPrioExistClassic + (sonVerif+1) + stringPrioExistClassic2 + (sonVerif+1) + stringPrioExistClassic3;
                else 
                    prioPrise = stringPrioExistEvolutif + (sonVerif-8) + stringPrioExistEvolutif2 + (sonVerif-8) + stringPrioExistEvolutif3;
                
                suppressionAna = JOptionPane.showConfirmDialog(null, prioPrise, stringQuestion,JOptionPane.YES_NO_OPTION);
            }
            // As in the TOR handler, a closed dialog skips the store and the rewrite.
            if (suppressionAna != JOptionPane.YES_OPTION && suppressionAna != JOptionPane.NO_OPTION) {
                suppressionAna = JOptionPane.NO_OPTION;
            }
            else {
                if (suppressionAna == JOptionPane.YES_OPTION) {
                    // A CAN sound holds the priority, so its file is deleted and the CAN panel
                    // refreshed.
                    if (sonVerif < 0) {
                        File suppFichier = new File("../SON" + comboPrioriteAna.getSelectedItem() + ".wav");
                        suppFichier.delete();
                        comboPrioriteCan.setSelectedItem(comboPrioriteAna.getSelectedItem());
                    }
                    else if (sonVerif < 9) {
                        // Disables the TOR holder, with 3 + n lines before it, then selects that
                        // line in the TOR panel.
                        sonVerif = sonVerif+1;
                        //Récupération du contenu du fichier
                        String TamponFichierDebut="";
                        String TamponFichierFin="";
                        try {
                            sauvFichier = new RandomAccessFile(conf, "r");
                            for (int i=-3;i<sonVerif;i++) {
                                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                            }
                            int TamponChar = sauvFichier.read();
                            
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                            
                            TamponChar = sauvFichier.read();
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                            
                            System.out.println("Fichier confDebut");
                            System.out.println(TamponFichierDebut);
                            
                            sauvFichier.readLine();
                            
                            TamponChar = sauvFichier.read();
                            while (TamponChar != -1) {
                                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            System.out.println("Fichier confFin");
                            System.out.println(TamponFichierFin);
                            sauvFichier.close();          
                        }
                        catch (FileNotFoundException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        
                        //Suppression du fichier
                        File suppFichier = new File(conf);
                        suppFichier.delete();
                        try {     
                            RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                            monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                            monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                            monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                            TamponFichierDebut="";
                            TamponFichierFin="";
                            monFichier.close();
                            System.out.println("VERIF PRIO = " + tabVerifPrio[sonVerif-1]);
                            System.out.println(sonVerif-1);
                            tabVerifPrio[sonVerif-1] = "255";
                            System.out.println("VERIF PRIO = " + tabVerifPrio[sonVerif-1]);
                        } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                        if (sonVerif == 1)
                            TBNokTor1.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 2)
                            TBNokTor2.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 3)
                            TBNokTor3.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 4)
                            TBNokTor4.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 5)
                            TBNokTor5.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 6)
                            TBNokTor6.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 7)
                            TBNokTor7.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 8)
                            TBNokTor8.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 9)
                            TBNokTor9.setIcon(new ImageIcon("images/NOK.png"));
                            // Refreshes the TOR panel on the line just disabled.
                            comboFichierTor.setSelectedIndex(sonVerif - 1);
                    }
                    else {
                        // Disables the ANA holder, with 13 + n lines before it; the ANA panel
                        // stays on the edited line.
                        sonVerif = sonVerif - 8;
                        //Récupération du contenu du fichier
                        String TamponFichierDebut="";
                        String TamponFichierFin="";
                        try {
                            sauvFichier = new RandomAccessFile(conf, "r");
                            for (int i=-13;i<sonVerif;i++) {
                                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                            }
                            int TamponChar = sauvFichier.read();
                            
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                            
                            TamponChar = sauvFichier.read();
                            while (TamponChar != 9) {
                                TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            TamponFichierDebut = TamponFichierDebut + (char) TamponChar;
                            
                            System.out.println("Fichier confDebut");
                            System.out.println(TamponFichierDebut);
                            
                            sauvFichier.readLine();
                            
                            TamponChar = sauvFichier.read();
                            while (TamponChar != -1) {
                                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                                TamponChar = sauvFichier.read();
                            }
                            System.out.println("Fichier confFin");
                            System.out.println(TamponFichierFin);
                            sauvFichier.close();          
                        }
                        catch (FileNotFoundException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        
                        //Suppression du fichier
                        File suppFichier = new File(conf);
                        suppFichier.delete();
                        try {     
                            RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                            monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à la priorité du son à désactiver
                            monFichier.writeBytes("255\n"); //On désactive le son (priorité 255)
                            monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier
                            TamponFichierDebut="";
                            TamponFichierFin="";
                            monFichier.close();
                            tabVerifPrio[sonVerif + 8] = "255";
                        } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                        if (sonVerif == 1)
                            TBNokAna1.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 2)
                            TBNokAna2.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 3)
                            TBNokAna3.setIcon(new ImageIcon("images/NOK.png"));
                        else if (sonVerif == 4)
                            TBNokAna4.setIcon(new ImageIcon("images/NOK.png"));
                    }
                }
            suppressionAna = JOptionPane.NO_OPTION;
            // Disabled choice: offers to delete this line's saved sound file, and clears the name
            // field whatever the answer.
            if (comboPrioriteAna.getSelectedItem() == tabPrio[254]) {
                int suppressionFile = JOptionPane.showConfirmDialog(null, stringSupprSon, stringQuestion,JOptionPane.YES_NO_OPTION);
                if (suppressionFile == JOptionPane.YES_OPTION) {
                    // The priority saved before this validation, at entry index + 9.
                    File suppFichier = new File("../SON" + tabVerifPrio[comboFichierAna.getSelectedIndex()+9] + ".wav");
                    suppFichier.delete();
                    if (nbreLigne == 1)
                        TBNokAna1.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 2)
                        TBNokAna2.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 3)
                        TBNokAna3.setIcon(new ImageIcon("images/NOK.png"));
                    else if (nbreLigne == 4)
                        TBNokAna4.setIcon(new ImageIcon("images/NOK.png"));
                    
                }
                textSourceAna.setText("");
            }
            else if (!nouveauFichier.getName().equals(testFichier.getName()) || nouveauFichier.length()!= testFichier.length()) {
            //Créer le fichier qui manque
                System.out.println("fichier à créer.");
                // Stores the chosen file under its priority name, and on success marks the
                // dashboard cell OK.
                try {
                    sourceFile = new FileInputStream(nouveauFichier);
                    destinationFile = new FileOutputStream("../SON" + comboPrioriteAna.getSelectedItem()
                                + ".wav");

                    byte[] buffer = new byte[512 * 1024];
                    int nbLecture;
                    while ((nbLecture = sourceFile.read(buffer)) != -1) {
                        destinationFile.write(buffer, 0, nbLecture);
                    }
                    sourceFile.close();
                    destinationFile.close();

                    textSourceAna.setText("SON"+comboPrioriteAna.getSelectedItem()+".wav");
                    dest.setText("../");
                    if (nbreLigne == 1)
                        TBNokAna1.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 2)
                        TBNokAna2.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 3)
                        TBNokAna3.setIcon(new ImageIcon("images/OK.png"));
                    else if (nbreLigne == 4)
                        TBNokAna4.setIcon(new ImageIcon("images/OK.png"));

                } catch (FileNotFoundException e) {
                    // A failed copy ends the validation here, so conf.txt and the panel's icon
                    // keep their previous state.
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, e);
                    return;
                }catch (IOException e) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, e);
                    return;
                }

            }

                 //Récupération du contenu du fichier
                String TamponFichierDebut="";
                String TamponFichierFin="";
                try {
                sauvFichier = new RandomAccessFile(conf, "r");

                // Keeps the first 13 + n lines: for ANA2, fifteen lines are kept, so the sixteenth
                // is replaced.
                for (int i=-13;i<nbreLigne;i++) {
                TamponFichierDebut = TamponFichierDebut + sauvFichier.readLine() + "\n";
                }
                int TamponChar = sauvFichier.read();
                System.out.println("Fichier confDebut");
                System.out.println(TamponFichierDebut);
                sauvFichier.readLine();
                TamponChar = sauvFichier.read();
                while (TamponChar != -1) {
                TamponFichierFin = TamponFichierFin + (char) TamponChar;
                TamponChar = sauvFichier.read();
                }
                System.out.println("Fichier confFin");
                System.out.println(TamponFichierFin);

                sauvFichier.close();          
                }
                catch (FileNotFoundException ex) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);
                }

                //Suppression du fichier
                File suppFichier = new File(conf);
                // Deletes before the "rw" open so that no old tail remains.
                suppFichier.delete();
                try {     
                    RandomAccessFile monFichier = new RandomAccessFile(conf, "rw");
                    monFichier.writeBytes(TamponFichierDebut); //On ajoute le début du fichier jusqu'à l'ANA qu'on veut ajouter au fichier conf.txt
                    // Same volume code as for the TOR lines.
                    int tmpVol = comboVolumeAna.getSelectedIndex();
                    tmpVol++;
                    if (tmpVol == 10) {
                        tmpVol = 0;
                    }
                    // Writes "ANAn\t<volume>\t<priority>\n", with 255 for the disabled label.
                    if (comboPrioriteAna.getSelectedItem().equals(sonDesactive))
                        monFichier.writeBytes("ANA"+nbreLigne+"\t"+tmpVol+"\t255\n"); //On ajoute l'ANA qu'on veut ajouter au fichier conf.txt
                    else
                        monFichier.writeBytes("ANA"+nbreLigne+"\t"+tmpVol+"\t"+comboPrioriteAna.getSelectedItem()+"\n"); //On ajoute l'ANA qu'on veut ajouter au fichier conf.txt
                    monFichier.writeBytes(TamponFichierFin); //On ajoute la fin du fichier à partir de l'ANA qu'on veut ajouter au fichier conf.txt
                    TamponFichierDebut="";
                    TamponFichierFin="";
                    monFichier.close();
                    // Updates entry index + 9 of both arrays to the saved values.
                    tabVerifVol[comboFichierAna.getSelectedIndex()+9] = tmpVol;
                    if (comboPrioriteAna.getSelectedItem().equals(sonDesactive))
                        tabVerifPrio[comboFichierAna.getSelectedIndex()+9] = "255";
                    else
                        tabVerifPrio[comboFichierAna.getSelectedIndex()+9] = comboPrioriteAna.getSelectedItem().toString();
                    
                } catch (IOException ex) {Logger.getLogger(ZoneTravail.class.getName()).log(Level.SEVERE, null, ex);}
                
                // Marks the ANA panel as matching the saved line.
                iconeNokAna.setIcon(new ImageIcon("images/OK.png"));
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, stringSelectionnerWav, stringAttention,JOptionPane.WARNING_MESSAGE);
        }
    }
});


}

/**
 * Starts a player on wavefile when none is held, and sets the flag; when one is held, it does
 * nothing.
 */
public void play() {
                
        if(thread == null) {
	        thread = new AePlayWave(wavefile);
	        thread.setFrame(this);
                thread.start();
                flagLecture = true;
	}
}

/**
 * Cancels the held player and clears the flag. thread stays set until onTerminated, so play does
 * nothing until then.
 */
public void stop() {
	
	if(thread != null) {
	        thread.cancel();
                flagLecture = false;
	}
}

/**
 * Forgets the player, clears the flag and puts the play icon back on all three buttons, because
 * the flag does not record which button started the sound.
 */
public void onTerminated() {
        thread = null;
        flagLecture = false;
        
        boutonLectureCan.setIcon(new ImageIcon("images/lecture.png"));
        boutonLectureTor.setIcon(new ImageIcon("images/lecture.png"));
        boutonLectureAna.setIcon(new ImageIcon("images/lecture.png"));
	
}
}
