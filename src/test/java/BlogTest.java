import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;

/**
 * Blog: alice writes two entries on her empty blog, one with a camera picture for everybody and one for her
 * friends only; her friend bob is told of each and reads both, carol (no friend) sees only the first.
 */
public class BlogTest {

    static void friends(String a, String b) {
        Phone.server.account(a).groups.get("Friends").add(b);
        Phone.server.account(b).groups.get("Friends").add(a);
    }

    /** Edits a text field: fire starts editing, the text is typed, OK ends it. */
    static void edit(TextField f, String text) throws Exception {
        Phone.click(f);
        Phone.type(f, text);
        Phone.key(Phone.SOFT_LEFT);
    }

    /** Home → More.. → Blog on an own blog with no entry: the pop-up says so, then the tab's Write opens the composer. */
    static BlogComposeScreen composeInEmptyBlog(HomeScreen home) throws Exception {
        Phone.click((Widget) Phone.get(home, "moreLink"));
        Phone.choose(LocalizedStrings.getBlogLabel());
        Phone.waitForPopup("This blog has no entry");
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(BlogEntryScreen.class);
        Phone.click((Widget) Phone.get(Phone.active(), "writeButton"));
        Phone.waitForScreen(BlogComposeScreen.class);
        return (BlogComposeScreen) Phone.active();
    }

    /** Writes the body in the native text box, with a smiley and a colour from its pickers, and goes back. */
    static void writeBody(BlogComposeScreen c, String text) throws Exception {
        Command OK = new Command("OK", Command.OK, 1);
        Phone.click((Widget) Phone.get(c, "bodyLink"));
        ArticleInputBox.instance.setString(text);
        CharPickerCanvas.instance.commandAction(OK, CharPickerCanvas.instance);
        ColorPicker.instance.commandAction(OK, ColorPicker.instance);
        ArticleInputBox.instance.commandAction(OK, ArticleInputBox.instance);
    }

    /** The titles of the entries a member reading alice's blog gets (164 → 152). */
    static String titlesFor(Phone.Peer reader) throws Exception {
        reader.send(new Wire(164, 10).putStr("alice").putInt(0));
        Wire w = reader.next(152, 1);
        w.readStr();
        w.readInt();
        w.readInt();
        int n = w.readInt();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < n; i++) {
            w.readLong();
            s.append(i > 0 ? "," : "").append(w.readStr());
            w.readDate7();
        }
        return s.toString();
    }

    @Test
    public void writeTwoEntriesThenFriendAndStrangerReadThem() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        friends("alice", "bob");
        HomeScreen home = SearchTest.loginToHome("alice", "pw");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.Peer carol = new Phone.Peer("carol", "pw");

        // More.. → Blog: the own empty blog says so, and its tab still offers to compose
        BlogComposeScreen c = composeInEmptyBlog(home);
        Phone.type((TextField) Phone.get(c, "subjectField"), "Sunday");
        writeBody(c, "A walk by the lake ");
        Phone.click((Widget) Phone.get(c, "cameraLink"));
        Phone.waitFor("the camera is shown", new Phone.Check() {
            public boolean ok() {
                return CameraCanvas.instance().isShown();
            }
        });
        CameraCanvas.instance().commandAction(new Command(LocalizedStrings.getOkLabel(), Command.OK, 1), CameraCanvas.instance());
        final ScrollingLabel image = (ScrollingLabel) Phone.get(c, "imageLabel");
        Phone.waitFor("the picture is uploaded", new Phone.Check() {
            public boolean ok() {
                return image.getText().equals(LocalizedStrings.getUploadFinishMessage()) && Phone.popup() == null;
            }
        });
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the own list is back with the entry", new Phone.Check() {
            public boolean ok() {
                return Phone.active() instanceof BlogEntryScreen && Phone.popup() == null;
            }
        });
        assertNull(Phone.screen(BlogComposeScreen.class));
        ChatServer.BlogEntry first = (ChatServer.BlogEntry) Phone.server.account("alice").blog.get(0);
        assertEquals("Sunday", first.subject);
        assertEquals("A walk by the lake :-/[Color=00]", first.body);
        assertEquals(0, first.category);
        assertTrue(first.image.length > 100);
        Wire notice = bob.next(177, 1);
        assertEquals("alice", notice.readStr());
        assertEquals(first.id, notice.readLong());

        // the second entry: for friends only, no picture
        Phone.click((Widget) Phone.get(Phone.active(), "writeButton"));
        Phone.waitForScreen(BlogComposeScreen.class);
        c = (BlogComposeScreen) Phone.active();
        Phone.type((TextField) Phone.get(c, "subjectField"), "Just for friends");
        writeBody(c, "Party at mine on Friday ");
        OptionPicker who = (OptionPicker) Phone.get(c, "categoryPicker");
        c.focusWidget(who);
        Phone.key(Phone.RIGHT);
        assertEquals(LocalizedStrings.getMyFriendsOption(), who.options[who.selectedIndex]);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the second entry is kept", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").blog.size() == 2;
            }
        });
        ChatServer.BlogEntry second = (ChatServer.BlogEntry) Phone.server.account("alice").blog.get(0);
        assertEquals(1, second.category);
        assertNull(second.image);
        notice = bob.next(177, 1);
        notice.readStr();
        assertEquals(second.id, notice.readLong());
        assertTrue(!carol.has(177, 1));

        // alice's refreshed list shows both; bob reads both; carol only the first
        Phone.waitFor("the list shows both entries", new Phone.Check() {
            public boolean ok() throws Exception {
                BlogListEntry[] e = (BlogListEntry[]) Phone.get(Phone.active(), "entries");
                return Phone.active() instanceof BlogEntryScreen && e.length == 2;
            }
        });
        assertEquals("Just for friends,Sunday", titlesFor(bob));
        assertEquals("Sunday", titlesFor(carol));
    }
}
