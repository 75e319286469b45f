import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The blog's rules: another member's empty blog opens no tab; a blog moderator (flag 64) deletes anyone's entry
 * from the list; comments and entries come five to a page; a comment under two letters and an entry without a
 * title are refused before anything is sent.
 */
public class BlogRulesTest {

    /** "View Blog" from a chat with this member. */
    static void viewBlogOf(String id) throws Exception {
        ChatCanvas.openChatRoom(id, id);
        Phone.waitForScreen(ChatRoom.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getViewBlogLabel());
    }

    @Test
    public void emptyBlogModeratorDeleteShortCommentNoTitle() throws Exception {
        Phone.start(0);
        Phone.server.register("mod", "pw", "Moderator", "").flags = 64;
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("carol", "pw", "Carol", "");
        for (int i = 1; i <= 5; i++) {
            BlogReadTest.entry("alice", "Note " + i, "note", 0, null);
        }
        final ChatServer.BlogEntry spam = BlogReadTest.entry("alice", "Buy cheap coins", "sms 8x77", 0, null);
        final ChatServer.BlogEntry kept = BlogReadTest.entry("alice", "Sunday", "A walk", 0, null);
        for (int i = 1; i <= 6; i++) {
            kept.comments.add(0, new ChatServer.Comment("carol", "comment " + i));
        }
        HomeScreen home = SearchTest.loginToHome("mod", "pw");

        // carol has written nothing: a pop-up says so and no tab opens
        viewBlogOf("carol");
        Phone.waitForPopup("This blog has no entry");
        Phone.key(Phone.FIRE);
        assertNull(Phone.screen(BlogEntryScreen.class));

        // the moderator's Delete under an entry of alice's removes it
        viewBlogOf("alice");
        BlogEntryScreen blog = BlogReadTest.blogTab();
        assertEquals("Sunday", ((BlogListEntry[]) Phone.get(blog, "entries"))[0].title);
        ListItemWidget[] delete = (ListItemWidget[]) Phone.get(blog, "deleteButtons");
        Phone.click(delete[1]);
        Phone.waitFor("the entry is gone", new Phone.Check() {
            public boolean ok() {
                return !Phone.server.account("alice").blog.contains(spam);
            }
        });
        assertEquals(6, Phone.server.account("alice").blog.size());
        assertSame(kept, Phone.server.account("alice").blog.get(0));
        assertTrue(!blog.items.contains(delete[1]));

        // six comments: five on the first page, the oldest on the next
        final BlogEntryDetailScreen s = BlogReadTest.open(blog, "Sunday");
        assertTrue(s.lines[4].getText().endsWith("comment 2"));
        Phone.click((Widget) Phone.get(s, "nextButton"));
        Phone.waitFor("the second page of comments", new Phone.Check() {
            public boolean ok() {
                return s.lines[0].getText().endsWith("comment 1");
            }
        });
        assertEquals("-", s.lines[1].getText());

        // a comment of one letter: refused with a pop-up, nothing sent
        BlogTest.edit((TextField) Phone.get(s, "commentInput"), "k");
        Phone.waitForPopup(LocalizedStrings.getCommentTooShortMessage());
        Phone.key(Phone.FIRE);
        Thread.sleep(500);
        assertEquals(6, kept.comments.size());

        // the next page of alice's blog: the entries after the first five
        Phone.canvas().selectByName(blog.title);
        Phone.click((Widget) Phone.get(blog, "nextButton"));
        Phone.waitFor("the second page of the blog", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof BlogEntryScreen && ((BlogListEntry[]) Phone.get(Phone.active(), "entries"))[0].title.equals("Note 1");
            }
        });

        // an entry without a title: refused, the composer stays, nothing sent
        Phone.canvas().selectByName(home.title);
        BlogTest.writeBody(BlogTest.composeInEmptyBlog(home), "No title here ");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup(LocalizedStrings.getEntryNamePrompt());
        Phone.key(Phone.FIRE);
        Thread.sleep(2500);
        assertTrue(Phone.active() instanceof BlogComposeScreen);
        assertTrue(Phone.server.account("mod").blog.isEmpty());
    }
}
