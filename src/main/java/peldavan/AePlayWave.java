package peldavan;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingUtilities;

/**
 * Player of one WAV file in its own thread. It plays the file to its end or until cancel(), then
 * in every case hands back to the panel through onTerminated(), on the Swing thread, so that the
 * lecture button that started it has already shown the stop icon.
 */
public class AePlayWave extends Thread {

private final String filename;
private ZoneTravail frame;
private volatile boolean annule = false;

public AePlayWave(String wavfile) {
        filename = wavfile;
}

public void setFrame(ZoneTravail zone) {
        frame = zone;
}

/**
 * Stops the sound at the next block; the thread then ends and calls onTerminated.
 */
public void cancel() {
        annule = true;
}

@Override
public void run() {
        try (AudioInputStream flux = AudioSystem.getAudioInputStream(new File(filename));
             SourceDataLine ligne = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, flux.getFormat()))) {
                ligne.open(flux.getFormat());
                ligne.start();
                // AudioInputStream only returns whole frames, so each block can be written as is.
                byte[] tampon = new byte[4096];
                int nbLecture;
                while (!annule && (nbLecture = flux.read(tampon, 0, tampon.length)) != -1) {
                        ligne.write(tampon, 0, nbLecture);
                }
                if (!annule) {
                        ligne.drain();
                }
        } catch (UnsupportedAudioFileException | LineUnavailableException | IllegalArgumentException | IOException ex) {
                Logger.getLogger(AePlayWave.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
                SwingUtilities.invokeLater(frame::onTerminated);
        }
}
}
