import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * An invitation to buy (194): the screen shows the seller, the item, the shop price and the offered price; "buy"
 * answers (195) and the result (196) is told ("Da mua" / "Khong the mua ... kiem tra lai tien" when the coins are
 * short); "no answer" sends nothing and closes the screen.
 */
public class ShopInviteTest {

    static Screen invitation(ChatServer.Account seller, ChatServer.Item item, long price, Phone.Peer peer) throws Exception {
        peer.send(new Wire(193, 12).putStr("alice").putLong(item.id).putLong(price));
        Phone.waitFor("the invitation to buy " + item.title, new Phone.Check() {
            public boolean ok() {
                return Phone.active() != null && "Invite Buy Item bob".equals(Phone.active().title)
                    && Phone.active().items.size() > 0;
            }
        });
        Screen s = Phone.active();
        assertNotNull(Phone.widget(s, "Item name: " + item.title));
        assertNotNull(Phone.widget(s, "Price: " + price + " HUNI Coin"));
        return s;
    }

    @Test
    public void answerInvitations() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        ChatServer.Item rose = Phone.server.shop.get(0);
        ChatServer.Item bear = Phone.server.shop.get(1);
        bob.items.add(rose);
        bob.items.add(bear);
        alice.money = 300;
        alice.profileComplete = true;
        Phone.Peer peer = new Phone.Peer("bob", "pw");
        Phone.login("alice", "secret");
        Phone.waitForScreen(WelcomeScreen.class);

        Screen s = invitation(bob, rose, 200, peer);
        assertNotNull(Phone.widget(s, "bob" + LocalizedStrings.getInviteBuyMessage()));
        assertNotNull(Phone.widget(s, "A red rose"));
        assertNotNull(Phone.widget(s, "Giá shop: 100 HUNI Coin"));
        Phone.click(Phone.widget(s, "Toi muon mua"));
        Phone.waitForPopup("Da mua Rose");
        Phone.key(Phone.FIRE);
        assertTrue(peer.next(196, 1).readBool());
        assertEquals(100, alice.money);
        assertEquals(200, bob.money);
        assertTrue(alice.items.contains(rose));

        // the offered price is more than alice has
        s = invitation(bob, bear, 400, peer);
        Phone.click(Phone.widget(s, "Toi muon mua"));
        Phone.waitForPopup("Khong the mua Teddy bear. Xin kiem tra lai tien.");
        Phone.key(Phone.FIRE);
        assertFalse(peer.next(196, 1).readBool());
        assertEquals(100, alice.money);
        assertTrue(bob.items.contains(bear));

        // no answer: nothing is sent, the screen closes
        s = invitation(bob, bear, 50, peer);
        Phone.click(Phone.widget(s, "Khong tra loi"));
        final Screen shown = s;
        Phone.waitFor("the invitation is closed", new Phone.Check() {
            public boolean ok() {
                return !Phone.canvas().screens.contains(shown);
            }
        });
        Thread.sleep(1000);
        assertFalse(peer.has(196, 1));
        assertEquals(1, Phone.server.offers.size());
        assertNull(Phone.popup());
        peer.close();
    }
}
