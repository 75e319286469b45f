import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Class notices (178, 175): bob, alice's friend, reaches another class, then becomes a VIP; the notice names the
 * class for bob's gender, View opens his profile, Close only closes the notice. Carol, not a friend, gets none.
 */
public class NoticeClassTest {

    @Test
    public void classNotices() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "").fields.put(Integer.valueOf(4), Integer.valueOf(2));
        Phone.server.register("carol", "pw", "Carol Le", "").fields.put(Integer.valueOf(4), Integer.valueOf(1));
        NoticeTest.friends("alice", "bob");
        Phone.server.account("carol").groups.get("Friends").add("alice");
        Phone.login("alice", "secret");

        Phone.server.setLevel("carol", 2);
        Phone.server.setLevel("bob", 3);
        MenuScreen level = NoticeTest.notice("bob - Level");
        assertNotNull(Phone.widget(level, "bob has change class to Millionaire"));
        assertFalse(Phone.canvas().hasScreen("carol - Level"));
        Phone.click(Phone.widget(level, LocalizedStrings.getViewProfileLabel()));
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals("bob", ((ProfileScreen) Phone.active()).userName);
        assertFalse(Phone.canvas().hasScreen("bob - Level"));

        Phone.server.setVip("bob", 2);
        MenuScreen vip = NoticeTest.notice("bob - Level");
        assertNotNull(Phone.widget(vip, "bob has change class to Knight"));
        Phone.click(Phone.widget(vip, LocalizedStrings.getCloseLabel()));
        Phone.waitFor("the notice is closed", new Phone.Check() {
            public boolean ok() {
                return !Phone.canvas().hasScreen("bob - Level");
            }
        });
        assertNotNull(Phone.screen(ProfileScreen.class));
    }
}
