import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The download link (149, J28): a client reporting an older version than the stand-in's newest gets the Download
 * screen; "Download now" hands the link to the phone and ends the app. The same version gets no such screen.
 */
public class DownloadTest {

    @Test
    public void newerVersion() throws Exception {
        final Vector asked = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                asked.addElement(text);
            }
        });
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.newestVersion = "0.010";
        Phone.server.downloadUrl = "http://127.0.0.1:8080/vihuni-0.020.jad";
        Phone.login("alice", "secret");
        Phone.waitForScreen(WelcomeScreen.class);
        Thread.sleep(1000);
        assertNull(Phone.screen(PlatformLinkScreen.class));

        Phone.canvas().logout();
        Phone.server.newestVersion = "0.020";
        Phone.login("alice", "secret");
        Phone.waitForScreen(PlatformLinkScreen.class);
        Screen download = Phone.active();
        assertEquals("Download ", download.title);
        Phone.click(Phone.widget(download, LocalizedStrings.getDownloadLabel()));
        Phone.waitFor("the app has ended", new Phone.Check() {
            public boolean ok() throws Exception {
                return ended();
            }
        });
        Phone.waitFor("the phone was asked to open the link", new Phone.Check() {
            public boolean ok() {
                return asked.size() > 0;
            }
        });
        assertEquals("MIDlet requests that the device handle the following URL: http://127.0.0.1:8080/vihuni-0.020.jad",
            asked.elementAt(0));
        assertNull(Phone.screen(PlatformLinkScreen.class));
    }

    /** The MIDlet told the phone it has ended (notifyDestroyed). */
    static boolean ended() throws Exception {
        java.lang.reflect.Field f = javax.microedition.midlet.MIDlet.class.getDeclaredField("destroyed");
        f.setAccessible(true);
        return f.getBoolean(T50MMidlet.instance);
    }
}
