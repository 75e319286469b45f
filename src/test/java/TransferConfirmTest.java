import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Downloads over 60000 bytes ask first (J26, JOBS §3.3): viewing a large photo full size offers a stream the app
 * holds back ((53,6) id,1) with "Are you sure download <k>Kb?"; "No" leaves it untaken, "Yes" accepts it ((53,6)
 * id,0) and the photo is shown.
 */
public class TransferConfirmTest {

    @Test
    public void largeDownloadAsksFirst() throws Exception {
        Phone.start(0);
        ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        AlbumCommentTest.friends(alice, bob);
        ChatServer.Photo big = new ChatServer.Photo("alice", "Panorama", Phone.png(200, 150, 1));
        assertTrue(big.image.length > 60000);
        alice.photos.add(big);
        Phone.login("bob", "pw");
        AlbumCommentTest.buddyMenu("alice", LocalizedStrings.getViewPhotoAlbumLabel());
        Phone.waitForScreen(PhotoAlbumScreen.class);
        PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();
        String question = LocalizedStrings.getConfirmDownloadMessage() + big.image.length / 1024 + "Kb?";

        Phone.click(Phone.widget(album, LocalizedStrings.getViewFullsizeLabel()));
        Phone.waitForPopup(question);
        Phone.key(Phone.SOFT_RIGHT);
        Thread.sleep(1500);
        assertNull(Phone.popup());
        assertNull(Phone.screen(ImagePage.class));
        assertTrue(StreamRegistry.getInstance().entries.isEmpty());

        Phone.click(Phone.widget(album, LocalizedStrings.getViewFullsizeLabel()));
        Phone.waitForPopup(question);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForScreen(ImagePage.class);
        ImagePage page = (ImagePage) Phone.active();
        assertEquals(big.id, page.photoId);
        assertEquals(200, ((javax.microedition.lcdui.Image) ProfileEditTest.field(page, "image")).getWidth());
        assertNull(Phone.popup());
        assertTrue(StreamRegistry.getInstance().entries.isEmpty());
    }
}
