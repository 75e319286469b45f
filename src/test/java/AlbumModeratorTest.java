import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A moderator in someone's album (J15, JOBS §3.8): with permission bit 16 the photos carry "Delete" instead of
 * "Report" and a photo is deleted (180); with bit 32 the album's Menu offers "Lock Nick", which after a confirmation
 * locks the owner (181) and says "Done".
 */
public class AlbumModeratorTest {

    @Test
    public void deletePhotoAndLockNick() throws Exception {
        Phone.start(0);
        Phone.server.admins.add("mod");
        ChatServer.Account mod = Phone.server.register("mod", "pw", "Moderator", "");
        final ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        AlbumCommentTest.friends(mod, bob);
        bob.photos.add(new ChatServer.Photo("bob", "Cat", Phone.png(64, 48, 4)));
        bob.photos.add(0, new ChatServer.Photo("bob", "Rude", Phone.png(64, 48, 8)));
        Phone.login("mod", "pw");

        AlbumCommentTest.buddyMenu("bob", LocalizedStrings.getViewPhotoAlbumLabel());
        Phone.waitForScreen(PhotoAlbumScreen.class);
        PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();
        assertEquals("Photo album bob", album.title);
        assertNull(Phone.widget(album, LocalizedStrings.getReportLabel()));
        Phone.click(Phone.widget(album, LocalizedStrings.getDeleteLabel()));
        Phone.waitFor("bob's photo is deleted", new Phone.Check() {
            public boolean ok() {
                return bob.photos.size() == 1 && bob.photos.get(0).title.equals("Cat");
            }
        });

        assertNull(Phone.widget(album, "Rude"));
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose("Lock Nick");
        Phone.waitForPopup("Nick=\"bob\".Sure?");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Done");
        Phone.waitFor("bob is locked", new Phone.Check() {
            public boolean ok() {
                return bob.locked;
            }
        });
    }
}
