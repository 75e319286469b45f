import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The own guestbook on My Profile (J14): pages of five comments, newest first (128 → 129); one is deleted (168);
 * a comment under two characters is refused, a longer one is written (136) and shown after the refresh.
 */
public class GuestbookTest {

    static String line(OwnProfileScreen p, int i) {
        return p.commentLabels[i].getText();
    }

    static void waitForLine(final OwnProfileScreen p, final int i, final String text) throws Exception {
        Phone.waitFor("comment line " + i + " shows \"" + text + "\"", new Phone.Check() {
            public boolean ok() {
                return line(p, i).indexOf(text) >= 0;
            }
        });
    }

    @Test
    public void readPagesDeleteAndWrite() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        for (int i = 1; i <= 6; i++) {
            bob.send(new Wire(136, 1).putStr("note " + i).putStr("alice"));
        }
        Phone.waitFor("six comments", new Phone.Check() {
            public boolean ok() {
                return alice.guestbook.size() == 6;
            }
        });

        Phone.login("alice", "secret");
        final OwnProfileScreen p = ProfileEditTest.openProfile();
        Phone.click(p.options[6]);
        waitForLine(p, 0, "bob(");
        assertTrue(line(p, 0).endsWith("): note 6"));
        assertTrue(line(p, 4).endsWith("): note 2"));

        Phone.click(Phone.widget(p, LocalizedStrings.getNextPageLabel()));
        waitForLine(p, 0, "note 1");
        assertEquals("-", line(p, 1));

        // the owner deletes a comment on her guestbook
        Phone.click(p.commentLabels[0]);
        Phone.waitFor("the comment is deleted", new Phone.Check() {
            public boolean ok() {
                return alice.guestbook.size() == 5;
            }
        });
        assertEquals("-", line(p, 0));
        for (int i = 0; i < alice.guestbook.size(); i++) {
            assertTrue(!alice.guestbook.get(i).text.equals("note 1"));
        }

        TextField input = (TextField) ProfileEditTest.field(p, "commentInput");
        ProfileEditTest.edit(input, "a");
        Phone.waitForPopup(LocalizedStrings.getCommentTooShortMessage());
        Phone.key(Phone.FIRE);

        ProfileEditTest.edit(input, "thanks bob");
        Phone.waitFor("the comment is written", new Phone.Check() {
            public boolean ok() {
                return alice.guestbook.size() == 6;
            }
        });
        assertEquals("alice", alice.guestbook.get(0).author);
        assertEquals("thanks bob", alice.guestbook.get(0).text);
        assertEquals("alice: thanks bob", line(p, 0));
        // a moment later the first page is asked for again and shows it as the server keeps it
        waitForLine(p, 0, "alice(");
        assertTrue(line(p, 0).endsWith("): thanks bob"));
        assertTrue(line(p, 1).endsWith("): note 6"));
        bob.close();
    }
}
