// Stand-in for the Vihuni chat server (the real one can't be had): a plain Java SE program that
// listens on 127.0.0.1 at the port given on its command line and speaks shared/PROTOCOL.md, with its
// state (accounts, buddies, messages, rooms, profiles, photos, blogs, items) held in memory.
// Every answer is computed from that state and from what the clients send.
//
//   java -cp target/classes ChatServer <port> [--admin <id>]...
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
        public final List<Comment> comments = new ArrayList<Comment>();
        public int reports;

        Photo(String owner, String title, byte[] image) {
            this.id = nextId();
            this.owner = owner;
            this.title = title;
            this.image = image;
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
    /** Platform reports received (174,1). */
    public final List<String> reports = new ArrayList<String>();
    private int roomCount;

    public ChatServer(int port) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = socket.getLocalPort();
        String[][] goods = {{"Rose", "A red rose", "100"}, {"Teddy bear", "A soft bear", "500"},
            {"Ring", "A silver ring", "2000"}, {"Car", "A toy car", "800"}, {"Cake", "A birthday cake", "300"},
            {"Guitar", "An old guitar", "1500"}};
        for (int i = 0; i < goods.length; i++) {
            shop.add(new Item(goods[i][0], goods[i][1], Long.parseLong(goods[i][2]), png(24, 0x336699 + i * 0x202020)));
        }
        rooms.put("vip1", new Room("vip1", "VIP Lounge", true, "", true));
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

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ChatServer <port> [--admin <id>]...");
            System.exit(2);
        }
        ChatServer server = new ChatServer(Integer.parseInt(args[0]));
        for (int i = 1; i + 1 < args.length; i += 2) {
            if (args[i].equals("--admin")) {
                server.admins.add(args[i + 1].toLowerCase());
            }
        }
        System.out.println("Vihuni stand-in chat server on 127.0.0.1:" + server.port);
        server.serve();
    }
}
