import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Another member's album (J15): bob opens alice's album from his friend list (125 → 127: "Report" where she has
 * "Delete", no upload links), views a photo full size (134 → download → 141) and scrolls it with the arrows, reads
 * its comments (130 → 131, none yet), writes one (a one-letter comment is refused; (137,9), then the page comes
 * again) and reports the other photo (170). The photo's Menu leads to its owner's profile (66) and to the add-friend
 * form filled in with the owner's id.
 */
public class AlbumCommentTest {

    /** Opens the buddy menu on this friend (fire on the row) and picks an item. */
    static void buddyMenu(String id, String item) throws Exception {
        BuddyListScreen friends = Phone.friends();
        GroupListPanel list = friends.list;
        for (int i = 0; i < 10 && !id.equals(list.getSelectedItem().label); i++) {
            Phone.key(Phone.DOWN);
        }
        assertEquals(id, list.getSelectedItem().label);
        Phone.key(Phone.FIRE);
        Phone.choose(item);
    }

    /** Two members who are each other's friends. */
    static void friends(ChatServer.Account a, ChatServer.Account b) {
        a.groups.get("Friends").add(b.id);
        b.groups.get("Friends").add(a.id);
    }

    static int scroll(ImagePage page, String name) throws Exception {
        return ((Integer) ProfileEditTest.field(page, name)).intValue();
    }

    @Test
    public void viewCommentReport() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        friends(alice, bob);
        alice.photos.add(new ChatServer.Photo("alice", "Sunset", Phone.png(64, 48, 8)));
        final ChatServer.Photo beach = new ChatServer.Photo("alice", "Beach", Phone.png(240, 320, 4));
        alice.photos.add(0, beach);
        Phone.login("bob", "pw");

        buddyMenu("alice", LocalizedStrings.getViewPhotoAlbumLabel());
        Phone.waitForScreen(PhotoAlbumScreen.class);
        PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();
        assertEquals("Photo album alice", album.title);
        assertNull(Phone.widget(album, LocalizedStrings.getCaptureShareLabel()));
        assertNull(Phone.widget(album, LocalizedStrings.getDeleteLabel()));
        assertNotNull(Phone.widget(album, "Beach"));

        Phone.click(Phone.widget(album, LocalizedStrings.getViewFullsizeLabel()));
        Phone.waitForScreen(ImagePage.class);
        ImagePage page = (ImagePage) Phone.active();
        assertEquals("Foto view", page.title);
        assertEquals(beach.id, page.photoId);
        assertNull(Phone.popup());
        for (int i = 0; i < 4; i++) {
            Phone.key(Phone.DOWN);
            Phone.key(Phone.RIGHT);
        }
        Thread.sleep(500);
        assertTrue(scroll(page, "scrollY") > 0 && scroll(page, "scrollX") > 0);
        assertTrue(scroll(page, "scrollY") <= scroll(page, "maxScrollY"));
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getViewOwnerProfileLabel());
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals("alice", ((ProfileScreen) Phone.active()).userName);
        // "Add friends" opens the add-friend form with the owner's id; OK goes through its rules (she is one already)
        Phone.canvas().selectByName(page.title);
        Phone.waitForScreen(ImagePage.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getAddFriendsLabel());
        Phone.waitFor("the add-friend form", new Phone.Check() {
            public boolean ok() {
                return Phone.active().title.equals(LocalizedStrings.getAddFriendsLabel());
            }
        });
        assertEquals("alice", Phone.textField(Phone.active(), 0).getText());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup(LocalizedStrings.getIdExistsMessage());
        Phone.key(Phone.FIRE);

        Phone.canvas().selectByName(album.title);
        Phone.click(Phone.widget(album, LocalizedStrings.getCommentsLabel() + "0"));
        Phone.waitForPopup(LocalizedStrings.getNoPhotoCommentMessage());
        Phone.key(Phone.FIRE);
        PhotoScreen comments = (PhotoScreen) Phone.screen(PhotoScreen.class);
        assertEquals("Foto comment Beach", comments.title);
        TextField input = (TextField) ProfileEditTest.field(comments, "commentInput");
        ProfileEditTest.edit(input, "x");
        Phone.waitForPopup(LocalizedStrings.getCommentTooShortMessage());
        Phone.key(Phone.FIRE);
        assertEquals(0, beach.comments.size());
        ProfileEditTest.edit(input, "Nice photo");
        Phone.waitFor("the comments come again with bob's, on screen", new Phone.Check() {
            public boolean ok() {
                Screen s = Phone.active() instanceof PhotoScreen ? Phone.active() : null;
                for (int i = 0; s != null && i < s.items.size(); i++) {
                    Object w = s.items.elementAt(i);
                    if (w instanceof ScrollingLabel && ((ScrollingLabel) w).getText().startsWith("bob(")
                            && ((ScrollingLabel) w).getText().endsWith("): Nice photo")) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals(1, beach.comments.size());
        assertEquals("bob", beach.comments.get(0).author);
        assertNull(Phone.popup());

        Phone.canvas().selectByName(album.title);
        ButtonItem[] buttons = (ButtonItem[]) ProfileEditTest.field(album, "actionButtons");
        assertEquals(LocalizedStrings.getReportLabel(), ProfileEditTest.field(buttons[1], "caption"));
        Phone.click(buttons[1]);
        Phone.waitForPopup(LocalizedStrings.getReportedPhotoMessage());
        Phone.waitFor("the server got the report", new Phone.Check() {
            public boolean ok() {
                return alice.photos.get(1).reports == 1 && beach.reports == 0;
            }
        });
    }
}
