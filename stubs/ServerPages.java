// Stand-in for the Vihuni chat server: its server pages and info lists. The app asks for them with (203,2)
// blobs (shared/PROTOCOL.md §5.2, §7): [int 0, str name] asks for a page or info list by name, [int 1, str action,
// str itemId] reports a picture uploaded from a page, [int n ≥ 2, values…] is a page's form sent to an answer.
// Pages and lists are data files (stubs/pages/<name>.page, <name>.list; the folder can be set with the system
// property vihuni.pages), filled in from the server's state when sent.
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ServerPages {
    /** The answers a page's form can be sent to; a form's response opcode is 2 + the answer's index. */
    static final String[] ANSWERS = {"find"};
    /** The screen id of a page: one per page name, so a page sent again replaces its tab. */
    static final int SCREEN_BASE = 7000;

    private ServerPages() {
    }

    static File dir() {
        return new File(System.getProperty("vihuni.pages", "stubs/pages"));
    }

    /** The frame that answers a (203,2) blob of this member: a page (202), an info list (179) or a message (169). */
    static Wire answer(ChatServer server, ChatServer.Account me, byte[] blob) {
        Wire in = new Wire(203, 2, blob);
        int op = in.readInt();
        if (op == 0) {
            String name = in.readStr();
            Wire w = page(server, me, name, null, null);
            return w != null ? w : message("There is no page " + name + ".");
        }
        if (op == 1) {
            String action = in.readStr();
            String itemId = in.readStr();
            byte[] picture = server.uploads.get(itemId);
            if (picture == null) {
                return message("No picture " + itemId + " was received.");
            }
            return message(action.substring(action.indexOf(':') + 1) + ": picture " + itemId + " received, "
                + picture.length + " bytes.");
        }
        if (op < 2 || op - 2 >= ANSWERS.length) {
            return message("Unknown request " + op + ".");
        }
        String answer = ANSWERS[op - 2];
        String[] page = findPage(answer);
        if (page == null) {
            return message("No page has the answer " + answer + ".");
        }
        List<String> typed = new ArrayList<String>();
        int fields = submitFields(page[1], answer);
        for (int i = 0; i < fields; i++) {
            typed.add(in.readStr());
        }
        return page(server, me, page[0], typed, compute(server, answer, typed));
    }

    static Wire message(String text) {
        return new Wire(169, 1).putStr(text);
    }

    /** The answer of this name, computed from what was typed and the server's state. */
    static String compute(ChatServer server, String answer, List<String> typed) {
        String id = typed.isEmpty() ? "" : typed.get(0).trim().toLowerCase();
        ChatServer.Account a = server.account(id);
        if (a == null) {
            return "No member has the ID " + id + ".";
        }
        return a.id + " (" + a.fullName + "): " + (server.visible(a.id) ? "online" : "offline") + ", "
            + a.photos.size() + " photos, " + a.blog.size() + " blog entries.";
    }

    /** {name of the page, text of its file} of the page whose form goes to this answer, or null. */
    static String[] findPage(String answer) {
        File[] files = dir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (name.endsWith(".page")) {
                String text = read(files[i]);
                if (submitFields(text, answer) >= 0) {
                    return new String[] {name.substring(0, name.length() - 5), text};
                }
            }
        }
        return null;
    }

    /** How many fields the page's submit line sends to this answer; -1 when it has none. */
    static int submitFields(String text, String answer) {
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] w = lines[i].trim().split("\\s+");
            for (int j = 1; j + 1 < w.length && w[0].equals("submit"); j++) {
                if (w[j].equals("->") && w[j + 1].equals(answer)) {
                    return w.length - (j + 2);
                }
            }
        }
        return -1;
    }

    static String read(File f) {
        StringBuilder s = new StringBuilder();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            try {
                for (String line = r.readLine(); line != null; line = r.readLine()) {
                    s.append(line).append('\n');
                }
            } finally {
                r.close();
            }
        } catch (IOException e) {
            return null;
        }
        return s.toString();
    }

    /**
     * The page or info list of this name for this member, or null when there is none. With typed values the
     * page comes back after its form was sent: the fields keep what was typed and the answer is shown below them.
     */
    static Wire page(ChatServer server, ChatServer.Account me, String name, List<String> typed, String answer) {
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.startsWith(".")) {
            return null;
        }
        String list = read(new File(dir(), name + ".list"));
        if (list != null) {
            return infoList(server, me, list);
        }
        String text = read(new File(dir(), name + ".page"));
        if (text == null) {
            return null;
        }
        int screen = SCREEN_BASE + (name.hashCode() & 0x3ff);
        Script s = new Script();
        String[] lines = text.split("\n");
        List<Integer> fields = new ArrayList<Integer>();
        int widget = 100;
        boolean titled = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            int sp = line.indexOf(' ');
            String kind = sp < 0 ? line : line.substring(0, sp);
            String rest = sp < 0 ? "" : fill(server, me, line.substring(sp + 1).trim());
            if (!titled) {
                s.op(4).str(kind.equals("title") ? rest : name).i(screen).bool(true);
                s.op(5).i(screen).b(2).bytes(new Script().op(0).i(screen).end()).str("Close");
                titled = true;
                if (kind.equals("title")) {
                    continue;
                }
            }
            if (kind.equals("text")) {
                s.op(6).i(screen).b(5).str(rest).i(-1).i(++widget);
            } else if (kind.equals("link")) {
                int arrow = rest.lastIndexOf("->");
                String target = rest.substring(arrow + 2).trim();
                s.op(6).i(screen).b(4).str(rest.substring(0, arrow).trim()).i(-1).i(0x0000cc)
                    .bytes(new Script().op(21).str(target).end()).i(++widget);
            } else if (kind.equals("field")) {
                int id = Integer.parseInt(rest.substring(0, rest.indexOf(' ')));
                s.op(6).i(screen).b(0).str(rest.substring(rest.indexOf(' ') + 1)).i(0).i(-1).i(id);
                if (typed != null && fields.size() < typed.size()) {
                    s.op(24).i(screen).i(id).str(typed.get(fields.size()));
                }
                fields.add(Integer.valueOf(id));
            } else if (kind.equals("submit")) {
                String[] w = rest.split("\\s+");
                int arrow = java.util.Arrays.asList(w).indexOf("->");
                StringBuilder label = new StringBuilder();
                for (int j = 0; j < arrow; j++) {
                    label.append(j > 0 ? " " : "").append(w[j]);
                }
                int op = 2 + java.util.Arrays.asList(ANSWERS).indexOf(w[arrow + 1]);
                Script send = new Script().op(3).i(op).i(w.length - arrow - 2);
                for (int j = arrow + 2; j < w.length; j++) {
                    send.b(1).b(1).i(screen).i(Integer.parseInt(w[j])).bool(true);
                }
                s.op(5).i(screen).b(0).bytes(send.op(1).bool(true).str("Please wait...").end()).str(label.toString());
            }
        }
        if (!titled) {
            return null;
        }
        if (answer != null) {
            s.op(6).i(screen).b(5).str(answer).i(-1).i(++widget);
        }
        if (!fields.isEmpty()) {
            s.op(7).i(screen).i(fields.get(0).intValue());
        }
        if (answer != null) {
            s.op(28).str(answer);
        }
        return new Wire(202, 1).putBytes(s.end());
    }

    /** {name}: the member's full name; {members}: how many accounts; {online}: how many members online and visible. */
    static String fill(ChatServer server, ChatServer.Account me, String text) {
        int online = 0;
        for (ServerSession s : server.loggedIn()) {
            if (s.visible) {
                online++;
            }
        }
        return text.replace("{name}", me.fullName).replace("{members}", String.valueOf(server.accounts.size()))
            .replace("{online}", String.valueOf(online));
    }

    /** 179: the tabs of the list file, each with its rows of members "<id> (<full name>)". */
    static Wire infoList(ChatServer server, ChatServer.Account me, String text) {
        List<String> titles = new ArrayList<String>();
        List<List<String>> tabs = new ArrayList<List<String>>();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            int eq = line.lastIndexOf('=');
            if (line.length() == 0 || line.startsWith("#") || eq < 0) {
                continue;
            }
            String rows = line.substring(eq + 1).trim();
            List<String> ids = new ArrayList<String>();
            if (rows.equals("online")) {
                for (ServerSession s : server.loggedIn()) {
                    if (s.visible && s.account != me) {
                        ids.add(s.account.id);
                    }
                }
            } else if (rows.equals("friends")) {
                for (List<String> g : me.groups.values()) {
                    ids.addAll(g);
                }
            } else if (rows.equals("newest")) {
                List<String> all = new ArrayList<String>(server.accounts.keySet());
                for (int j = all.size() - 1; j >= 0 && ids.size() < 10; j--) {
                    ids.add(all.get(j));
                }
            }
            List<String> shown = new ArrayList<String>();
            for (String id : ids) {
                ChatServer.Account a = server.account(id);
                if (a != null) {
                    shown.add(a.id + " (" + a.fullName + ")");
                }
            }
            titles.add(line.substring(0, eq).trim());
            tabs.add(shown);
        }
        Wire w = new Wire(179, 1).putInt(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            w.putStr(titles.get(i)).putStrArray(tabs.get(i).toArray(new String[0]));
        }
        return w;
    }

    /** A 202 script: opcodes and operands as SaveAction.runScript reads them. */
    static final class Script {
        private final Wire out = new Wire(202, 0);

        Script op(int op) {
            return i(op);
        }

        Script i(int v) {
            out.putInt(v);
            return this;
        }

        Script b(int v) {
            out.putByte(v);
            return this;
        }

        Script bool(boolean v) {
            return b(v ? 1 : 0);
        }

        Script str(String s) {
            out.putStr(s);
            return this;
        }

        Script bytes(byte[] b) {
            out.putBytes(b);
            return this;
        }

        /** Ends the script (op 8) and gives its bytes. */
        byte[] end() {
            op(8);
            return out.payload();
        }
    }
}
