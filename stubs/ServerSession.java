// Stand-in for the Vihuni chat server: one client connection (one session), reading frames and
// answering them from the ChatServer's state, as shared/PROTOCOL.md §4–§6 describe.
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServerSession implements Runnable {
    /** The family the client's transfer handler listens on (PROTOCOL §6.4). */
    public static int transferCmd = 4;
    static final int PAGE = 5;
    static final int CHUNK = 2048;

    private final ChatServer server;
    private final Socket socket;
    private final OutputStream out;
    public ChatServer.Account account;
    public boolean visible;
    private int datingPage;
    /** The profile checksum that the client's copy of its own profile stands for (43, 48). */
    private int synced;
    private int roomPage;
    /** Uploads under way by file key: {action, data}. */
    private final Map<String, Object[]> uploading = new LinkedHashMap<String, Object[]>();
    /** Downloads offered by stream id: {data, bytes sent, follow-up type, nick, id}. */
    private final Map<String, Object[]> downloads = new LinkedHashMap<String, Object[]>();
    /** Search lists by list id: the matching ids. */
    private final Map<Long, List<String>> searches = new LinkedHashMap<Long, List<String>>();

    ServerSession(ChatServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    public void run() {
        try {
            // the server list first: the client closes its "connecting" pop-up on it and keeps the list
            send(serverList());
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Wire w;
            while ((w = Wire.read(in)) != null) {
                try {
                    handle(w);
                } catch (RuntimeException e) {
                    System.err.println("frame (" + w.type + "," + w.cmd + ") dropped: " + e);
                }
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            logout();
            server.removed(this);
            close();
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public void send(Wire w) {
        byte[] frame = w.frame();
        synchronized (out) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    /** Sends to a member if online; returns whether it was delivered. */
    private boolean sendTo(String id, Wire w) {
        ServerSession s = server.online(id);
        if (s == null) {
            return false;
        }
        s.send(w);
        return true;
    }

    /** -6: the servers to use, here only this stand-in's own address. */
    private Wire serverList() {
        return new Wire(-6, 1).putInt(1).putStr("127.0.0.1").putInt(server.port);
    }

    private void handle(Wire w) {
        if (w.cmd == -1 && w.type == -2) {
            send(serverList());
            return;
        }
        if (w.cmd == 1) {
            if (account1(w)) {
                return;
            }
        }
        if (account == null) {
            return;
        }
        synchronized (server) {
            switch (w.cmd) {
            case 1: profile(w); break;
            case 2: buddies(w); break;
            case 3: dating(w); break;
            case 6: transfer(w); break;
            case 7: search(w); break;
            case 9: album(w); break;
            case 10: blog(w); break;
            case 11: case 12: shop(w); break;
            case 1000: rooms(w); break;
            case 1001: friendRequest(w); break;
            default: break;
            }
        }
    }

    // ---------------------------------------------------------------- account (PROTOCOL §4)

    /** Frames of cmd 1 that need no login; true when handled. */
    private boolean account1(Wire w) {
        switch (w.type) {
        case 198: {
            String id = w.readStr().trim().toLowerCase();
            String pw = w.readStr();
            String name = w.readStr();
            String invited = w.readStr();
            send(new Wire(36, 1).putBool(server.register(id, pw, name, invited) != null));
            return true;
        }
        case 1016:
            pendingLanguage = w.remaining() == 4 ? w.readInt() : 0;
            if (account != null) {
                account.language = pendingLanguage;
            }
            return true;
        case 35: {
            String id = w.readStr();
            String pw = w.readStr();
            int mode = w.readInt();
            login(id, pw, mode);
            return true;
        }
        case 145:
            return true;
        case 149:
            version(w.readStr());
            return true;
        case 174:
            synchronized (server) {
                server.reports.add(w.readInt() + " " + w.readStr() + " " + w.readInt() + " " + w.readStr());
            }
            return true;
        case 79:
            logout();
            return true;
        case 182:
            // a password change from the Login tab's Settings, before any login: no account to check it against
            if (account == null) {
                send(new Wire(183, 1).putBool(false));
                return true;
            }
            return false;
        default:
            return false;
        }
    }

    private int pendingLanguage;

    /** Undoes the client's Base64.encodeReversed: the text reversed, then Base64, then UTF-8; null when it is not that. */
    static String decode(String s) {
        try {
            return new String(Base64.getDecoder().decode(new StringBuffer(s).reverse().toString()), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private void login(String encId, String encPw, int mode) {
        ChatServer.Account a = server.account(decode(encId));
        if (a != null && !a.password.equals(decode(encPw))) {
            a = null;
        }
        if (a == null || a.locked) {
            send(new Wire(37, 1).putBool(false));
            return;
        }
        ServerSession old = server.online(a.id);
        if (old != null && old != this) {
            old.logout();
            old.close();
        }
        logout();
        synchronized (server) {
            account = a;
            visible = mode != 2;
            a.language = pendingLanguage;
            send(new Wire(37, 1).putBool(true));
            send(new Wire(64, 1).putStr(a.fullName).putInt(0).putLong(a.money).putInt(0).putInt(0)
                .putBool(a.profileComplete).putBool(a.activated).putStr(a.text(33)).putStr(a.text(119))
                .putStr(a.text(15)).putInt(a.level).putInt(a.flags).putInt(a.vip));
            if (!server.badWords.isEmpty()) {
                send(new Wire(197, 1).putStrArray(server.badWords.toArray(new String[0])));
            }
            if (!a.offline.isEmpty()) {
                Wire m = new Wire(63, 2).putInt(a.offline.size());
                for (String[] line : a.offline) {
                    m.putStr(line[0]).putStr(line[1]).putDate7(ChatServer.now());
                }
                send(m);
                a.offline.clear();
            }
            if (visible) {
                presence(1);
            }
        }
    }

    /** Ends the member's session; the socket stays open for a new login. */
    void logout() {
        synchronized (server) {
            if (account == null) {
                return;
            }
            if (visible) {
                presence(0);
                // the Dating lists that show this member drop it (PROTOCOL §6.3)
                for (ServerSession s : server.loggedIn()) {
                    if (s != this) {
                        s.send(new Wire(42, 3).putStr(account.id));
                    }
                }
            }
            for (java.util.Iterator<ChatServer.Room> it = server.rooms.values().iterator(); it.hasNext();) {
                ChatServer.Room r = it.next();
                if (r.members.remove(account.id)) {
                    for (String m : r.members) {
                        sendTo(m, new Wire(1008, 1000).putStr(r.id).putStr(account.id));
                    }
                    if (r.members.isEmpty() && !r.permanent) {
                        it.remove();
                    }
                }
            }
            account = null;
            uploading.clear();
            downloads.clear();
        }
    }

    /** Tells every online member who lists this one that it came (1) or went (0). */
    private void presence(int status) {
        for (ServerSession s : server.loggedIn()) {
            // a buddy still waiting for acceptance learns nothing of the other's presence
            if (s != this && s.account.groupOf(account.id) != null && !s.account.waiting.contains(account.id)) {
                s.send(new Wire(42, 2).putStr(account.id).putInt(status));
            }
        }
    }

    // ---------------------------------------------------------------- profile (PROTOCOL §5.1)

    private void profile(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 43: {
            int checksum = w.readInt();
            synced = checksum(a);
            // no new checksum with a whole record: the client keeps its copy only when the member edits it
            send(checksum == synced ? new Wire(62, 1) : profileRecord(new Wire(44, 1), a));
            // the guestbook's first page goes into the profile tab
            send(comments(new Wire(129, 1).putStr(a.id), a.guestbook, 0));
            return;
        }
        case 66: {
            ChatServer.Account other = server.account(w.readStr());
            if (other != null && other != a && other.number(30, 0) > 0) {
                // the owner asks a price for viewing the profile: the viewer is asked to pay first (139 → 140)
                send(new Wire(139, 1).putStr("profile " + other.id).putLong(other.number(30, 0)));
            } else if (other != null) {
                sendProfile(other);
            }
            return;
        }
        case 114: {
            ChatServer.Account other = server.account(w.readStr());
            if (other != null && other.avatar != null) {
                offer(other.avatar, "avatar", 115, other.id, 0);
            }
            return;
        }
        case 111: {
            int slot = w.readInt();
            String itemId = w.readStr();
            a.avatarSlot = slot;
            if (slot == 0) {
                byte[] upload = server.uploads.get(itemId);
                // kept at the avatar box's size (48×48), as the album keeps its thumbnails
                a.avatar = upload == null ? null : ChatServer.thumbnail(upload, 48);
                // the owner's profile shows the new picture: it goes back to the owner (52 … 115)
                if (a.avatar != null) {
                    offer(a.avatar, "avatar", 115, a.id, 0);
                }
            }
            a.profileVersion++;
            return;
        }
        case 122:
            if (w.readBool() && !a.bonusPaid && complete(a)) {
                a.bonusPaid = true;
                a.profileComplete = true;
                a.money += 1000;
                send(new Wire(144, 1).putLong(a.money).putLong(0));
            }
            return;
        case 128: {
            String key = w.readStr();
            int page = w.readInt();
            ChatServer.Account owner = server.account(key);
            if (owner != null) {
                send(comments(new Wire(129, 1).putStr(owner.id), owner.guestbook, page));
            }
            return;
        }
        case 136: {
            String text = w.readStr();
            String nick = w.readStr();
            ChatServer.Account owner = server.account(nick);
            if (owner == null && server.account(text) != null) {
                owner = server.account(text);
                text = nick;
            }
            if (owner != null && text.trim().length() >= 2) {
                owner.guestbook.add(0, new ChatServer.Comment(a.id, text));
            }
            return;
        }
        case 168: {
            long id = w.readLong();
            for (int i = 0; i < a.guestbook.size(); i++) {
                if (a.guestbook.get(i).id == id) {
                    a.guestbook.remove(i);
                }
            }
            return;
        }
        case 166: {
            ChatServer.Photo p = server.photo(w.readLong());
            long id = w.readLong();
            if (p != null && (p.owner.equals(a.id) || (a.flags & 16) != 0)) {
                for (int i = 0; i < p.comments.size(); i++) {
                    if (p.comments.get(i).id == id) {
                        p.comments.remove(i);
                    }
                }
            }
            return;
        }
        case 170: {
            w.readInt();
            ChatServer.Photo p = server.photo(w.readLong());
            if (p != null) {
                p.reports++;
            }
            return;
        }
        case 180: {
            ChatServer.Account owner = server.account(w.readStr());
            long id = w.readLong();
            if (owner != null && (owner == a || (a.flags & 16) != 0)) {
                for (int i = 0; i < owner.photos.size(); i++) {
                    if (owner.photos.get(i).id == id) {
                        owner.photos.remove(i);
                    }
                }
            }
            return;
        }
        case 171: {
            ChatServer.Account target = server.account(w.readStr());
            if (target != null && (a.flags & 8) != 0) {
                ServerSession s = server.online(target.id);
                if (s != null) {
                    s.logout();
                    s.close();
                }
            }
            return;
        }
        case 181: {
            ChatServer.Account target = server.account(w.readStr());
            if (target != null && (a.flags & 32) != 0) {
                target.locked = true;
                ServerSession s = server.online(target.id);
                if (s != null) {
                    s.logout();
                    s.close();
                }
            }
            return;
        }
        case 182: {
            boolean ok = a.password.equals(decode(w.readStr()));
            String pw = decode(w.readStr());
            ok = ok && pw != null && pw.length() > 0;
            if (ok) {
                a.password = pw;
            }
            send(new Wire(183, 1).putBool(ok));
            return;
        }
        case 208: {
            ChatServer.Account other = server.account(w.readStr());
            if (other != null) {
                List<String> ids = new ArrayList<String>();
                for (List<String> g : other.groups.values()) {
                    ids.addAll(g);
                }
                long listId = ChatServer.nextId();
                searches.put(Long.valueOf(listId), ids);
                send(cards(listId, ids, 0, 3));
            }
            return;
        }
        case 140: {
            // "Yes" to a 139 pay prompt: the label says what was paid for
            String label = w.readStr();
            ChatServer.Account other = label.startsWith("profile ") ? server.account(label.substring(8)) : null;
            if (other == null) {
                return;
            }
            long price = other.number(30, 0);
            if (a.money < price) {
                send(new Wire(138, 1));
                return;
            }
            a.money -= price;
            other.money += price;
            send(new Wire(144, 1).putLong(a.money).putLong(price));
            sendProfile(other);
            return;
        }
        default:
            fieldSet(w);
        }
    }

    /** Another member's profile (67), then the first page of the guestbook into its tab (129). */
    private void sendProfile(ChatServer.Account other) {
        send(profileRecord(new Wire(67, 1).putStr(other.id), other));
        send(comments(new Wire(129, 1).putStr(other.id), other.guestbook, 0));
    }

    /** The profile checksum (43, 48): changes with every edit and with whatever the profile record shows. */
    static int checksum(ChatServer.Account a) {
        return 31 * java.util.Arrays.hashCode(profileRecord(new Wire(44, 1), a).frame()) + a.profileVersion;
    }

    /** A profile field edit (id,1) with the value its field id carries (PROTOCOL §5.1). */
    private void fieldSet(Wire w) {
        int id = w.type;
        Object value;
        if (id == 3) {
            value = w.readDate7();
        } else if (id == 6 || id == 7) {
            value = w.readBytes();
        } else if (w.remaining() == 4 && isIntField(id)) {
            value = Integer.valueOf(w.readInt());
        } else if (isStrField(id)) {
            value = w.readStr();
        } else {
            return;
        }
        // My Profile keeps its copy after each edit: in step with it, the edit gets the new checksum (48); not the
        // questionnaire's fields, which the welcome screen sends without a copy, nor the birthday and sex, whose age
        // and level labels only a whole record sets
        boolean inStep = id != 3 && id != 4 && id != 15 && id != 33 && id != 119 && synced == checksum(account);
        account.fields.put(Integer.valueOf(id), value);
        account.profileVersion++;
        // an account registered not activated (--inactive) is activated by a complete profile
        account.activated |= complete(account);
        if (inStep) {
            synced = checksum(account);
            send(new Wire(48, 1).putInt(synced));
        }
        if (id == 33) {
            for (ServerSession s : server.loggedIn()) {
                if (s != this && s.account.groupOf(account.id) != null) {
                    s.send(new Wire(80, 2).putStr(account.id).putStr((String) value));
                }
                if (s != this && visible) {
                    s.send(new Wire(80, 3).putStr(account.id).putStr((String) value));
                }
            }
        }
    }

    static final int[] INT_FIELDS = {4, 8, 9, 10, 11, 12, 13, 17, 18, 19, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 45, 46, 47, 61};
    static final int[] STR_FIELDS = {0, 1, 2, 5, 14, 15, 16, 20, 21, 33, 119, 120, 121};

    static boolean isIntField(int id) {
        for (int i = 0; i < INT_FIELDS.length; i++) {
            if (INT_FIELDS[i] == id) {
                return true;
            }
        }
        return false;
    }

    static boolean isStrField(int id) {
        for (int i = 0; i < STR_FIELDS.length; i++) {
            if (STR_FIELDS[i] == id) {
                return true;
            }
        }
        return false;
    }

    /** The number fields My Profile wants filled before it claims the bonus; 17, 22–29 and 61 may stay "Any". */
    static final int[] CHOSEN_FIELDS = {8, 9, 10, 11, 12, 13, 18, 19, 45, 46, 47};

    /**
     * Filled in as My Profile checks it before it claims the completion bonus (122): every text but the status,
     * the numbers above, and at least one mark in each multi-choice (6, 7). Gender, birthday and prices are not asked.
     */
    static boolean complete(ChatServer.Account a) {
        for (int i = 0; i < STR_FIELDS.length; i++) {
            if (STR_FIELDS[i] != 33 && a.text(STR_FIELDS[i]).length() == 0) {
                return false;
            }
        }
        for (int i = 0; i < CHOSEN_FIELDS.length; i++) {
            if (a.number(CHOSEN_FIELDS[i], -1) < 0) {
                return false;
            }
        }
        for (int f = 6; f <= 7; f++) {
            Object marks = a.fields.get(Integer.valueOf(f));
            boolean marked = false;
            for (int i = 0; marks instanceof byte[] && i < ((byte[]) marks).length; i++) {
                marked |= ((byte[]) marks)[i] == 1;
            }
            if (!marked) {
                return false;
            }
        }
        return true;
    }

    /** The ProfileRecord in wire order (PROTOCOL §2.2). */
    static Wire profileRecord(Wire m, ChatServer.Account a) {
        Object b = a.fields.get(Integer.valueOf(3));
        m.putStr(a.text(0)).putStr(a.text(1)).putStr(a.text(2)).putDate7(b instanceof int[] ? (int[]) b : null)
            .putInt(a.number(4, 0)).putStr(a.text(5));
        m.putBytes((byte[]) a.fields.get(Integer.valueOf(6))).putBytes((byte[]) a.fields.get(Integer.valueOf(7)));
        for (int f = 8; f <= 13; f++) {
            m.putInt(a.number(f, -1));
        }
        m.putStr(a.text(14)).putStr(a.text(15));
        for (int f = 17; f <= 19; f++) {
            m.putInt(a.number(f, -1));
        }
        m.putStr(a.text(20)).putStr(a.text(21));
        for (int f = 22; f <= 29; f++) {
            m.putInt(a.number(f, -1));
        }
        // the prices for viewing the profile (30) and the album (31): 0 is free
        m.putInt(a.number(30, 0));
        m.putLong(a.number(31, 0)).putLong(a.money).putStr(a.text(33)).putInt(a.level).putLong(a.age());
        m.putInt(a.number(45, -1)).putInt(a.number(46, -1)).putInt(a.number(47, -1)).putInt(a.number(61, -1))
            .putInt(a.vip).putInt(a.avatarSlot);
        m.putStr(a.text(16)).putStr(a.text(119)).putStr(a.text(120)).putStr(a.text(121));
        return m;
    }

    /**
     * Writes pageCount, pageIndex and the row count of this page of a list of size rows, PAGE rows a page, a page
     * past the end giving the last; returns the page's first row.
     */
    static int putPage(Wire m, int size, int page) {
        int pages = (size + PAGE - 1) / PAGE;
        int from = Math.min(page, Math.max(pages - 1, 0)) * PAGE;
        m.putInt(pages).putInt(from / PAGE).putInt(Math.min(size, from + PAGE) - from);
        return from;
    }

    /** pageCount, pageIndex, CommentList (PROTOCOL §2.2), newest first. */
    static Wire comments(Wire m, List<ChatServer.Comment> all, int page) {
        int from = putPage(m, all.size(), page);
        int to = Math.min(all.size(), from + PAGE);
        for (int i = from; i < to; i++) {
            ChatServer.Comment c = all.get(i);
            m.putStr(c.text).putDate7(c.when).putStr(c.author);
        }
        for (int i = from; i < to; i++) {
            m.putLong(all.get(i).id);
        }
        return m;
    }

    // ---------------------------------------------------------------- buddies and IM (PROTOCOL §5.2, §6.2)

    private void buddies(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 59:
            w.readInt();
            sendBuddyList();
            // requests made while this member was offline, once its list (and so its groups) is known
            for (String from : a.requests) {
                send(new Wire(1009, 1001).putStr(from));
            }
            a.requests.clear();
            return;
        case 38: {
            w.readStr();
            String to = w.readStr();
            String text = w.readStr();
            deliver(to, text);
            return;
        }
        case 123: {
            w.readStr();
            String[] to = w.readStrArray();
            String text = w.readStr();
            for (int i = 0; i < to.length; i++) {
                deliver(to[i], text);
            }
            return;
        }
        case 40: {
            String group = w.readStr();
            String nick = w.readStr();
            List<String> g = a.groups.get(group);
            if (g != null) {
                g.remove(nick);
            }
            a.waiting.remove(nick);
            return;
        }
        case 41: {
            String group = w.readStr();
            List<String> g = a.groups.get(group);
            if (g != null && g.isEmpty()) {
                a.groups.remove(group);
            }
            return;
        }
        case 74: {
            String nick = w.readStr();
            String from = w.readStr();
            String to = w.readStr();
            List<String> g = a.groups.get(from);
            if (g != null && g.remove(nick)) {
                group(a, to).add(nick);
            }
            return;
        }
        case 75: {
            String from = w.readStr();
            String to = w.readStr();
            if (a.groups.containsKey(from) && !a.groups.containsKey(to)) {
                Map<String, List<String>> renamed = new LinkedHashMap<String, List<String>>();
                for (Map.Entry<String, List<String>> e : a.groups.entrySet()) {
                    renamed.put(e.getKey().equals(from) ? to : e.getKey(), e.getValue());
                }
                a.groups.clear();
                a.groups.putAll(renamed);
            }
            return;
        }
        case 49: {
            String nick = w.readStr().toLowerCase();
            if (!a.blacklist.contains(nick)) {
                a.blacklist.add(nick);
            }
            return;
        }
        case 203:
            page(w.readBytes());
            return;
        default:
            return;
        }
    }

    static List<String> group(ChatServer.Account a, String name) {
        List<String> g = a.groups.get(name);
        if (g == null) {
            g = new ArrayList<String>();
            a.groups.put(name, g);
        }
        return g;
    }

    /** A private line: relayed to the recipient (38), kept for later (63), or dropped if blacklisted. */
    private void deliver(String to, String text) {
        ChatServer.Account r = server.account(to);
        if (r == null || r.blacklist.contains(account.id)) {
            return;
        }
        if (!sendTo(r.id, new Wire(38, 2).putStr(account.id).putStr(r.id).putStr(text).putInt(account.level).putInt(account.vip))) {
            r.offline.add(new String[] {account.id, text});
        }
    }

    /** 59: the whole friend list, then 70 for those online. */
    private void sendBuddyList() {
        ChatServer.Account a = account;
        Wire m = new Wire(59, 2).putInt(a.groups.size());
        List<String> onlineStatus = new ArrayList<String>();
        int position = 0;
        for (Map.Entry<String, List<String>> e : a.groups.entrySet()) {
            List<String> g = e.getValue();
            m.putStr(e.getKey()).putInt(g.isEmpty() ? 1 : g.size());
            if (g.isEmpty()) {
                m.putStr("");
            }
            for (String nick : g) {
                ChatServer.Account b = server.account(nick);
                m.putStr(nick);
                if (b == null || a.waiting.contains(nick)) {
                    m.putBool(false);
                } else {
                    boolean on = server.visible(nick);
                    m.putBool(true).putStr(b.fullName).putInt(on ? 1 : 0).putStr(b.text(33)).putInt(b.number(4, 0)).putInt(b.level % 8);
                    if (on) {
                        onlineStatus.add(position + "\n" + b.text(33));
                    }
                }
                position++;
            }
        }
        send(m);
        if (!onlineStatus.isEmpty()) {
            Wire on = new Wire(70, 2).putInt(onlineStatus.size());
            for (String s : onlineStatus) {
                int nl = s.indexOf('\n');
                on.putInt(Integer.parseInt(s.substring(0, nl))).putStr(s.substring(nl + 1));
            }
            send(on);
        }
    }

    private void friendRequest(Wire w) {
        ChatServer.Account a = account;
        if (w.type == 1009) {
            String nick = w.readStr().toLowerCase();
            String groupName = w.readStr();
            ChatServer.Account b = server.account(nick);
            if (b == null || b == a || a.groupOf(nick) != null) {
                send(new Wire(1010, 1001).putBool(false).putStr(nick));
                return;
            }
            group(a, groupName).add(nick);
            a.waiting.add(nick);
            if (!sendTo(nick, new Wire(1009, 1001).putStr(a.id))) {
                b.requests.add(a.id);
            }
        } else if (w.type == 1010) {
            boolean accept = w.readBool();
            String requester = w.readStr().toLowerCase();
            String groupName = w.readStr();
            ChatServer.Account r = server.account(requester);
            if (r == null || !r.waiting.contains(a.id)) {
                return;
            }
            r.waiting.remove(a.id);
            if (accept) {
                if (a.groupOf(r.id) == null) {
                    group(a, groupName).add(r.id);
                }
                // had both asked, this member's own request is answered too
                a.waiting.remove(r.id);
                boolean on = visible;
                sendTo(r.id, new Wire(1010, 1001).putBool(true).putStr(a.id).putStr(a.fullName).putInt(on ? 1 : 0).putStr(a.text(33)));
                sendBuddyList();
            } else {
                String g = r.groupOf(a.id);
                if (g != null) {
                    r.groups.get(g).remove(a.id);
                }
                sendTo(r.id, new Wire(1010, 1001).putBool(false).putStr(a.id));
            }
        }
    }

    // ---------------------------------------------------------------- community (PROTOCOL §5.3, §5.9, §6.3, §6.6)

    private void dating(Wire w) {
        if (w.type != 147) {
            return;
        }
        List<ChatServer.Account> others = new ArrayList<ChatServer.Account>();
        for (ServerSession s : server.loggedIn()) {
            if (s != this && s.visible) {
                others.add(s.account);
            }
        }
        int from = datingPage * PAGE;
        if (from >= others.size()) {
            datingPage = 0;
            from = 0;
        }
        int to = Math.min(others.size(), from + PAGE);
        datingPage++;
        Wire m = new Wire(148, 3).putInt(to - from);
        for (int i = from; i < to; i++) {
            ChatServer.Account b = others.get(i);
            m.putStr(b.id).putStr(b.fullName).putStr(b.text(33)).putInt(b.number(4, 0)).putInt(b.level % 8).putInt(b.vip);
        }
        for (int i = from; i < to; i++) {
            m.putInt(others.get(i).blog.size());
        }
        for (int i = from; i < to; i++) {
            m.putInt(others.get(i).photos.size());
        }
        for (int i = from; i < to; i++) {
            m.putInt(others.get(i).items.size());
        }
        send(m);
    }

    private void rooms(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 1011:
            roomLists();
            return;
        case 1000: {
            String title = w.readStr();
            boolean isPublic = w.readBool();
            String password = w.readStr();
            ChatServer.Room r = server.createRoom(title, isPublic, password);
            join(r);
            return;
        }
        case 1003: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            boolean accept = w.readBool();
            String password = w.readStr();
            String inviter = w.readStr();
            boolean invited = r != null && inviter.length() > 0 && r.invited.remove(a.id);
            if (r == null) {
                send(new Wire(1007, 1000));
            } else if (!accept) {
                if (invited) {
                    sendTo(inviter, new Wire(1006, 1000).putStr(r.id).putStr(a.id));
                }
            } else if ((r.vip && a.vip == 0) || (!r.isPublic && !r.password.equals(password))) {
                send(new Wire(1007, 1000));
            } else {
                join(r);
            }
            return;
        }
        case 1002: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            String[] nicks = w.readStrArray();
            for (int i = 0; r != null && r.members.contains(a.id) && i < nicks.length; i++) {
                if (sendTo(nicks[i], new Wire(1002, 1000).putStr(r.id).putStr(r.title).putStr(a.id)) && !r.invited.contains(nicks[i])) {
                    r.invited.add(nicks[i]);
                }
            }
            return;
        }
        case 1005: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            String text = w.readStr();
            if (r != null && r.members.contains(a.id)) {
                for (String m : r.members) {
                    if (!m.equals(a.id)) {
                        sendTo(m, new Wire(1005, 1000).putStr(a.id).putStr(r.id).putStr(text).putInt(a.level).putInt(a.vip));
                    }
                }
            }
            return;
        }
        case 1008: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            if (r != null && r.members.remove(a.id)) {
                for (String m : r.members) {
                    sendTo(m, new Wire(1008, 1000).putStr(r.id).putStr(a.id));
                }
                if (r.members.isEmpty() && !r.permanent) {
                    server.rooms.remove(r.id);
                }
            }
            return;
        }
        case 1014: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            w.readStr();
            if (r != null && (a.flags & 2) != 0) {
                for (String m : r.members) {
                    sendTo(m, new Wire(1007, 1000));
                }
                server.rooms.remove(r.id);
            }
            return;
        }
        case 1015: {
            ChatServer.Room r = server.rooms.get(w.readStr());
            String nick = w.readStr();
            if (r != null && (a.flags & 4) != 0 && r.members.remove(nick)) {
                sendTo(nick, new Wire(1007, 1000));
                for (String m : r.members) {
                    sendTo(m, new Wire(1008, 1000).putStr(r.id).putStr(nick));
                }
            }
            return;
        }
        default:
            return;
        }
    }

    private void join(ChatServer.Room r) {
        String me = account.id;
        if (!r.members.contains(me)) {
            for (String m : r.members) {
                sendTo(m, new Wire(1004, 1000).putStr(r.id).putStr(me));
            }
            r.members.add(me);
        }
        send(new Wire(1003, 1000).putStr(r.id).putStr(r.title));
        List<String> others = new ArrayList<String>(r.members);
        others.remove(me);
        send(new Wire(1013, 1000).putStr(r.id).putStrArray(others.toArray(new String[0])));
    }

    /** 1011 user rooms (a page at a time) and 1012 VIP rooms. */
    private void roomLists() {
        List<ChatServer.Room> user = new ArrayList<ChatServer.Room>();
        List<ChatServer.Room> vip = new ArrayList<ChatServer.Room>();
        for (ChatServer.Room r : server.rooms.values()) {
            (r.vip ? vip : user).add(r);
        }
        int from = roomPage * PAGE;
        if (from >= user.size()) {
            roomPage = 0;
            from = 0;
        }
        roomPage++;
        send(roomRows(new Wire(1011, 1000), user.subList(from, Math.min(user.size(), from + PAGE))));
        send(roomRows(new Wire(1012, 1000), vip));
    }

    static Wire roomRows(Wire m, List<ChatServer.Room> rooms) {
        m.putInt(rooms.size());
        for (ChatServer.Room r : rooms) {
            int kind = r.isPublic ? 5 : 7;
            m.putStr(r.title).putStr(r.id).putInt(kind).putStr(r.members.size() + " online").putStr(r.password).putInt(r.vip ? 6 : 1);
        }
        return m;
    }

    // ---------------------------------------------------------------- file transfer (PROTOCOL §5.4, §6.4)

    private void transfer(Wire w) {
        switch (w.type) {
        case 52: {
            String key = w.readStr();
            int size = w.readInt();
            w.readInt();
            String action = w.readStr();
            if (uploading.containsKey(key) || size > 100000) {
                send(new Wire(53, transferCmd).putStr(key).putInt(1));
                return;
            }
            uploading.put(key, new Object[] {action, new ByteArrayOutputStream()});
            send(new Wire(53, transferCmd).putStr(key).putInt(0));
            return;
        }
        case 54: {
            String key = w.readStr();
            boolean last = w.readBool();
            byte[] chunk = w.readBytes();
            Object[] up = uploading.get(key);
            if (up == null) {
                return;
            }
            ((ByteArrayOutputStream) up[1]).write(chunk, 0, chunk.length);
            if (!last) {
                send(new Wire(55, transferCmd).putStr(key).putInt(0));
                return;
            }
            uploading.remove(key);
            String itemId = "f" + ChatServer.nextId();
            server.uploads.put(itemId, ((ByteArrayOutputStream) up[1]).toByteArray());
            send(new Wire(60, transferCmd).putStr(key).putStr(itemId).putStr((String) up[0]));
            return;
        }
        case 53: {
            // the answer to a download offer (52): 0 send it, 1 the user is asked first
            String key = w.readStr();
            int flag = w.readInt();
            Object[] d = downloads.get(key);
            if (d != null && flag == 0 && ((Integer) d[1]).intValue() == 0) {
                sendChunk(key);
            }
            return;
        }
        case 55:
            sendChunk(w.readStr());
            return;
        case 113: {
            String key = w.readStr();
            Object[] d = downloads.remove(key);
            if (d == null) {
                return;
            }
            int type = ((Integer) d[2]).intValue();
            if (type == 115) {
                send(new Wire(115, 1).putStr((String) d[3]).putStr(key));
            } else {
                send(new Wire(141, 1).putStr("").putStr(key).putStr((String) d[3]).putLong(((Long) d[4]).longValue()));
            }
            return;
        }
        default:
            return;
        }
    }

    /** Offers a download (52); once the client has it all (113) it gets 115 nick,stream or 141 "",stream,nick,id. */
    private void offer(byte[] data, String tag, int followUp, String nick, long id) {
        String key = "s" + ChatServer.nextId();
        downloads.put(key, new Object[] {data, Integer.valueOf(0), Integer.valueOf(followUp), nick, Long.valueOf(id)});
        send(new Wire(52, transferCmd).putStr(key).putInt(data.length).putInt(CHUNK).putStr(tag));
    }

    private void sendChunk(String key) {
        Object[] d = downloads.get(key);
        if (d == null) {
            return;
        }
        byte[] data = (byte[]) d[0];
        int sent = ((Integer) d[1]).intValue();
        int n = Math.min(CHUNK, data.length - sent);
        byte[] chunk = new byte[n];
        System.arraycopy(data, sent, chunk, 0, n);
        d[1] = Integer.valueOf(sent + n);
        send(new Wire(54, transferCmd).putStr(key).putBool(sent + n >= data.length).putBytes(chunk));
    }

    // ---------------------------------------------------------------- search (PROTOCOL §5.5)

    private void search(Wire w) {
        switch (w.type) {
        case 105: {
            int gender = w.readInt();
            int ageFrom = w.readInt();
            int ageTo = w.readInt();
            w.readStr();
            String city = w.readStr();
            int[] choice = new int[9];
            for (int i = 0; i < 9; i++) {
                choice[i] = w.readInt();
            }
            // hobby, interest, living, travel, marital, religion, class, income, work → the member's own profile
            // fields (OwnProfileScreen: hobby and interest are the multi-selects 7 and 6; class is the level)
            int[] field = {7, 6, 10, 11, 13, 9, -1, 12, 8};
            List<String> ids = new ArrayList<String>();
            for (ChatServer.Account b : server.accounts.values()) {
                if (b == account) {
                    continue;
                }
                int age = b.age();
                boolean ok = (gender < 0 || b.number(4, -1) == gender)
                    && (ageFrom < 0 || (age >= 0 && age >= ageFrom)) && (ageTo < 0 || (age >= 0 && age <= ageTo))
                    && (city.length() == 0 || city.equals("-1") || city.equalsIgnoreCase(b.text(15)));
                for (int i = 0; ok && i < 9; i++) {
                    if (choice[i] >= 0) {
                        Object v = b.fields.get(Integer.valueOf(field[i]));
                        ok = field[i] < 0 ? b.level == choice[i] : v instanceof byte[]
                            ? choice[i] < ((byte[]) v).length && ((byte[]) v)[choice[i]] == 1 : b.number(field[i], -1) == choice[i];
                    }
                }
                if (ok) {
                    ids.add(b.id);
                }
            }
            long listId = ChatServer.nextId();
            searches.put(Long.valueOf(listId), ids);
            send(cards(listId, ids, 0, 1));
            return;
        }
        case 116:
        case 117: {
            int page = w.readInt();
            long listId = w.readLong();
            List<String> ids = searches.get(Long.valueOf(listId));
            if (ids != null) {
                send(cards(listId, ids, page, w.type == 116 ? 1 : 2));
            }
            return;
        }
        case 104: {
            long listId = w.readLong();
            int page = w.readInt();
            List<String> ids = searches.get(Long.valueOf(listId));
            if (ids != null) {
                send(cards(listId, ids, page, 3));
            }
            return;
        }
        case 150: {
            // "Friends near you!": the members of one's own city (all members while it is unset), online ones first
            int page = w.readInt();
            String city = account.text(15);
            List<String> ids = new ArrayList<String>();
            List<String> offline = new ArrayList<String>();
            for (ChatServer.Account b : server.accounts.values()) {
                if (b != account && (city.length() == 0 || city.equals("-1") || city.equalsIgnoreCase(b.text(15)))) {
                    (server.visible(b.id) ? ids : offline).add(b.id);
                }
            }
            ids.addAll(offline);
            send(cards(0, ids, page, 5));
            return;
        }
        default:
            return;
        }
    }

    /** 106: one page of member cards (UserCard, PROTOCOL §2.2). */
    private Wire cards(long listId, List<String> ids, int page, int listType) {
        Wire m = new Wire(106, 1).putLong(listId);
        int from = putPage(m, ids.size(), page);
        int to = Math.min(ids.size(), from + PAGE);
        for (int i = from; i < to; i++) {
            ChatServer.Account b = server.account(ids.get(i));
            m.putStr(b.id).putStr(b.fullName).putStr(b.text(15)).putInt(b.number(4, 0)).putInt(b.age())
                .putInt(b.level).putLong(b.money).putInt(b.avatarSlot).putBytes(b.avatarSlot == 0 ? b.avatar : null)
                .putInt(server.visible(b.id) ? 1 : 0).putStr(b.text(33)).putInt(b.vip);
        }
        return m.putInt(listType);
    }

    // ---------------------------------------------------------------- album (PROTOCOL §5.6)

    private void album(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 125: {
            ChatServer.Account owner = server.account(w.readStr());
            int page = w.readInt();
            if (owner == null) {
                return;
            }
            List<ChatServer.Photo> all = owner.photos;
            Wire m = new Wire(127, 1).putStr(owner.id);
            int from = putPage(m, all.size(), page);
            int to = Math.min(all.size(), from + PAGE);
            for (int i = from; i < to; i++) {
                ChatServer.Photo p = all.get(i);
                m.putLong(p.id).putStr(p.title).putBytes(p.thumb).putInt(p.comments.size());
            }
            send(m);
            return;
        }
        case 130: {
            ChatServer.Photo p = server.photo(w.readLong());
            int page = w.readInt();
            if (p != null) {
                send(comments(new Wire(131, 1).putLong(p.id), p.comments, page));
            }
            return;
        }
        case 137: {
            ChatServer.Photo p = server.photo(w.readLong());
            String text = w.readStr();
            if (p != null && text.trim().length() >= 2) {
                p.comments.add(0, new ChatServer.Comment(a.id, text));
            }
            return;
        }
        case 134: {
            ChatServer.Photo p = server.photo(w.readLong());
            ChatServer.Account owner = p == null ? null : server.account(p.owner);
            if (owner != null && owner != a && owner.number(31, 0) > 0) {
                // the owner asks a price for viewing the album's photos: the transfer is confirmed first (10010 → 10008)
                send(new Wire(10010, 1).putLong(p.id).putLong(owner.number(31, 0)).putInt(p.image.length));
            } else if (p != null) {
                offer(p.image, "photo", 141, p.owner, p.id);
            }
            return;
        }
        case 185:
            // the fee for one more photo: 0 free, -1 not enough money, otherwise the price to confirm
            send(new Wire(185, 1).putInt(server.photoPrice <= 0 ? 0 : a.money < server.photoPrice ? -1 : (int) server.photoPrice));
            return;
        case 186: {
            String itemId = w.readStr();
            String title = w.readStr();
            byte[] image = server.uploads.get(itemId);
            if (image != null && a.money < server.photoPrice) {
                send(new Wire(138, 1));
            } else if (image != null) {
                if (server.photoPrice > 0) {
                    a.money -= server.photoPrice;
                    send(new Wire(144, 1).putLong(a.money).putLong(server.photoPrice));
                }
                ChatServer.Photo p = new ChatServer.Photo(a.id, title, image);
                a.photos.add(0, p);
                notifyFriends(new Wire(176, 1).putStr(a.id).putLong(p.id));
            }
            return;
        }
        case 10008: {
            // "Yes" to a 10010 transfer prompt: the viewer pays the owner, then the photo is sent
            ChatServer.Photo p = server.photo(w.readLong());
            ChatServer.Account owner = p == null ? null : server.account(p.owner);
            if (owner == null) {
                return;
            }
            long price = owner == a ? 0 : owner.number(31, 0);
            if (a.money < price) {
                send(new Wire(138, 1));
                return;
            }
            if (price > 0) {
                a.money -= price;
                owner.money += price;
                send(new Wire(144, 1).putLong(a.money).putLong(price));
            }
            offer(p.image, "photo", 141, p.owner, p.id);
            return;
        }
        default:
            return;
        }
    }

    /** Sends a notice to every online friend of this member. */
    private void notifyFriends(Wire w) {
        for (ServerSession s : server.loggedIn()) {
            if (s != this && s.account.groupOf(account.id) != null && account.groupOf(s.account.id) != null) {
                s.send(w);
            }
        }
    }

    // ---------------------------------------------------------------- blog (PROTOCOL §5.7)

    private boolean canRead(ChatServer.BlogEntry e) {
        ChatServer.Account owner = server.account(e.owner);
        return e.owner.equals(account.id) || e.category == 0
            || (e.category == 1 && owner != null && owner.groupOf(account.id) != null);
    }

    private void blog(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 164: {
            ChatServer.Account owner = server.account(w.readStr());
            int page = w.readInt();
            if (owner == null) {
                return;
            }
            List<ChatServer.BlogEntry> all = new ArrayList<ChatServer.BlogEntry>();
            for (ChatServer.BlogEntry e : owner.blog) {
                if (canRead(e)) {
                    all.add(e);
                }
            }
            Wire m = new Wire(152, 1).putStr(owner.id);
            int from = putPage(m, all.size(), page);
            int to = Math.min(all.size(), from + PAGE);
            for (int i = from; i < to; i++) {
                m.putLong(all.get(i).id).putStr(all.get(i).subject).putDate7(all.get(i).when);
            }
            if (to > from) {
                m.putStr(all.get(from).body);
            }
            send(m);
            return;
        }
        case 205: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            if (e != null && canRead(e)) {
                send(new Wire(162, 1).putLong(e.id).putStr(e.owner).putInt(e.category).putStr(e.subject).putStr(e.body)
                    .putDate7(e.when).putBytes(e.image).putStr(""));
            }
            return;
        }
        case 163: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            int page = w.readInt();
            if (e != null && canRead(e)) {
                send(comments(new Wire(161, 1).putLong(e.id).putStr(e.owner), e.comments, page));
            }
            return;
        }
        case 165: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            w.readStr();
            String text = w.readStr();
            if (e != null && canRead(e) && text.trim().length() >= 2) {
                e.comments.add(0, new ChatServer.Comment(a.id, text));
            }
            return;
        }
        case 167: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            long id = w.readLong();
            if (e != null && e.owner.equals(a.id)) {
                for (int i = 0; i < e.comments.size(); i++) {
                    if (e.comments.get(i).id == id) {
                        e.comments.remove(i);
                    }
                }
            }
            return;
        }
        case 154: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            if (e != null && e.owner.equals(a.id)) {
                a.blog.remove(e);
            }
            return;
        }
        case 184: {
            ChatServer.Account owner = server.account(w.readStr());
            ChatServer.BlogEntry e = server.entry(w.readLong());
            if (owner != null && e != null && (a.flags & 64) != 0) {
                owner.blog.remove(e);
            }
            return;
        }
        case 207: {
            ChatServer.BlogEntry e = server.entry(w.readLong());
            if (e != null && canRead(e) && e.image != null && e.image.length > 0) {
                offer(e.image, "blog", 141, e.owner, e.id);
            }
            return;
        }
        case 151: {
            long id = w.readLong();
            String subject = w.readStr();
            String body = w.readStr();
            int category = w.readInt();
            String imageId = w.readStr();
            ChatServer.BlogEntry e = id == 0 ? new ChatServer.BlogEntry(a.id) : server.entry(id);
            if (e == null || !e.owner.equals(a.id)) {
                return;
            }
            e.subject = subject;
            e.body = body;
            e.category = category;
            if (imageId.length() > 0 && server.uploads.containsKey(imageId)) {
                e.image = server.uploads.get(imageId);
            }
            if (id == 0) {
                a.blog.add(0, e);
                if (category != 2) {
                    notifyFriends(new Wire(177, 1).putStr(a.id).putLong(e.id));
                }
            }
            return;
        }
        default:
            return;
        }
    }

    // ---------------------------------------------------------------- shop and trade (PROTOCOL §5.8)

    private void shop(Wire w) {
        ChatServer.Account a = account;
        switch (w.type) {
        case 188: {
            int page = w.readInt();
            List<ChatServer.Item> all = server.shop;
            Wire m = new Wire(187, 1);
            int from = putPage(m, all.size(), page);
            int to = Math.min(all.size(), from + PAGE);
            for (int i = from; i < to; i++) {
                ChatServer.Item it = all.get(i);
                m.putLong(it.id).putStr(it.title).putStr(it.description).putLong(it.price).putLong(0).putBytes(it.image).putInt(0).putInt(0);
            }
            send(m);
            return;
        }
        case 190: {
            ChatServer.Item it = server.shopItem(w.readLong());
            if (it == null) {
                return;
            }
            if (!a.activated) {
                send(new Wire(146, 1));
                return;
            }
            boolean ok = a.money >= it.price;
            if (ok) {
                a.money -= it.price;
                a.items.add(it);
                send(new Wire(144, 1).putLong(a.money).putLong(it.price));
            }
            send(new Wire(189, 1).putBool(ok).putStr(it.title));
            return;
        }
        case 191: {
            ChatServer.Account owner = server.account(w.readStr());
            int page = w.readInt();
            if (owner == null) {
                return;
            }
            List<ChatServer.Item> all = owner.items;
            Wire m = new Wire(192, 1).putStr(owner.id);
            int from = putPage(m, all.size(), page);
            int to = Math.min(all.size(), from + PAGE);
            for (int i = from; i < to; i++) {
                ChatServer.Item it = all.get(i);
                m.putLong(it.id).putStr(it.title).putStr(it.description).putLong(it.price).putLong(0).putBytes(it.image);
            }
            send(m);
            return;
        }
        case 193: {
            ChatServer.Account buyer = server.account(w.readStr());
            long itemId = w.readLong();
            long price = w.readLong();
            ChatServer.Item it = null;
            for (ChatServer.Item i : a.items) {
                if (i.id == itemId) {
                    it = i;
                }
            }
            if (buyer == null || it == null || buyer == a) {
                return;
            }
            if (!a.activated) {
                send(new Wire(146, 1));
                return;
            }
            ChatServer.Offer o = new ChatServer.Offer(a.id, buyer.id, it, price);
            server.offers.put(Long.valueOf(o.id), o);
            sendTo(buyer.id, new Wire(194, 1).putStr(a.id).putLong(o.id).putStr(it.title).putLong(price).putLong(it.price).putStr(it.description));
            return;
        }
        case 195: {
            boolean accept = w.readBool();
            w.readStr();
            ChatServer.Offer o = server.offers.remove(Long.valueOf(w.readLong()));
            if (o == null || !o.buyer.equals(a.id)) {
                return;
            }
            ChatServer.Account seller = server.account(o.seller);
            if (accept && !a.activated) {
                send(new Wire(146, 1));
            }
            boolean ok = accept && a.activated && a.money >= o.price && seller.items.contains(o.item);
            if (ok) {
                a.money -= o.price;
                seller.money += o.price;
                seller.items.remove(o.item);
                a.items.add(o.item);
                send(new Wire(144, 1).putLong(a.money).putLong(o.price));
                sendTo(seller.id, new Wire(144, 1).putLong(seller.money).putLong(0));
            }
            send(new Wire(196, 1).putBool(ok).putStr(a.id).putStr(o.item.title));
            sendTo(seller.id, new Wire(196, 1).putBool(ok).putStr(a.id).putStr(o.item.title));
            return;
        }
        default:
            return;
        }
    }

    // ---------------------------------------------------------------- server pages (PROTOCOL §5.2 (203,2), §7)

    /** A (203,2) blob from a server page: [int respOpcode, values…]; answered with a message pop-up (169). */
    private void page(byte[] blob) {
        send(ServerPages.answer(server, account, blob));
    }

    /** (149,1): a client older than the newest version in the settings gets the download link (149). */
    private void version(String reported) {
        String newest;
        String url;
        synchronized (server) {
            newest = server.newestVersion;
            url = server.downloadUrl;
        }
        if (newest != null && url != null && older(reported, newest)) {
            send(new Wire(149, 1).putStr("Vihuni " + newest + " is out!").putStr(url));
        }
    }

    /** Whether version a ("0.010", a decimal number; else compared part by part) comes before version b. */
    static boolean older(String a, String b) {
        try {
            return new java.math.BigDecimal(a.trim()).compareTo(new java.math.BigDecimal(b.trim())) < 0;
        } catch (NumberFormatException e) {
            // not a decimal number: compared part by part below
        }
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
