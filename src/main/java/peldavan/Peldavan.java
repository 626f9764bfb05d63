package peldavan;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window of the configurator. The language and version picked in main decide the button
 * labels, the notice file, which panels open first and which sound buttons appear in the menu.
 */
public class Peldavan extends JFrame{

    // Déclaration des variables de cette classe
    private final JPanel fenetre;
    private final JPanel zoneW;
    private final JPanel enTete;
    private final JPanel menu;
    private final JLabel enTeteEfa;
    private final JLabel enTeteVehicule;
    private final Button menuTor;
    private final Button menuAna;
    private final Button menuCan;
    private final Button menuInfo;
    private final Button menuAide;
    private final Icon iconEfa; // On initialise une icône image de type Icon
    private final Icon imageVehicule; // On initialise un logo image de type Icon
    private final Color buttonColor;
    private ZoneTravail travail;
    /**
     * Default notice, kept when the version matches none of the three names tested in the
     * constructor. The name is relative, so the file is looked up in the working directory.
     */
    private String notice = "CWS-C1-A0-D0-_ - Notice-fr.pdf";

    /**
     * langue is compared with "Allemand" and "Anglais"; any other value, null included, gives the
     * French labels. An unknown version leaves zoneW empty and the menu with only the manual and
     * info buttons.
     */
    public Peldavan(String langue, String version){
    
        // Built first because its panels are placed in zoneW below and again by the menu handlers.
        travail = new ZoneTravail(langue, version);
        zoneW = new JPanel();
        zoneW.setOpaque(false);
        zoneW.setLayout(new GridLayout(2, 1, 20, 20));   // La zone de travail par défaut est une 
                // grille constituée de 2 lignes et 1 colonne.
       
        iconEfa = new ImageIcon(new ImageIcon("images/efa.png").getImage().getScaledInstance(232, 134, Image.SCALE_AREA_AVERAGING));  // Insertion du logo
        // Image paths are relative to the working directory, and both header images are scaled to
        // fixed pixel sizes.
        imageVehicule = new ImageIcon(new ImageIcon("images/bande interface.png").getImage().getScaledInstance(525, 148, Image.SCALE_AREA_AVERAGING));
        enTete = new JPanel();
        enTete.setOpaque(false);
        enTete.setLayout(new BoxLayout(enTete, BoxLayout.X_AXIS)); // On donne un alignement horizontal de l'entête.

        enTeteEfa = new JLabel(iconEfa);   // On initialise une étiquette avec cette icône
        enTeteVehicule = new JLabel(imageVehicule);
        enTete.add(enTeteEfa);  // On ajoute l'étiquette à l'entête
        enTete.add(enTeteVehicule);
        if("Allemand".equals(langue)){
            menuTor = new Button("Standardtöne");   // On définit un bouton Tor.
            menuAna = new Button("variable Töne");   // On définit un bouton Ana.
            menuCan = new Button("CAN-Bus-Töne");   // On définit un bouton Can.
            menuInfo = new Button("Information"); // On définit un bouton Info.
            menuAide = new Button("Handbuch"); // On définit un bouton Aide.
        }
        else if ("Anglais".equals(langue)){
            menuTor = new Button("Classic sounds");   // On définit un bouton Tor.
            menuAna = new Button("Adaptable sounds");   // On définit un bouton Ana.
            menuCan = new Button("CAN bus sounds");   // On définit un bouton Can.
            menuInfo = new Button("About"); // On définit un bouton Info.
            menuAide = new Button("Notice"); // On définit un bouton Aide.
        }
        else{
            menuTor = new Button("Sons classiques");   // On définit un bouton Tor.
            menuAna = new Button("Sons évolutifs");   // On définit un bouton Ana.
            menuCan = new Button("Sons CAN");   // On définit un bouton Can.
            menuInfo = new Button("Infos"); // On définit un bouton Info.
            menuAide = new Button("Notice"); // On définit un bouton Aide.
        }    
        // Captured before any branch below darkens a button, so it holds the default background.
        // The handlers use it to show a button as not selected. Moving this line after the version
        // branches would make the default dark.
        buttonColor = menuTor.getBackground();
        menu = new JPanel();
        menu.setLayout(new BoxLayout(menu, BoxLayout.Y_AXIS)); // On définit un panel menu à alignement vertical.
        // The AWT buttons set no font of their own, so they take this one from the menu panel. If
        // the named font is not installed, Java falls back to a default face.
        menu.setFont(new Font("Qlassik Medium", Font.PLAIN, 20));
        
        // Each version branch sets the notice file for the language and fills zoneW. The first
        // panel added takes the top row of the grid, the second the bottom. Each branch highlights
        // the button whose panels are shown and adds only the sound buttons that apply to that
        // version.
        if("CWS-C1-A0-D0-_".equals(version)){
            if("Allemand".equals(langue)){
                notice = "CWS-C1-A0-D0-_ - Notice-de.pdf";
            }
            else if ("Anglais".equals(langue)){
                notice = "CWS-C1-A0-D0-_ - Notice-en.pdf";
            }
            else{
                notice = "CWS-C1-A0-D0-_ - Notice-fr.pdf";
            }  
            // This version only offers the CAN view, so only menuCan joins the menu.
            zoneW.add(travail.panelChoixCan);   // Le premier panel contenant la configuaration peldavan se 
            zoneW.add(travail.panelChoixSonCan);        // trouve dans une case de la grille (1,2)
            menuCan.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
            menuCan.setForeground(Color.white);
            menu.add(menuCan);  // On ajoute ce bouton dans le panel du menu (menu)
        }
        else if("CWS-C0-A4-D9-N".equals(version)){
            if("Allemand".equals(langue)){
                notice = "CWS-C0-A4-D9-N - Notice-de.pdf";
            }
            else if ("Anglais".equals(langue)){
                notice = "CWS-C0-A4-D9-N - Notice-en.pdf";
            }
            else{
                notice = "CWS-C0-A4-D9-N - Notice-fr.pdf";
            }    
            zoneW.add(travail.panelChoixTor);   // Le premier panel contenant la configuaration peldavan se 
            zoneW.add(travail.panelTableauBordTor);        // trouve dans une case de la grille (1,2)
            menuTor.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
            menuTor.setForeground(Color.white);   // On choisit la couleur de cet élément de menu.
            menu.add(menuTor);  // On ajoute ce bouton dans le panel du menu (menu)
            menu.add(menuAna);  // On ajoute ce bouton dans le panel du menu (menu)
        }
        else if("CWS-C1-A4-D2-HN".equals(version)){
            if("Allemand".equals(langue)){
                notice = "CWS-C1-A4-D2-HN - Notice-de.pdf";
            }
            else if ("Anglais".equals(langue)){
                notice = "CWS-C1-A4-D2-HN - Notice-en.pdf";
            }
            else{
                notice = "CWS-C1-A4-D2-HN - Notice-fr.pdf";
            }    
            zoneW.add(travail.panelChoixCan);   // Le premier panel contenant la configuaration peldavan se 
            zoneW.add(travail.panelChoixSonCan);        // trouve dans une case de la grille (1,2)
            menuCan.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
            menuCan.setForeground(Color.white);
            menu.add(menuCan);  // On ajoute ce bouton dans le panel du menu (menu)
            menu.add(menuTor);  // On ajoute ce bouton dans le panel du menu (menu)
            menu.add(menuAna);  // On ajoute ce bouton dans le panel du menu (menu)
        }
        // Added for every version, below the sound buttons.
        menu.add(menuAide); // On ajoute ce bouton dans le panel du menu (menu)
        menu.add(menuInfo); // On ajoute ce bouton dans le panel du menu (menu)

        // Déclaration de la fenêtre.
        fenetre = new JPanel(); // On définit un panel qui contient le panel du menu et la zone de travail.
        fenetre.setLayout(new BorderLayout(10, 10));    // On fixe une bordure (10,10) au panel global (fenetre).
        fenetre.add(enTete,  BorderLayout.NORTH); //On veut que l'image occupe la partie haute (nord) du panel
        fenetre.add(zoneW, BorderLayout.CENTER);  // On veut cette grille dans la partie centrale du panel global (fenetre)
        fenetre.add(menu, BorderLayout.WEST);    // On veut ce panel menu dans la partie latérale (west) du panel global (fenetre);
        // The window title is the version name exactly as chosen.
        setTitle(version); // On donne ce titre à la fenêtre
        setIconImage(new ImageIcon("images/logoFenetreEFA.png").getImage()); // Insertion du Logo de l'application
        // Closing the main window ends the whole program, including any open Info window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // Fonction qui permet de fermer la fenêtre en cours d'exécution et stopper l'application.
        setSize(800, 600);    // On donne à la fenêtre une taille de 800 par 600.
        setLocation(200, 200); // On place la fenêtre à la position (200, 200) de l'écran.
        add(fenetre);  // On ajoute dans la fenêtre le panel global (fenetre)
        
        // The three sound handlers follow one pattern. They highlight their own button, reset the
        // other four to buttonColor on black text, and swap the two panels shown in zoneW. Only
        // one button ever looks selected.
        menuTor.addActionListener(new ActionListener()  // On ajoute une implémentation sur l'évènement click du bouton
                                                        // On crée ici une classe anonyme (à manier avec précaution)
            {
                @Override
                public void actionPerformed(ActionEvent event)  // Cette prodécure se déclenche dès l'action effectuée
                {
                    menuTor.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
                    menuTor.setForeground(Color.white);
                    menuAna.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAna.setForeground(Color.black);
                    menuCan.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuCan.setForeground(Color.black);
                    menuAide.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAide.setForeground(Color.black);
                    menuInfo.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuInfo.setForeground(Color.black);
                    // Emptying zoneW first keeps it at exactly two children before the new pair is
                    // added.
                    zoneW.removeAll();  // On vide la zone de travail (zoneW)
                    zoneW.repaint();    // On rafraichit la zone de travail
                    // Same grid as in the constructor; keep the two in step so switching views
                    // does not change the layout.
                    zoneW.setLayout(new GridLayout(2, 1, 20, 20));   // La zone de travail illustrée est une 
                // grille constituée de 2 lignes et 1 colonne.                    
                    zoneW.add(travail.panelChoixTor);   // Le premier panel contenant les img à changer se 
                    zoneW.add(travail.panelTableauBordTor);        // remplit dans une case de la grille (1,2)
                    // Needed after adding components, or the new panels are not laid out until
                    // something else triggers a layout.
                    zoneW.revalidate();    // On valide la zone de travail
                }
            }
        );
        menuAna.addActionListener(new ActionListener()  // On ajoute une implémentation sur l'évènement click du bouton
                                                        // On crée ici une classe anonyme (à manier avec précaution)
            {
                @Override
                public void actionPerformed(ActionEvent event)  // Cette prodécure se déclenche dès l'action effectuée
                {
                    menuAna.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
                    menuAna.setForeground(Color.white);
                    menuTor.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuTor.setForeground(Color.black);
                    menuCan.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuCan.setForeground(Color.black);
                    menuAide.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAide.setForeground(Color.black);
                    menuInfo.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuInfo.setForeground(Color.black);
                    zoneW.removeAll();  // On vide la zone de travail (zoneW)
                    zoneW.repaint();    // On rafraichit la zone de travail
                    zoneW.setLayout(new GridLayout(2, 1, 20, 20));   // La zone de travail illustrée est une 
                // grille constituée de 2 lignes et 1 colonne.                    
                    zoneW.add(travail.panelChoixAna);   // Le premier panel contenant les img à changer se 
                    zoneW.add(travail.panelTableauBordAna);        // remplit dans une case de la grille (1,2)
                    zoneW.revalidate();    // On valide la zone de travail
                }
            }
        );
        
        menuCan.addActionListener(new ActionListener()  // On ajoute une implémentation sur l'évènement click du bouton
                                                        // On crée ici une classe anonyme (à manier avec précaution)
            {
                @Override
                public void actionPerformed(ActionEvent event)  // Cette prodécure se déclenche dès l'action effectuée
                {
                    menuCan.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
                    menuCan.setForeground(Color.white);
                    menuTor.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuTor.setForeground(Color.black);
                    menuAna.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAna.setForeground(Color.black);
                    menuAide.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAide.setForeground(Color.black);
                    menuInfo.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuInfo.setForeground(Color.black);
                    zoneW.removeAll();  // On vide la zone de travail (zoneW)
                    zoneW.repaint();    // On rafraichit la zone de travail
                    zoneW.setLayout(new GridLayout(2, 1, 20, 20));   // La zone de travail illustrée est une 
                // grille constituée de 2 lignes et 1 colonne.                    
                    zoneW.add(travail.panelChoixCan);   // Le premier panel contenant les img à changer se 
                    zoneW.add(travail.panelChoixSonCan);        // remplit dans une case de la grille (1,2)
                    zoneW.revalidate();    // On valide la zone de travail
                }
            }
        );
        menuInfo.addActionListener(new ActionListener()  // On ajoute une implémentation sur l'évènement click du bouton
                                                        // On crée ici une classe anonyme (à manier avec précaution)
            {
                @Override
                public void actionPerformed(ActionEvent event)  // Cette prodécure se déclenche dès l'action effectuée
                {
                    // Only the highlight changes here; zoneW keeps whatever view was last shown.
                    menuInfo.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
                    menuInfo.setForeground(Color.white);
                    menuTor.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuTor.setForeground(Color.black);
                    menuAna.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAna.setForeground(Color.black);
                    menuAide.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAide.setForeground(Color.black);
                    menuCan.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuCan.setForeground(Color.black);
                    // Each click opens a new Info window. Closing one only hides it, so earlier
                    // ones are not freed.
                    Info pageInfo = new Info();
                    pageInfo.setVisible(true);

                }
            }
        );
        menuAide.addActionListener(new ActionListener()  // On ajoute une implémentation sur l'évènement click du bouton
                                                        // On crée ici une classe anonyme (à manier avec précaution)
            {
                @Override
                public void actionPerformed(ActionEvent event)  // Cette prodécure se déclenche dès l'action effectuée
                {
                    // As with Info, the working zone is left unchanged.
                    menuAide.setBackground(Color.DARK_GRAY);   // On choisit la couleur de cet élément de menu.
                    menuAide.setForeground(Color.white);
                    menuTor.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuTor.setForeground(Color.black);
                    menuAna.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuAna.setForeground(Color.black);
                    menuInfo.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuInfo.setForeground(Color.black);
                    menuCan.setBackground(buttonColor);   // On choisit la couleur de cet élément de menu.
                    menuCan.setForeground(Color.black);  
                    // Without desktop OPEN support a click does nothing and nothing is shown to
                    // the user.
                    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
                    {
                        try
                        {
                            // Opens the notice with the system's default application for PDF
                            // files. An IOException, for example when no application can open it,
                            // is only logged.
                            Desktop.getDesktop().open(new File(notice));
                        } catch (IOException ex)
                        {
                            Logger.getLogger(Peldavan.class.getName()).log(Level.SEVERE, null, ex);
                        }    
                    }           
                }
            }
        );

        
    }
            
    /**
     * Asks for the language, then the version, in two dialogs. Cancelling either one, or getting
     * an empty value, exits with status 0 before any window is built.
     */
    public static void main(String[] args)  // Fonction Principale d'exécution -- Programme principal
    {
        // These strings must match the literals the constructor compares against. A changed
        // spelling falls through to the French or no-version branches.
        String[] peldavanLangue = {"Français","Anglais","Allemand"};  // On définit un array (tableau) de type String pour regrouper les différentes info des la configuration
        String[] peldavanVersion = {"CWS-C1-A0-D0-_","CWS-C0-A4-D9-N","CWS-C1-A4-D2-HN"};
        // Given an array of choices, the dialog shows a list and returns the chosen element, or
        // null on cancel.
        String langue = (String)JOptionPane.showInputDialog(null, "Choisissez une langue : ", "Langue", JOptionPane.QUESTION_MESSAGE, null, peldavanLangue, peldavanLangue[0]); // On a une fenêtre du choix de la langue
        if (langue == null || langue.equals("")){ // Si la valeur langue reste vide la fenêtre se ferme et le programme s'arrète 
            System.exit(0);
        }
        else  // On a une fenêtre du choix de la version.
        { 
            String strChoixVersion = "";
            if("Français".equals(langue)){
                strChoixVersion = "Veuillez choisir la version de l'Peldavan";
            }
            else if ("Anglais".equals(langue)){
                strChoixVersion = "Please choose an Peldavan version";
            }
            else{
                strChoixVersion = "Wählen Sie bitte die Version des Adaptalarms aus";
            }    
            String version = (String)JOptionPane.showInputDialog(null, strChoixVersion, "Version", JOptionPane.QUESTION_MESSAGE, null, peldavanVersion, peldavanVersion[0]); // On a une fenêtre du choix de la version
            if (version == null || version.equals("")){
                System.exit(0);
            }
            else   // Si le choix de la version existe (n'est pas vide) on passe au choix du CWS avec la variable version pour passer la donnée
            {
                Peldavan peldavan = new Peldavan(langue, version);    // On instencie les deux paramètres langue et version
                peldavan.setVisible(true); 
            }
        }
    }
}
