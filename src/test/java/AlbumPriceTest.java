import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The fee for an album photo (J16, JOBS §3.3): with a price the server holds and no coins, "not enough money" and
 * no camera (185 → -1); with enough coins the price is asked first (185 → price), "No" stops there, "Yes" goes on
 * to the memory card, and once the photo is in the album the coins are taken (144).
 */
public class AlbumPriceTest {

    @Test
    public void payForUpload() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.photoPrice = 500;
        byte[] flower = Phone.png(80, 60, 4);
        Phone.card("e/Pictures/flower.png", flower);
        Phone.login("alice", "secret");
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getPhotoAlbumLabel()));
        Phone.waitForScreen(PhotoAlbumScreen.class);
        PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();

        Phone.click(Phone.widget(album, LocalizedStrings.getCaptureShareLabel()));
        Phone.waitForPopup(LocalizedStrings.getNotEnoughMoneyMessage());
        Thread.sleep(500);
        assertTrue(Phone.shown() instanceof ChatCanvas);
        Phone.key(Phone.FIRE);

        alice.money = 800;
        Phone.click(Phone.widget(album, LocalizedStrings.getShareFromCardLabel()));
        Phone.waitForPopup(LocalizedStrings.getPayPrefix() + "500" + LocalizedStrings.getCoinLabel());
        Phone.key(Phone.SOFT_RIGHT);
        Thread.sleep(500);
        assertTrue(Phone.shown() instanceof ChatCanvas);
        assertEquals(null, Phone.popup());

        Phone.click(Phone.widget(album, LocalizedStrings.getShareFromCardLabel()));
        Phone.waitForPopup(LocalizedStrings.getPayPrefix() + "500" + LocalizedStrings.getCoinLabel());
        Phone.key(Phone.SOFT_LEFT);
        Phone.pick("e/");
        Phone.pick("Pictures/");
        Phone.pick("flower.png");
        AlbumUploadTest.name("Flower");
        AlbumUploadTest.albumWith("Flower");
        assertEquals(1, alice.photos.size());
        assertEquals(300, alice.money);
        Phone.waitFor("the app knows the new balance", new Phone.Check() {
            public boolean ok() {
                return StatusFlags.money == 300;
            }
        });
    }
}
