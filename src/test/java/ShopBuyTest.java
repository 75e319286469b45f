import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The shop (J21): opened from the home menu (188 → 187, pages of five), an item is bought after the confirmation
 * (190 → 189 "Buy success", 144): the balance drops and the item shows on My Profile (191 → 192); an item beyond
 * the balance is refused ("Buy fail") and nothing is charged.
 */
public class ShopBuyTest {

    /** The "Buy" link of the item with this name on the shop page. */
    static Widget buyLink(Screen shop, String item) throws Exception {
        boolean found = false;
        for (int i = 0; i < shop.items.size(); i++) {
            Object w = shop.items.elementAt(i);
            if (w instanceof ScrollingLabel && ((ScrollingLabel) w).getText().equals(LocalizedStrings.getItemNamePrefix() + item)) {
                found = true;
            }
            if (found && w instanceof ListItemWidget && ((ListItemWidget) w).text.equals(LocalizedStrings.getBuyLabel())) {
                return (Widget) w;
            }
        }
        return null;
    }

    static ShopScreen waitForShopPage(final String item) throws Exception {
        Phone.waitFor("the shop page with " + item, new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.active() instanceof ShopScreen && buyLink(Phone.active(), item) != null;
            }
        });
        return (ShopScreen) Phone.active();
    }

    /** The captions of the item pictures on My Profile. */
    static String itemsShown(OwnProfileScreen p) throws Exception {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < p.items.size(); i++) {
            if (p.items.elementAt(i) instanceof PhotoPanel) {
                s.append(ProfileEditTest.field(p.items.elementAt(i), "caption")).append('\n');
            }
        }
        return s.toString();
    }

    @Test
    public void buyWithinAndBeyondTheBalance() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        alice.money = 600;
        Phone.login("alice", "secret");
        Phone.home();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getShopLabel()));

        ShopScreen shop = waitForShopPage("Rose");
        assertEquals("Shop Item", shop.title);
        assertTrue(Phone.widget(shop, "Price: 100 HUNI Coin") != null);
        assertTrue(buyLink(shop, "Guitar") == null);
        Phone.click(Phone.widget(shop, LocalizedStrings.getNextPageLabel()));
        shop = waitForShopPage("Guitar");
        Phone.click(Phone.widget(shop, LocalizedStrings.getPreviousPageLabel()));
        shop = waitForShopPage("Teddy bear");

        // within the balance: confirmed, bought, charged, shown on the profile
        Phone.click(buyLink(shop, "Teddy bear"));
        Phone.waitForPopup(LocalizedStrings.getConfirmBuyMessage());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Buy success: Teddy bear");
        Phone.key(Phone.FIRE);
        assertEquals(100, alice.money);
        assertEquals("Teddy bear", alice.items.get(0).title);
        final OwnProfileScreen p = (OwnProfileScreen) Phone.screen(OwnProfileScreen.class);
        assertNotNull(p);
        Phone.waitFor("the item shows on My Profile", new Phone.Check() {
            public boolean ok() throws Exception {
                return itemsShown(p).indexOf("Item name: Teddy bear\nPrice: 500 HUNI Coin") >= 0;
            }
        });
        assertTrue(p.pointsLabel.getText().startsWith("My money: 100"));

        // beyond the balance: refused, nothing charged
        shop = (ShopScreen) Phone.screen(ShopScreen.class);
        Phone.canvas().setActiveScreen(shop);
        Phone.click(buyLink(shop, "Ring"));
        Phone.waitForPopup(LocalizedStrings.getConfirmBuyMessage());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Buy fail: Ring");
        Phone.key(Phone.FIRE);
        assertEquals(100, alice.money);
        assertEquals(1, alice.items.size());
    }
}
