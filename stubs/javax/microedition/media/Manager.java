// Stands in for JSR-135 (Mobile Media API) javax.microedition.media.Manager, in place of the one in the
// MicroEmulator 2.0.4 jar, which plays audio but returns no player for a locator, so it has no camera.
// Here "capture://image" and "capture://video" give the phone's camera (CapturePlayer); audio streams and
// tones are played as the MicroEmulator Manager plays them.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

public final class Manager {
    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    private static final PCTone pcTone = new PCTone();

    public static String[] getSupportedContentTypes(String protocol) {
        if (protocol == null || protocol.equals("capture")) {
            return new String[] {"image/png", "video/x-camera"};
        }
        return new String[0];
    }

    public static String[] getSupportedProtocols(String contentType) {
        return new String[] {"capture"};
    }

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator == null) {
            throw new IllegalArgumentException("locator is null");
        }
        if (locator.startsWith("capture://image") || locator.startsWith("capture://video")) {
            return new CapturePlayer(locator);
        }
        throw new MediaException("no player for " + locator);
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
            SampledAudioPlayer player = new SampledAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        if (type.equals("audio/midi")) {
            MidiAudioPlayer player = new MidiAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        return null;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
        pcTone.play(note, duration, volume);
    }
}
