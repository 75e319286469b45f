import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Selling an own item to a friend (J21): from the item on My Profile, "Sell for friends" with a price and the
 * buyer (193) → the buyer gets the offer (194) → accepts (195) → both hear of it (196): the item and the coins move.
 * A second offer is declined and nothing moves; "Sell back to shop" is not offered by the service.
 */
public class ShopSellTest {

    static PhotoPanel item(OwnProfileScreen p, String name) throws Exception {
        for (int i = 0; i < p.items.size(); i++) {
            Object w = p.items.elementAt(i);
            if (w instanceof PhotoPanel && String.valueOf(ProfileEditTest.field(w, "caption")).startsWith("Item name: " + name + "\n")) {
                return (PhotoPanel) w;
            }
        }
        return null;
    }

    /** Opens My Profile from the home menu and waits until it shows the item (and no longer the one gone). */
    static OwnProfileScreen myProfile(final String name, final String gone) throws Exception {
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMyProfileLabel()));
        Phone.waitFor("My Profile shows " + name, new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof OwnProfileScreen && item((OwnProfileScreen) Phone.active(), name) != null
                    && (gone == null || item((OwnProfileScreen) Phone.active(), gone) == null);
            }
        });
        return (OwnProfileScreen) Phone.active();
    }

    /** Offers the item to a member at a price through the "Sell Item" form. */
    static void sell(OwnProfileScreen p, String name, String buyer, String price) throws Exception {
        Phone.click(item(p, name));
        Phone.choose(LocalizedStrings.getSellFriendsLabel());
        Phone.waitFor("the Sell Item form", new Phone.Check() {
            public boolean ok() {
                return "Sell Item".equals(Phone.active().title);
            }
        });
        TextEntryScreen form = (TextEntryScreen) Phone.active();
        Phone.type(form.inputForm, price);
        TextField to = null;
        for (int i = 0; i < form.items.size(); i++) {
            if (form.items.elementAt(i) instanceof TextField && form.items.elementAt(i) != form.inputForm) {
                to = (TextField) form.items.elementAt(i);
            }
        }
        Phone.type(to, buyer);
        Phone.key(Phone.SOFT_RIGHT);
    }

    @Test
    public void sellAcceptedThenDeclined() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        final ChatServer.Item rose = Phone.server.shop.get(0);
        ChatServer.Item bear = Phone.server.shop.get(1);
        alice.items.add(rose);
        alice.items.add(bear);
        alice.profileComplete = true;
        bob.money = 1000;
        Phone.Peer peer = new Phone.Peer("bob", "pw");
        Phone.login("alice", "secret");
        Phone.home();
        OwnProfileScreen p = myProfile("Rose", null);

        Phone.click(item(p, "Rose"));
        Phone.choose(LocalizedStrings.getSellBackLabel());
        Phone.waitForPopup("Chua co chuc nang nay");
        Phone.key(Phone.FIRE);

        sell(p, "Rose", "bob", "250");
        Wire offer = peer.next(194, 1);
        assertEquals("alice", offer.readStr());
        long offerId = offer.readLong();
        assertEquals("Rose", offer.readStr());
        assertEquals(250, offer.readLong());
        assertEquals(100, offer.readLong());
        assertEquals("A red rose", offer.readStr());
        peer.send(new Wire(195, 12).putBool(true).putStr("alice").putLong(offerId).putStr("Rose"));
        Phone.waitForPopup("bob da mua Rose");
        Phone.key(Phone.FIRE);
        Wire result = peer.next(196, 1);
        assertTrue(result.readBool());
        assertEquals(250, alice.money);
        assertEquals(750, bob.money);
        assertTrue(bob.items.contains(rose));
        assertFalse(alice.items.contains(rose));

        // My Profile was closed by the sale; opened again it shows what is left
        Phone.canvas().setActiveScreen(Phone.screen(HomeScreen.class));
        p = myProfile("Teddy bear", "Rose");
        assertTrue(p.pointsLabel.getText().startsWith("My money: 250"));

        sell(p, "Teddy bear", "bob", "400");
        offer = peer.next(194, 1);
        offer.readStr();
        offerId = offer.readLong();
        peer.send(new Wire(195, 12).putBool(false).putStr("alice").putLong(offerId).putStr("Teddy bear"));
        Phone.waitForPopup("bob khong mua Teddy bear");
        Phone.key(Phone.FIRE);
        assertFalse(peer.next(196, 1).readBool());
        assertEquals(250, alice.money);
        assertEquals(750, bob.money);
        assertTrue(alice.items.contains(bear));
        peer.close();
    }
}
