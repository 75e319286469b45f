import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The owner's hand on an entry: alice deletes bob's comment, edits the entry (title, who can view), deletes it. */
public class BlogOwnerTest {

    @Test
    public void deleteCommentEditAndDeleteEntry() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        BlogTest.friends("alice", "bob");
        final ChatServer.BlogEntry sunday = BlogReadTest.entry("alice", "Sunday", "A walk by the lake", 0, ChatServer.png(48, 0x3366cc));
        byte[] picture = sunday.image;
        sunday.comments.add(new ChatServer.Comment("carol", "Lovely"));
        sunday.comments.add(0, new ChatServer.Comment("bob", "Nice lake"));
        HomeScreen home = SearchTest.loginToHome("alice", "pw");
        Phone.Peer bob = new Phone.Peer("bob", "pw");

        Phone.click((Widget) Phone.get(home, "moreLink"));
        Phone.choose(LocalizedStrings.getBlogLabel());
        BlogEntryScreen blog = BlogReadTest.blogTab();
        BlogEntryDetailScreen s = BlogReadTest.open(blog, "Sunday");
        assertTrue(s.lines[0].getText().startsWith("bob("));
        assertTrue(s.lines[1].getText().startsWith("carol("));

        // fire on bob's comment: Delete
        Phone.click(s.lines[0]);
        Phone.waitFor("the server dropped bob's comment", new Phone.Check() {
            public boolean ok() {
                return sunday.comments.size() == 1;
            }
        });
        assertEquals("carol", ((ChatServer.Comment) sunday.comments.get(0)).author);
        assertEquals("-", s.lines[0].getText());

        // edit: the composer comes filled in; a new title, for friends only; the picture stays
        Phone.click((Widget) Phone.get(s, "editButton"));
        Phone.waitForScreen(BlogComposeScreen.class);
        BlogComposeScreen c = (BlogComposeScreen) Phone.active();
        TextField subject = (TextField) Phone.get(c, "subjectField");
        assertEquals("Sunday", subject.getText());
        assertEquals("A walk by the lake", Phone.get(c, "body"));
        Phone.type(subject, "Sunday walk");
        OptionPicker who = (OptionPicker) Phone.get(c, "categoryPicker");
        assertEquals(0, who.selectedIndex);
        c.focusWidget(who);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the entry is changed", new Phone.Check() {
            public boolean ok() {
                return sunday.subject.equals("Sunday walk");
            }
        });
        assertEquals(1, Phone.server.account("alice").blog.size());
        assertSame(sunday, Phone.server.account("alice").blog.get(0));
        assertEquals(1, sunday.category);
        assertSame(picture, sunday.image);
        assertEquals("A walk by the lake", sunday.body);
        Phone.waitFor("the list shows the new title", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof BlogEntryScreen
                    && ((BlogListEntry[]) Phone.get(Phone.active(), "entries"))[0].title.equals("Sunday walk");
            }
        });
        assertFalse(bob.has(177, 1));

        // delete the entry: gone, and the refreshed own blog says it is empty
        s = BlogReadTest.open((BlogEntryScreen) Phone.active(), "Sunday walk");
        Phone.click((Widget) Phone.get(s, "deleteEntryButton"));
        Phone.waitForPopup("This blog has no entry");
        assertTrue(Phone.server.account("alice").blog.isEmpty());
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(BlogEntryScreen.class);
        assertEquals(0, ((BlogListEntry[]) Phone.get(Phone.active(), "entries")).length);
        assertNotNull(Phone.get(Phone.active(), "writeButton"));
    }
}
