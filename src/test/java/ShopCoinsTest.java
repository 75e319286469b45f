import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Coins (JOBS §3.3): a profile with a viewing price asks "pay N coin?" first (139 → 140); with too few coins the
 * answer is "You have not enough money." (138), with enough the coins move and the profile opens (144, 67). A
 * photo of an album with a viewing price asks to confirm the transfer (10010 → 10008) and is then shown. A member
 * whose account is not activated is told so when buying (146).
 */
public class ShopCoinsTest {

    @Test
    public void payToViewAndActivation() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        alice.fields.put(Integer.valueOf(30), Integer.valueOf(50));
        alice.fields.put(Integer.valueOf(31), Integer.valueOf(20));
        ChatServer.Photo photo = new ChatServer.Photo("alice", "Sea", ChatServer.png(64, 0x3366cc));
        alice.photos.add(photo);
        final ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        bob.profileComplete = true;
        Phone.Peer peer = new Phone.Peer("alice", "secret");
        Phone.login("bob", "pw");
        Phone.nearby();
        Screen people = Phone.active();

        // no coins yet
        Phone.click(Phone.widget(people, LocalizedStrings.getMoreLabel()));
        Phone.waitForPopup("You must pay 50 HUNI Coin");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("You have not enough money.");
        Phone.key(Phone.FIRE);
        assertEquals(0, bob.money);

        bob.money = 80;
        Phone.click(Phone.widget(people, LocalizedStrings.getMoreLabel()));
        Phone.waitForPopup("You must pay 50 HUNI Coin");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals(30, bob.money);
        assertEquals(50, alice.money);

        // her album's photos cost 20 each to view in full
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getViewPhotoAlbumLabel()));
        Phone.waitForScreen(PhotoAlbumScreen.class);
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getViewFullsizeLabel()));
        Phone.waitForPopup(LocalizedStrings.getFileSizeLabel() + photo.image.length + " bytes. You must pay 20");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForScreen(ImagePage.class);
        assertEquals(10, bob.money);
        assertEquals(70, alice.money);

        // the account is no longer activated: buying in the shop is refused
        bob.activated = false;
        Phone.canvas().setActiveScreen(Phone.screen(HomeScreen.class));
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getShopLabel()));
        Phone.waitForScreen(ShopScreen.class);
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getBuyLabel()));
        Phone.waitForPopup(LocalizedStrings.getConfirmBuyMessage());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("You must activate your account first!");
        Phone.key(Phone.FIRE);
        assertEquals(10, bob.money);
        assertEquals(0, bob.items.size());
        assertNotNull(Phone.screen(ShopScreen.class));
        peer.close();
    }
}
