import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The album's owner (J15): alice reads the comments on her photo (130 → 131), deletes bob's comment with the fire
 * key's "Delete" (166), deletes a photo (180) and finds the album without it when she lists it again.
 */
public class AlbumOwnerTest {

    /** The label of a comment on a comment tab, or null. */
    static ScrollingLabel comment(Screen s, String text) {
        for (int i = 0; s != null && i < s.items.size(); i++) {
            Object w = s.items.elementAt(i);
            if (w instanceof ScrollingLabel && ((ScrollingLabel) w).getText().endsWith("): " + text)) {
                return (ScrollingLabel) w;
            }
        }
        return null;
    }

    @Test
    public void deleteCommentAndPhoto() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        final ChatServer.Photo sunset = new ChatServer.Photo("alice", "Sunset", Phone.png(64, 48, 8));
        alice.photos.add(sunset);
        alice.photos.add(0, new ChatServer.Photo("alice", "Beach", Phone.png(64, 48, 4)));
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        bob.send(new Wire(137, 9).putLong(sunset.id).putStr("Nice sunset"));
        Phone.waitFor("bob's comment is stored", new Phone.Check() {
            public boolean ok() {
                return sunset.comments.size() == 1;
            }
        });
        Phone.login("alice", "secret");

        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getPhotoAlbumLabel()));
        Phone.waitForScreen(PhotoAlbumScreen.class);
        final PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();
        Phone.click(Phone.widget(album, LocalizedStrings.getCommentsLabel() + "1"));
        Phone.waitFor("bob's comment is shown", new Phone.Check() {
            public boolean ok() {
                return comment(Phone.screen(PhotoScreen.class), "Nice sunset") != null;
            }
        });
        assertNull(Phone.popup());
        ScrollingLabel line = comment(Phone.screen(PhotoScreen.class), "Nice sunset");
        assertEquals(LocalizedStrings.getDeleteLabel(), line.fireCommand.name);
        Phone.click(line);
        Phone.waitFor("the comment is deleted", new Phone.Check() {
            public boolean ok() {
                return sunset.comments.isEmpty();
            }
        });
        assertNull(comment(Phone.screen(PhotoScreen.class), "Nice sunset"));

        Phone.canvas().selectByName(album.title);
        ButtonItem[] buttons = (ButtonItem[]) ProfileEditTest.field(album, "actionButtons");
        assertEquals(LocalizedStrings.getDeleteLabel(), ProfileEditTest.field(buttons[0], "caption"));
        Phone.click(buttons[0]);
        Phone.waitFor("the photo is deleted", new Phone.Check() {
            public boolean ok() {
                return alice.photos.size() == 1;
            }
        });
        assertEquals("Sunset", alice.photos.get(0).title);
        assertNull(Phone.widget(album, "Beach"));

        Phone.click(Phone.widget(album, LocalizedStrings.getViewMyImagesLabel()));
        Phone.waitFor("the album is listed again", new Phone.Check() {
            public boolean ok() {
                return Phone.screen(PhotoAlbumScreen.class) != album;
            }
        });
        PhotoAlbumScreen again = (PhotoAlbumScreen) Phone.screen(PhotoAlbumScreen.class);
        assertNotNull(Phone.widget(again, "Sunset"));
        assertNull(Phone.widget(again, "Beach"));
        assertNotNull(Phone.widget(again, LocalizedStrings.getCommentsLabel() + "0"));
    }
}
