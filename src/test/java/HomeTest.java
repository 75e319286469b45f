import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The home menu (J4) and the moderator tools on it and on the Community tab (J27): Lock Nick, Kick. */
public class HomeTest {

    /** Follows a link of the home menu and waits for the screen of this class and title (null: any title). */
    static Screen open(String link, final Class type, final String title) throws Exception {
        Widget w = Phone.widget(Phone.home(), link);
        assertNotNull(link, w);
        Phone.click(w);
        Phone.waitFor(link + " opens " + type.getName(), new Phone.Check() {
            public boolean ok() {
                return type.isInstance(Phone.active()) && (title == null || title.equals(Phone.active().title));
            }
        });
        return Phone.active();
    }

    /** Closes the "fill all profile" notices the profile answers bring while the profile is incomplete. */
    static void closeFillNotices() throws Exception {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            String shown = Phone.popup();
            if (shown != null && shown.indexOf("Please fill all profile") >= 0) {
                Phone.key(Phone.FIRE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Vector listItems() throws Exception {
        java.lang.reflect.Field f = ChatCanvas.class.getDeclaredField("listItems");
        f.setAccessible(true);
        return (Vector) f.get(Phone.canvas());
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.login("alice", "secret");
        HomeScreen home = Phone.home();
        assertEquals("Alice Nguyen", StatusFlags.displayName);
        assertNull("no Lock Nick without permission 32", home.lockNickButton);
        assertNull("activated: no activation link", Phone.widget(home, LocalizedStrings.getActivateIdLabel()));

        open(LocalizedStrings.getMyProfileLabel(), OwnProfileScreen.class, null);
        open(LocalizedStrings.getDatingLabel(), CommunityScreen.class, null);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the Community menu", new Phone.Check() {
            public boolean ok() throws Exception {
                return listItems() != null && listItems().contains(LocalizedStrings.getChatWithLabel());
            }
        });
        assertFalse("no Kick without permission 8", listItems().contains("Kick"));
        Phone.key(Phone.SOFT_RIGHT);
        assertTrue(open(LocalizedStrings.getPhotoAlbumLabel(), PhotoAlbumScreen.class, null).title.endsWith("alice"));
        open(LocalizedStrings.getChatWithVipPrompt(), CommunityScreen.class, null);
        open(LocalizedStrings.getFriendListLabel(), BuddyListScreen.class, null);
        open(LocalizedStrings.getNearbyFriendsLabel(), SearchScreen.class, null);
        open(LocalizedStrings.getShopLabel(), ShopScreen.class, null);
        open(LocalizedStrings.getSettingsLabel(), SettingsScreen.class, null);

        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getMoreFunctionsLabel()));
        Phone.choose(LocalizedStrings.getBlogLabel());
        Phone.waitForScreen(BlogEntryScreen.class);
        Phone.waitForPopup(LocalizedStrings.getNoBlogEntriesMessage());
        Phone.key(Phone.FIRE);
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getMoreFunctionsLabel()));
        Phone.choose(LocalizedStrings.getCreateRoomLabel());
        Phone.waitFor("the room form", new Phone.Check() {
            public boolean ok() {
                return Phone.active().title.equals(LocalizedStrings.getCreateRoomLabel());
            }
        });

        open(LocalizedStrings.getLogoutLabel(), LoginScreen.class, null);
        // an account not activated yet: the prompt after login, and the activation link leading to the own profile
        Phone.server.account("alice").activated = false;
        LoginScreen login = (LoginScreen) Phone.active();
        Phone.type(login.loginPasswordField, "secret");
        Phone.click(login.loginPasswordField);
        Phone.waitForPopup(LocalizedStrings.getTellReasonPrompt());
        Phone.key(Phone.SOFT_RIGHT);
        closeFillNotices();
        open(LocalizedStrings.getActivateIdLabel(), OwnProfileScreen.class, null);
        closeFillNotices();
        Phone.home();
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getSettingsLabel());
        Phone.waitForScreen(SettingsScreen.class);
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getExitLabel()));
        Phone.waitFor("the app has ended", new Phone.Check() {
            public boolean ok() {
                return !Phone.canvas().running;
            }
        });
    }
}
