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
        // a phone of its own for each test JVM: memory card and SMS record under a fresh home
        java.io.File base = new java.io.File(System.getProperty("user.home"));
        base.mkdirs();
        java.io.File home = java.io.File.createTempFile("phone", "", base);
        home.delete();
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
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

    public static Screen active() {
        try {
            Method m = ChatCanvas.class.getDeclaredMethod("currentScreen");
            m.setAccessible(true);
            return canvas().screens == null ? null : (Screen) m.invoke(canvas());
        } catch (Exception e) {
            return null;
        }
    }

    /** The first open screen of this class, or null. */
    public static Screen screen(Class type) {
        for (int i = 0; canvas().screens != null && i < canvas().screens.size(); i++) {
            if (type.isInstance(canvas().screens.elementAt(i))) {
                return (Screen) canvas().screens.elementAt(i);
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
    public static void click(final Widget w) throws Exception {
        waitFor("the widget's screen is shown with no pop-up over it", new Check() {
            public boolean ok() {
                return active() == w.parent && popup() == null;
            }
        });
        w.parent.focusWidget(w);
        key(FIRE);
    }

    /** Types into a text field as the native text box hands the text back. */
    public static void type(TextField f, String text) {
        f.setText(text);
    }

    /** Picks an item of the pop-up choice list on screen (a "Menu"), moving down to it and pressing fire. */
    public static void choose(final String item) throws Exception {
        waitFor("a choice list with \"" + item + "\" is shown", new Check() {
            public boolean ok() {
                return ((Boolean) field("listMode")).booleanValue() && ((java.util.Vector) field("listItems")).contains(item);
            }
        });
        int index = ((java.util.Vector) field("listItems")).indexOf(item);
        while (((Integer) field("listSelected")).intValue() != index) {
            key(DOWN);
        }
        key(FIRE);
    }

    /** The widget of this screen showing this text (a link, button or label), or null. */
    public static Widget widget(Screen s, String text) {
        for (int i = 0; i < s.items.size(); i++) {
            Object w = s.items.elementAt(i);
            String[] names = {"text", "caption"};
            for (int n = 0; n < names.length; n++) {
                try {
                    Field f = w.getClass().getDeclaredField(names[n]);
                    f.setAccessible(true);
                    if (text.equals(f.get(w))) {
                        return (Widget) w;
                    }
                } catch (NoSuchFieldException e) {
                    // this widget shows no such text
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /**
     * Starts the app again after it has ended (as a user does after "Restart now?"), in the same emulator, so its
     * record stores are kept. The ended app's connection is closed first, as the phone does when a MIDlet ends.
     */
    public static void restart() throws Exception {
        final ChatCanvas old = canvas();
        final T50MMidlet midlet = T50MMidlet.instance;
        waitFor("the app has ended", new Check() {
            public boolean ok() {
                return org.microemu.MIDletBridge.getCurrentMIDlet() != midlet;
            }
        });
        Thread reader = Network.readerThread;
        Network.disconnect();
        if (reader != null) {
            reader.join(5000);
        }
        // a new process starts with the splash count at 0, so the splash runs its ticks before the app's init
        Field splash = SplashScreen.class.getDeclaredField("paintCount");
        splash.setAccessible(true);
        splash.setInt(null, 0);
        Field f = org.microemu.app.Common.class.getDeclaredField("instance");
        f.setAccessible(true);
        ((org.microemu.app.Common) f.get(null)).initMIDlet(true);
        waitFor("the app is up again", new Check() {
            public boolean ok() {
                return canvas() != old && active() != null;
            }
        });
    }

    public static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            try {
                if (check.ok()) {
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                // the app was refilling the list the check reads: look again
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting until " + what + " (pop-up: " + popup() + ", screen: "
            + (active() == null ? null : active().title) + ")");
    }

    public static void waitForPopup(final String text) throws Exception {
        waitFor("the pop-up says \"" + text + "\"", new Check() {
            public boolean ok() {
                String shown = popup();
                return shown != null && shown.indexOf(text) >= 0;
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

    /**
     * Logs the app in as this member through the Login tab as a user does: the terms of use are agreed when shown,
     * and the "fill all profile" pop-up is closed. Returns once the main tabs are up.
     */
    public static void login(final String id, String password) throws Exception {
        waitForScreen(LoginScreen.class);
        waitFor("the \"connecting\" pop-up is closed", new Check() {
            public boolean ok() {
                return popup() == null;
            }
        });
        LoginScreen login = (LoginScreen) active();
        type(login.userNameField, id);
        type(login.loginPasswordField, password);
        click(login.loginPasswordField);
        waitFor(id + " is logged in", new Check() {
            public boolean ok() throws Exception {
                if (active() instanceof TermsOfUseScreen) {
                    key(SOFT_LEFT);
                }
                return server.online(id) != null && canvas().buddyList != null;
            }
        });
        if (!server.account(id).profileComplete) {
            waitForPopup("Please fill all profile");
            key(FIRE);
        }
    }

    /** The n-th (from 0) text field of a screen, or null. */
    public static TextField textField(Screen s, int n) {
        for (int i = 0; i < s.items.size(); i++) {
            if (s.items.elementAt(i) instanceof TextField && n-- == 0) {
                return (TextField) s.items.elementAt(i);
            }
        }
        return null;
    }

    /** After login: "Continue >>" on the welcome questionnaire when it is still tab 0; the home menu is then shown. */
    public static HomeScreen home() throws Exception {
        Screen welcome = screen(WelcomeScreen.class);
        if (welcome != null) {
            canvas().selectByName(welcome.title);
            click(widget(welcome, LocalizedStrings.getContinueLabel()));
        } else {
            canvas().selectByName(screen(HomeScreen.class).title);
        }
        waitForScreen(HomeScreen.class);
        return (HomeScreen) active();
    }

    /** Home menu → "My friendlist", once the server's friend list has arrived: the Friends tab. */
    public static BuddyListScreen friends() throws Exception {
        waitFor("the friend list has arrived", new Check() {
            public boolean ok() {
                return canvas().buddyList != null && !canvas().buddyList.list.busy;
            }
        });
        click(widget(home(), LocalizedStrings.getFriendListLabel()));
        waitForScreen(BuddyListScreen.class);
        return (BuddyListScreen) active();
    }

    /** The private chat tab (ChatRoom) with this member, once it is open. */
    public static ChatRoom chat(final String id) throws Exception {
        waitFor("the chat tab of " + id + " is open", new Check() {
            public boolean ok() {
                return canvas().findScreen(id) instanceof ChatRoom;
            }
        });
        return (ChatRoom) canvas().findScreen(id);
    }

    /** The lines of a chat tab as drawn, without the colour and smiley marker characters (a smiley shows as '@'). */
    public static String chatLines(ChatRoom room) throws Exception {
        Field f = ChatView.class.getDeclaredField("lines");
        f.setAccessible(true);
        java.util.Vector lines = (java.util.Vector) f.get(room.chatView);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            for (int k = 0; k < line.length(); k++) {
                char c = line.charAt(k);
                s.append(c >= 61000 && c < 63000 ? "" : c >= 60000 && c < 61000 ? "@" : String.valueOf(c));
            }
            s.append('\n');
        }
        return s.toString();
    }

    /** The lcdui screen the phone shows now: the app's canvas, or the camera or the file browser over it. */
    public static javax.microedition.lcdui.Displayable shown() {
        return javax.microedition.lcdui.Display.getDisplay(T50MMidlet.instance).getCurrent();
    }

    /** The lcdui command with this label on the screen shown (for a list, its select command too), or null. */
    private static javax.microedition.lcdui.Command command(javax.microedition.lcdui.Displayable d, String label)
            throws Exception {
        Method m = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        java.util.Vector all = new java.util.Vector((java.util.Vector) m.invoke(d));
        if (d instanceof javax.microedition.lcdui.List) {
            Field f = javax.microedition.lcdui.List.class.getDeclaredField("selCommand");
            f.setAccessible(true);
            all.addElement(f.get(d));
        }
        for (int i = 0; i < all.size(); i++) {
            javax.microedition.lcdui.Command c = (javax.microedition.lcdui.Command) all.elementAt(i);
            if (c != null && c.getLabel().equals(label)) {
                return c;
            }
        }
        return null;
    }

    /** Presses the soft key of this lcdui command (the camera's or file browser's "OK", "Cancel") once it is shown. */
    public static void command(final String label) throws Exception {
        waitFor("a screen with the command " + label + " is shown", new Check() {
            public boolean ok() throws Exception {
                return shown() != null && command(shown(), label) != null;
            }
        });
        javax.microedition.lcdui.Displayable d = shown();
        Method m = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommandListener");
        m.setAccessible(true);
        ((javax.microedition.lcdui.CommandListener) m.invoke(d)).commandAction(command(d, label), d);
    }

    /** In the lcdui list shown (the file browser), moves to this entry once it is listed and selects it ("OK"). */
    public static void pick(final String entry) throws Exception {
        waitFor("the list shown has " + entry, new Check() {
            public boolean ok() {
                return shown() instanceof javax.microedition.lcdui.List && entries().contains(entry);
            }
        });
        ((javax.microedition.lcdui.List) shown()).setSelectedIndex(entries().indexOf(entry), true);
        command("OK");
    }

    /** The entries of the lcdui list shown. */
    public static java.util.Vector entries() {
        java.util.Vector v = new java.util.Vector();
        if (shown() instanceof javax.microedition.lcdui.List) {
            javax.microedition.lcdui.List l = (javax.microedition.lcdui.List) shown();
            for (int i = 0; i < l.size(); i++) {
                v.addElement(l.getString(i));
            }
        }
        return v;
    }

    /** Puts a file on the phone's memory card (MicroEmulator's JSR-75 file system under user.home), e.g. "e/Pictures/a.png". */
    public static java.io.File card(String path, byte[] data) throws java.io.IOException {
        java.io.File f = new java.io.File(System.getProperty("user.home"), ".microemulator/filesystem/" + path);
        f.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    /** A PNG picture of this size (colour squares of block×block pixels; 1 for a fine, hardly compressible ramp). */
    public static byte[] png(int w, int h, int block) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, (x / block * block * 255 / w) << 16 | (y / block * block * 255 / h) << 8 | 0x80);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A second logged-in member: a tiny client on its own socket that logs in with Wire frames, sends frames and
     * keeps every frame the server sends it, so a test can wait for one.
     */
    public static final class Peer {
        public final String id;
        private final java.net.Socket socket;
        private final java.io.DataInputStream in;
        private final java.util.Vector frames = new java.util.Vector();

        /** Connects to the test's server and logs in (visible); the account must exist. */
        public Peer(String id, String password) throws Exception {
            this.id = id;
            socket = new java.net.Socket("127.0.0.1", server.port);
            in = new java.io.DataInputStream(new java.io.BufferedInputStream(socket.getInputStream()));
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    try {
                        Wire w;
                        while ((w = Wire.read(in)) != null) {
                            synchronized (frames) {
                                frames.addElement(w);
                                frames.notifyAll();
                            }
                        }
                    } catch (java.io.IOException e) {
                        // the connection ended
                    }
                }
            }, "peer-" + id);
            reader.setDaemon(true);
            reader.start();
            send(new Wire(1016, 1).putInt(0));
            send(new Wire(35, 1).putStr(Base64.encodeReversed(id)).putStr(Base64.encodeReversed(password)).putInt(1));
            if (!next(37, 1).readBool()) {
                throw new IllegalStateException("peer " + id + " could not log in");
            }
        }

        public void send(Wire w) throws java.io.IOException {
            synchronized (socket) {
                socket.getOutputStream().write(w.frame());
                socket.getOutputStream().flush();
            }
        }

        /** The oldest received frame of this type and cmd not yet taken, waiting up to 15 s for it. */
        public Wire next(int type, int cmd) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            synchronized (frames) {
                while (true) {
                    for (int i = 0; i < frames.size(); i++) {
                        Wire w = (Wire) frames.elementAt(i);
                        if (w.type == type && w.cmd == cmd) {
                            frames.removeElementAt(i);
                            return w;
                        }
                    }
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        throw new AssertionError("peer " + id + " got no frame (" + type + "," + cmd + ")");
                    }
                    frames.wait(left);
                }
            }
        }

        /** Whether a frame of this type and cmd has arrived and not been taken. */
        public boolean has(int type, int cmd) {
            synchronized (frames) {
                for (int i = 0; i < frames.size(); i++) {
                    Wire w = (Wire) frames.elementAt(i);
                    if (w.type == type && w.cmd == cmd) {
                        return true;
                    }
                }
                return false;
            }
        }

        /** Logs out (79) and closes the socket. */
        public void close() throws java.io.IOException {
            send(new Wire(79, 1));
            socket.close();
        }
    }

    /** A field of an object or of its superclasses, private ones too. */
    public static Object get(Object o, String name) throws Exception {
        Class c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static void waitForLine(final ChatRoom room, final String text) throws Exception {
        waitFor("the chat shows \"" + text + "\"", new Check() {
            public boolean ok() throws Exception {
                return chatLines(room).indexOf(text) >= 0;
            }
        });
    }

    /** On the Friends tab: moves to a buddy's row and opens its menu. */
    public static void buddyMenu(String id) throws Exception {
        GroupListPanel list = canvas().buddyList.list;
        for (int i = 0; i < 10 && (list.getSelectedItem() == null || !id.equals(list.getSelectedItem().label)); i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    /** Home menu → "Friends near you!": the members list. */
    public static SearchScreen nearby() throws Exception {
        click(widget(home(), LocalizedStrings.getNearbyFriendsLabel()));
        waitForScreen(SearchScreen.class);
        return (SearchScreen) active();
    }

}
