import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Reading a blog: bob, alice's friend, opens her blog from his friend list, reads both entries, views the
 * picture full size and writes a comment; carol, no friend, reaches the blog from a chat and sees only the first;
 * a page that comes with no entries still opens.
 */
public class BlogReadTest {

    /** An entry of alice's blog as the stand-in keeps it (newest first). */
    static ChatServer.BlogEntry entry(String owner, String subject, String body, int category, byte[] image) {
        ChatServer.BlogEntry e = new ChatServer.BlogEntry(owner);
        e.subject = subject;
        e.body = body;
        e.category = category;
        e.image = image;
        Phone.server.account(owner).blog.add(0, e);
        return e;
    }

    static String titles(BlogEntryScreen s) throws Exception {
        BlogListEntry[] e = (BlogListEntry[]) Phone.get(s, "entries");
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < e.length; i++) {
            b.append(i > 0 ? "," : "").append(e[i].title);
        }
        return b.toString();
    }

    static BlogEntryScreen blogTab() throws Exception {
        Phone.waitFor("alice's blog is shown", new Phone.Check() {
            public boolean ok() {
                return Phone.active() instanceof BlogEntryScreen && Phone.popup() == null;
            }
        });
        return (BlogEntryScreen) Phone.active();
    }

    /** Opens the entry with this title from the blog tab: the entry tab, with its comments asked for. */
    static BlogEntryDetailScreen open(BlogEntryScreen blog, String title) throws Exception {
        ListItemWidget[] links = (ListItemWidget[]) Phone.get(blog, "entryButtons");
        BlogListEntry[] e = (BlogListEntry[]) Phone.get(blog, "entries");
        for (int i = 0; i < e.length; i++) {
            if (e[i].title.equals(title)) {
                Phone.click(links[i]);
            }
        }
        Phone.waitFor("the entry is shown with its comments", new Phone.Check() {
            public boolean ok() {
                return Phone.active() instanceof BlogEntryDetailScreen && ((BlogEntryDetailScreen) Phone.active()).entries != null;
            }
        });
        return (BlogEntryDetailScreen) Phone.active();
    }

    @Test
    public void friendReadsBothAndCommentsStrangerSeesOne() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        BlogTest.friends("alice", "bob");
        ChatServer.BlogEntry sunday = entry("alice", "Sunday", "A walk by the lake :)", 0, ChatServer.png(48, 0x3366cc));
        entry("alice", "Just for friends", "Party on Friday", 1, null);

        // bob: My friendlist → alice → View Blog
        SearchTest.loginToHome("bob", "pw");
        Phone.friends();
        Phone.buddyMenu("alice");
        Phone.choose(LocalizedStrings.getViewBlogLabel());
        BlogEntryScreen blog = blogTab();
        assertEquals("alice - Blog Entries", blog.title);
        assertEquals("Just for friends,Sunday", titles(blog));
        assertNull(Phone.get(blog, "writeButton"));
        assertNull(Phone.get(blog, "deleteButtons"));

        BlogEntryDetailScreen s = open(blog, "Sunday");
        assertEquals("alice - Entry", s.title);
        assertEquals("A walk by the lake :)", Phone.get(s, "body"));
        assertNull(Phone.get(s, "editButton"));
        assertNull(Phone.get(s, "deleteEntryButton"));

        // the picture full size: downloaded into the photo view
        Phone.click((Widget) Phone.get(s, "photoLink"));
        Phone.waitForScreen(ImagePage.class);
        Phone.canvas().selectByName(s.title);

        // a comment: sent to the server, shown on top of the comments
        TextField input = (TextField) Phone.get(s, "commentInput");
        BlogTest.edit(input, "Nice lake");
        Phone.waitFor("the server has bob's comment", new Phone.Check() {
            public boolean ok() {
                return Phone.server.entry(((ChatServer.BlogEntry) Phone.server.account("alice").blog.get(1)).id).comments.size() == 1;
            }
        });
        ChatServer.Comment c = (ChatServer.Comment) sunday.comments.get(0);
        assertEquals("bob", c.author);
        assertEquals("Nice lake", c.text);
        assertEquals("bob: Nice lake", s.lines[0].getText());
        Phone.canvas().selectByName(blog.title);
        BlogEntryDetailScreen again = open(blog, "Sunday");
        assertNotNull(again);
        assertEquals(true, again.lines[0].getText().startsWith("bob("));

        // carol: not a friend; from a chat with alice, "View Blog" shows only the entry for everybody
        Phone.canvas().logout();
        Phone.login("carol", "pw");
        ChatCanvas.openChatRoom("alice", "Alice");
        Phone.waitForScreen(ChatRoom.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getViewBlogLabel());
        blog = blogTab();
        assertEquals("Sunday", titles(blog));

        // an entry in Japanese: its letters are drawn as text, not taken for smileys or colours
        entry("alice", "Tokyo", "\u6771\u4eac\u306e\u7a7a\u306f\u9752\u3044 :) \u7530\u4e2d\u3055\u3093\u306e\u8aac\u660e", 0, null);
        Phone.canvas().selectByName("alice");
        Phone.waitForScreen(ChatRoom.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getViewBlogLabel());
        Phone.waitFor("the blog lists the new entry", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof BlogEntryScreen && titles((BlogEntryScreen) Phone.active()).equals("Tokyo,Sunday");
            }
        });
        BlogEntryDetailScreen tokyo = open(blogTab(), "Tokyo");
        tokyo.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        // a page of her blog that comes with no entries on it (nothing for carol to write there either) still opens
        Phone.server.online("carol").send(new Wire(152, 1).putStr("alice").putInt(1).putInt(0).putInt(0));
        Phone.waitFor("the empty page is shown", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof BlogEntryScreen && titles((BlogEntryScreen) Phone.active()).equals("");
            }
        });
    }
}
