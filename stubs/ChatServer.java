// Stand-in for the Vihuni chat server (the real one can't be had): a plain Java SE program that
// listens on 127.0.0.1 at the port given on its command line and speaks shared/PROTOCOL.md, with its
// state (accounts, buddies, messages, rooms, profiles, photos, blogs, items) held in memory.
// Every answer is computed from that state and from what the clients send.
//
//   java -cp target/classes ChatServer <port> [--admin <id>]... [--inactive <id>]...
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class ChatServer {

    /** One member account and everything the server keeps for it. */
    public static final class Account {
        public final String id;
        public String password;
        public final String fullName;
        public final String invitedBy;
        public long money;
        public int level;
        public int flags;
        public int vip;
        public boolean activated = true;
        public boolean locked;
        public boolean profileComplete;
        public boolean bonusPaid;
        public int language;
        public int profileVersion = 1;
        public int avatarSlot = 1;
        public byte[] avatar;
        /** Profile fields by field id (PROTOCOL §5.1): String, Integer, byte[] or int[7]. */
        public final Map<Integer, Object> fields = new LinkedHashMap<Integer, Object>();
        /** Buddy groups in order; each holds the buddies' ids. */
        public final Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
        /** Buddies asked for but not yet agreed (shown as "waiting for accept"). */
        public final List<String> waiting = new ArrayList<String>();
        public final List<String> blacklist = new ArrayList<String>();
        /** Friend requests to deliver at the next login. */
        public final List<String> requests = new ArrayList<String>();
        /** Private lines kept while offline: {from, text}. */
        public final List<String[]> offline = new ArrayList<String[]>();
        public final List<Comment> guestbook = new ArrayList<Comment>();
        public final List<Photo> photos = new ArrayList<Photo>();
        public final List<BlogEntry> blog = new ArrayList<BlogEntry>();
        public final List<Item> items = new ArrayList<Item>();

        Account(String id, String password, String fullName, String invitedBy) {
            this.id = id;
            this.password = password;
            this.fullName = fullName;
            this.invitedBy = invitedBy;
            fields.put(Integer.valueOf(0), fullName);
            groups.put("Friends", new ArrayList<String>());
        }

        public String text(int field) {
            Object v = fields.get(Integer.valueOf(field));
            return v instanceof String ? (String) v : "";
        }

        public int number(int field, int unset) {
            Object v = fields.get(Integer.valueOf(field));
            return v instanceof Integer ? ((Integer) v).intValue() : unset;
        }

        public String groupOf(String buddy) {
            for (Map.Entry<String, List<String>> e : groups.entrySet()) {
                if (e.getValue().contains(buddy)) {
                    return e.getKey();
                }
            }
            return null;
        }

        /** Age from the birthday field, -1 when unset. */
        public int age() {
            Object v = fields.get(Integer.valueOf(3));
            if (!(v instanceof int[]) || ((int[]) v)[0] <= 1) {
                return -1;
            }
            int[] d = (int[]) v;
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - d[0];
            if (now.get(Calendar.MONTH) + 1 < d[1] || (now.get(Calendar.MONTH) + 1 == d[1] && now.get(Calendar.DAY_OF_MONTH) < d[2])) {
                age--;
            }
            return age;
        }
    }

    public static final class Comment {
        public final long id;
        public final String author;
        public final String text;
        public final int[] when;

        Comment(String author, String text) {
            this.id = nextId();
            this.author = author;
            this.text = text;
            this.when = now();
        }
    }

    public static final class Photo {
        public final long id;
        public final String owner;
        public final String title;
        public final byte[] image;
        /** The album's thumbnail (48×48 PNG), or empty when the upload is no picture. */
        public final byte[] thumb;
        public final List<Comment> comments = new ArrayList<Comment>();
        public int reports;

        Photo(String owner, String title, byte[] image) {
            this.id = nextId();
            this.owner = owner;
            this.title = title;
            this.image = image;
            this.thumb = thumbnail(image, 48);
        }
    }

    /** The picture scaled to fit a size×size square, as PNG; empty if the bytes are no PNG/JPEG. */
    static byte[] thumbnail(byte[] image, int size) {
        try {
            BufferedImage src = ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (src == null) {
                return new byte[0];
            }
            double k = Math.min(1.0, Math.min((double) size / src.getWidth(), (double) size / src.getHeight()));
            int w = Math.max(1, (int) Math.round(src.getWidth() * k));
            int h = Math.max(1, (int) Math.round(src.getHeight() * k));
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static final class BlogEntry {
        public final long id;
        public final String owner;
        public String subject;
        public String body;
        /** 0 everybody, 1 friends, 2 only me. */
        public int category;
        public byte[] image;
        public final int[] when;
        public final List<Comment> comments = new ArrayList<Comment>();

        BlogEntry(String owner) {
            this.id = nextId();
            this.owner = owner;
            this.when = now();
        }
    }

    public static final class Item {
        public final long id;
        public final String title;
        public final String description;
        public final long price;
        public final byte[] image;

        Item(String title, String description, long price, byte[] image) {
            this.id = nextId();
            this.title = title;
            this.description = description;
            this.price = price;
            this.image = image;
        }
    }

    /** An item offered by one member to another (193 → 194 → 195 → 196). */
    public static final class Offer {
        public final long id;
        public final String seller;
        public final String buyer;
        public final Item item;
        public final long price;

        Offer(String seller, String buyer, Item item, long price) {
            this.id = nextId();
            this.seller = seller;
            this.buyer = buyer;
            this.item = item;
            this.price = price;
        }
    }

    /** A chat room (conference). */
    public static final class Room {
        public final String id;
        public final String title;
        public final boolean isPublic;
        public final String password;
        public final boolean vip;
        public final List<String> members = new ArrayList<String>();
        /** Kept when its last member leaves: the rooms the server starts with. */
        public boolean permanent;
        /** Members invited (1002) who have not answered yet; a password room still asks them for its password. */
        public final List<String> invited = new ArrayList<String>();

        Room(String id, String title, boolean isPublic, String password, boolean vip) {
            this.id = id;
            this.title = title;
            this.isPublic = isPublic;
            this.password = password;
            this.vip = vip;
        }
    }

    private static long lastId = 1000;

    static synchronized long nextId() {
        return ++lastId;
    }

    static int[] now() {
        Calendar c = Calendar.getInstance();
        return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND)};
    }

    /** A plain square PNG of one colour: shop pictures and the picture of an avatar never uploaded. */
    static byte[] png(int size, int rgb) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public final int port;
    private final ServerSocket socket;
    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    public final List<ServerSession> sessions = new ArrayList<ServerSession>();
    public final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    public final List<Item> shop = new ArrayList<Item>();
    public final Map<Long, Offer> offers = new LinkedHashMap<Long, Offer>();
    /** Uploaded files by item id. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    public final List<String> admins = new ArrayList<String>();
    /** Ids registered not activated (--inactive): activated once the profile is complete. */
    public final List<String> inactive = new ArrayList<String>();
    /** The fee in coins for adding a photo to one's album (185,9); 0 = free. Only whoever runs the server sets it. */
    public long photoPrice;
    /** Platform reports received (174,1). */
    public final List<String> reports = new ArrayList<String>();
    /** The newest client version and where it is downloaded; a client reporting an older one (149,1) gets 149. */
    public String newestVersion;
    public String downloadUrl;
    /** The words the clients mask (197, sent at login); none set: the clients keep their own list. */
    public final List<String> badWords = new ArrayList<String>();
    private int roomCount;

    public ChatServer(int port) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = socket.getLocalPort();
        loadShop(new File(System.getProperty("vihuni.shop", "stubs/shop.txt")));
        rooms.put("vip1", new Room("vip1", "VIP Lounge", true, "", true));
        // a public user room from the start, so the User Rooms list has "more rooms..." to refresh it
        rooms.put("lobby", new Room("lobby", "Lobby", true, "", false));
        rooms.get("vip1").permanent = true;
        rooms.get("lobby").permanent = true;
    }

    /**
     * The shop's catalogue from its data file: one item a line, "title|description|price"; lines starting
     * with '#' are remarks. Each item gets a plain picture of its own colour.
     */
    private void loadShop(File file) throws IOException {
        if (!file.isFile()) {
            System.err.println("no shop catalogue at " + file.getAbsolutePath() + ": the shop is empty");
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split("\\|");
                if (line.trim().length() == 0 || line.startsWith("#") || f.length != 3) {
                    continue;
                }
                shop.add(new Item(f[0].trim(), f[1].trim(), Long.parseLong(f[2].trim()), png(24, 0x336699 + shop.size() * 0x202020)));
            }
        } finally {
            in.close();
        }
    }

    /** Accepts clients until the socket is closed; each connection gets its own session thread. */
    public void serve() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                ServerSession session = new ServerSession(this, s);
                synchronized (this) {
                    sessions.add(session);
                }
                new Thread(session, "session-" + s.getPort()).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void start() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                serve();
            }
        }, "chat-server");
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        socket.close();
        List<ServerSession> all;
        synchronized (this) {
            all = new ArrayList<ServerSession>(sessions);
        }
        for (ServerSession s : all) {
            s.close();
        }
    }

    public synchronized Account account(String id) {
        return id == null ? null : accounts.get(id.toLowerCase());
    }

    public synchronized Account register(String id, String password, String fullName, String invitedBy) {
        if (!validId(id) || accounts.containsKey(id) || fullName.trim().length() == 0) {
            return null;
        }
        Account a = new Account(id, password, fullName, invitedBy);
        if (admins.contains(id)) {
            a.flags = 2 | 4 | 8 | 16 | 32 | 64;
        }
        a.activated = !inactive.contains(id);
        accounts.put(id, a);
        return a;
    }

    /** The client's id rule (TextFilter.isValidName): 1–16 of [A-Za-z0-9_.], not starting with a digit, '.' or '_'. */
    public static boolean validId(String id) {
        if (id == null || id.length() < 1 || id.length() > 16) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.';
            if (!ok || (i == 0 && ((c >= '0' && c <= '9') || c == '.' || c == '_'))) {
                return false;
            }
        }
        return true;
    }

    /** The session where this member is logged in, or null. */
    public synchronized ServerSession online(String id) {
        for (ServerSession s : sessions) {
            if (s.account != null && s.account.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Online and visible. */
    public synchronized boolean visible(String id) {
        ServerSession s = online(id);
        return s != null && s.visible;
    }

    public synchronized List<ServerSession> loggedIn() {
        List<ServerSession> list = new ArrayList<ServerSession>();
        for (ServerSession s : sessions) {
            if (s.account != null) {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized void removed(ServerSession s) {
        sessions.remove(s);
    }

    public synchronized Room createRoom(String title, boolean isPublic, String password) {
        String id = "r" + (++roomCount);
        Room r = new Room(id, title, isPublic, password, false);
        rooms.put(id, r);
        return r;
    }

    public synchronized Photo photo(long id) {
        for (Account a : accounts.values()) {
            for (Photo p : a.photos) {
                if (p.id == id) {
                    return p;
                }
            }
        }
        return null;
    }

    public synchronized BlogEntry entry(long id) {
        for (Account a : accounts.values()) {
            for (BlogEntry e : a.blog) {
                if (e.id == id) {
                    return e;
                }
            }
        }
        return null;
    }

    public synchronized Item shopItem(long id) {
        for (Item i : shop) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    /** Gives a member another class (level 0–5); the member's friends online get the notice 178. */
    public synchronized void setLevel(String id, int level) {
        Account a = account(id);
        a.level = level;
        noticeToFriends(a, new Wire(178, 1).putStr(a.id).putInt(a.number(4, 0)).putInt(level));
    }

    /** Sets a member's VIP rank (0–6); becoming a VIP sends the friends online the class notice 175. */
    public synchronized void setVip(String id, int vip) {
        Account a = account(id);
        boolean becomes = a.vip == 0 && vip > 0;
        a.vip = vip;
        if (becomes) {
            noticeToFriends(a, new Wire(175, 1).putStr(a.id).putInt(a.number(4, 0)).putInt(vip));
        }
    }

    /** Sends a notice about this member to each friend online who also lists the member. */
    public synchronized void noticeToFriends(Account a, Wire w) {
        for (ServerSession s : loggedIn()) {
            if (s.account != a && s.account.groupOf(a.id) != null && a.groupOf(s.account.id) != null) {
                s.send(w);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ChatServer <port> [--admin <id>]... [--inactive <id>]..."
                + " [--version <newest> --download <url>] [--badwords <word,word...>]");
            System.exit(2);
        }
        ChatServer server = new ChatServer(Integer.parseInt(args[0]));
        for (int i = 1; i + 1 < args.length; i += 2) {
            if (args[i].equals("--admin")) {
                server.admins.add(args[i + 1].toLowerCase());
            } else if (args[i].equals("--inactive")) {
                server.inactive.add(args[i + 1].toLowerCase());
            } else if (args[i].equals("--version")) {
                server.newestVersion = args[i + 1];
            } else if (args[i].equals("--download")) {
                server.downloadUrl = args[i + 1];
            } else if (args[i].equals("--badwords")) {
                server.badWords.addAll(java.util.Arrays.asList(args[i + 1].split(",")));
            }
        }
        System.out.println("Vihuni stand-in chat server on 127.0.0.1:" + server.port);
        server.serve();
    }
}
