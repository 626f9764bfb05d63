/*
 * Builds a small information window with a version label at the top, an image in the centre and
 * two link labels at the bottom. Each link label gets a mouse listener that opens the address in
 * the default browser when clicked, and shows a hand cursor while the pointer is over it. All
 * layout and wiring happen in the constructor, and the frame is hidden, not disposed, when closed.
 */
package peldavan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The constructor builds the whole component tree, so a window shown with setVisible(true) is
 * complete.
 */
public class Info extends JFrame
{

    private final JLabel labelInfo;
    /**
     * The text is shown as given. It is made bold at 16 points at the start of the constructor and
     * placed at the top of the border layout.
     */
    private final JLabel labelVersion = new JLabel("PELDAVAN_V08", JLabel.CENTER);
    private final JLabel labelLienEfaControl;
    private final JLabel labelLienPeldavan;
    private final JPanel panelText;
    private final JPanel panelInfo;
    private final Icon imageInfo;

    public Info()
    {
        labelVersion.setFont(new Font("Default", Font.BOLD, 16));
        // The path is relative, so it is resolved against the working directory. If the file is
        // missing, ImageIcon does not throw and the label just shows no picture.
        imageInfo = new ImageIcon("images/InfoInterface.png");
        labelInfo = new JLabel(imageInfo);
        labelLienEfaControl = new JLabel("www.site-societe.example");
        labelLienEfaControl.setForeground(Color.blue);
        labelLienPeldavan = new JLabel("www.site-produit.example");
        labelLienPeldavan.setForeground(Color.blue);
        panelText = new JPanel();
        panelInfo = new JPanel();
        setTitle("Information...");
        setIconImage(new ImageIcon("images/logoFenetreEFA.png").getImage()); // Insertion du Logo de l'application
        setDefaultCloseOperation(HIDE_ON_CLOSE); // La fenêtre est masquée à la fermeture, sans arrêter l'application.
        panelText.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
        panelText.add(labelLienEfaControl);
        panelText.add(labelLienPeldavan);
        panelInfo.setLayout(new BorderLayout(5, 10));
        panelInfo.add(labelVersion, BorderLayout.NORTH);
        panelInfo.add(labelInfo, BorderLayout.CENTER);
        panelInfo.add(panelText, BorderLayout.SOUTH);
        add(panelInfo);
        // pack() sizes the frame from the preferred sizes of the image and labels. Adding the
        // listeners afterwards does not change the layout.
        pack();
        labelLienEfaControl.addMouseListener(new MouseListener()
        // On veut que ce lien soit cliquable de façon à lancer une page Web dans le logiciel de navigation par défaut
        // et de changer le curseur lorsqu'il est sur la zone cliquable.
        {
            private Cursor cursor;

            @Override
            public void mouseClicked(MouseEvent me)
            {
                System.out.println(me);
                // Both checks are needed: browse() throws UnsupportedOperationException where the
                // desktop or the BROWSE action is missing. Here such a platform just ignores the
                // click.
                if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                {
                    try
                    {
                        URI uri = new URI("http://" + labelLienEfaControl.getText());
                        Desktop.getDesktop().browse(uri);
                    } catch (URISyntaxException | IOException ex)
                    {
                        // A malformed address or a failed browser launch is only logged at SEVERE.
                        // The window stays open and nothing is shown to the user.
                        Logger.getLogger(Info.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
            }

            @Override
            public void mousePressed(MouseEvent me)
            {
            }

            @Override
            public void mouseReleased(MouseEvent me)
            {
            }

            @Override
            public void mouseEntered(MouseEvent me)
            {
                // The cursor is set on panelText, not on the label, so the hand shows over the
                // whole bottom panel until mouseExited restores the default.
                cursor = new Cursor(Cursor.HAND_CURSOR);
                panelText.setCursor(cursor);
            }

            @Override
            public void mouseExited(MouseEvent me)
            {
                cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                panelText.setCursor(cursor);
            }
        }
        );
        // Works the same way as the first link's listener, but builds its URI from
        // labelLienPeldavan's own text.
        labelLienPeldavan.addMouseListener(new MouseListener()
        // On veut que ce lien soit cliquable de façon à lancer une page Web dans le logiciel de navigation par défaut
        // et de changer le curseur lorsqu'il est sur la zone cliquable.
        {
            private Cursor cursor;

            @Override
            public void mouseClicked(MouseEvent me)
            {
                System.out.println(me);
                if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                {
                    try
                    {
                        URI uri = new URI("http://" + labelLienPeldavan.getText());
                        Desktop.getDesktop().browse(uri);
                    } catch (URISyntaxException | IOException ex)
                    {
                        Logger.getLogger(Info.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
            }

            @Override
            public void mousePressed(MouseEvent me)
            {
            }

            @Override
            public void mouseReleased(MouseEvent me)
            {
            }

            @Override
            public void mouseEntered(MouseEvent me)
            {
                cursor = new Cursor(Cursor.HAND_CURSOR);
                panelText.setCursor(cursor);
            }

            @Override
            public void mouseExited(MouseEvent me)
            {
                cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                panelText.setCursor(cursor);
            }
        }
        );
    }
}
