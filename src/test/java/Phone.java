import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.app.Headless;

/**
 * Runs T50MMidlet headless in this JVM against a stand-in chat server on this machine, and drives it
 * the way a user does: keys go through ChatCanvas.keyPressed, what is shown is read off the canvas.
 * The server list is written with the app's own T50MMidlet.saveIps/savePorts before the session starts.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public static ChatServer server;

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Starts the server and the app; with a language index ≥ 0 the language choice is made beforehand. */
    public static void start(int language) throws Exception {
        server = new ChatServer(0);
        server.start();
        Headless.main(new String[] {"--usesystemclassloader", "T50MMidlet"});
        SeedServerList.seed("127.0.0.1", server.port);
        if (language >= 0) {
            T50MMidlet.writeLang(language);
        }
        waitFor("the app is up", new Check() {
            public boolean ok() {
                return ChatCanvas.instance != null && active() != null;
            }
        });
    }

    public static ChatCanvas canvas() {
        return ChatCanvas.instance;
    }

    public static Screen2 active() {
        try {
            Method m = ChatCanvas.class.getDeclaredMethod("currentScreen");
            m.setAccessible(true);
            return canvas().screens == null ? null : (Screen2) m.invoke(canvas());
        } catch (Exception e) {
            return null;
        }
    }

    /** The first open screen of this class, or null. */
    public static Screen2 screen(Class type) {
        for (int i = 0; canvas().screens != null && i < canvas().screens.size(); i++) {
            if (type.isInstance(canvas().screens.elementAt(i))) {
                return (Screen2) canvas().screens.elementAt(i);
            }
        }
        return null;
    }

    private static Object field(String name) {
        try {
            Field f = ChatCanvas.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(canvas());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the pop-up on screen, or null when none is shown. */
    public static String popup() {
        if (!((Boolean) field("showMenu")).booleanValue() || ((Boolean) field("listMode")).booleanValue()) {
            return null;
        }
        String[] lines = (String[]) field("popupLines");
        StringBuffer s = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            s.append(i > 0 ? " " : "").append(lines[i]);
        }
        return s.toString();
    }

    public static void key(int code) throws InterruptedException {
        canvas().keyPressed(code);
        Thread.sleep(60);
        canvas().keyReleased(code);
        Thread.sleep(120);
    }

    /** Moves the focus to a widget of the active screen and presses fire on it. */
    public static void click(final Widget2 w) throws Exception {
        waitFor("the widget's screen is shown", new Check() {
            public boolean ok() {
                return active() == w.parent;
            }
        });
        w.parent.focusWidget(w);
        key(FIRE);
    }

    /** Types into a text field as the native text box hands the text back. */
    public static void type(TextField f, String text) {
        f.setText(text);
    }

    public static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting until " + what + " (pop-up: " + popup() + ", screen: "
            + (active() == null ? null : active().title) + ")");
    }

    public static void waitForPopup(final String text) throws Exception {
        waitFor("the pop-up says \"" + text + "\"", new Check() {
            public boolean ok() {
                return popup() != null && popup().indexOf(text) >= 0;
            }
        });
    }

    public static void waitForScreen(final Class type) throws Exception {
        waitFor(type.getName() + " is shown", new Check() {
            public boolean ok() {
                return type.isInstance(active());
            }
        });
    }
}
