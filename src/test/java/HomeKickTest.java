import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Kick on the Community tab (J27, permission 8): the kicked member's session ends and the app returns to the Login
 * tab, from which the member logs in again.
 */
public class HomeKickTest {

    @Test
    public void moderatorKicksAMemberWhoseAppReturnsToLogin() throws Exception {
        Phone.start(0);
        Phone.server.register("mod", "pw", "Moderator", "").flags = 8;
        Phone.server.register("bob", "pw", "Bob Tran", "");
        new Phone.Peer("bob", "pw");
        Phone.login("mod", "pw");
        final CommunityScreen c = (CommunityScreen) HomeTest.open(LocalizedStrings.getDatingLabel(), CommunityScreen.class, null);
        Phone.waitFor("bob is listed", new Phone.Check() {
            public boolean ok() {
                return CommunityTest.rows(c, LocalizedStrings.getDatingGroupLabel()).contains("bob");
            }
        });
        for (int i = 0; i < c.menu.items.size() && !c.menu.getSelectedItem().label.equals("bob"); i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose("Kick");
        Phone.waitForScreen(TextEntryScreen.class);
        Phone.type(((TextEntryScreen) Phone.active()).inputForm, "spam");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("bob's session is closed", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("bob") == null;
            }
        });
        assertNull(Phone.screen(TextEntryScreen.class));
        assertNotNull(Phone.server.online("mod"));

        // the other side: the app logged in as bob is kicked by a moderator and returns to the Login tab
        HomeTest.open(LocalizedStrings.getLogoutLabel(), LoginScreen.class, null);
        Phone.login("bob", "pw");
        Phone.home();
        new Phone.Peer("mod", "pw").send(new Wire(171, 1).putStr("bob").putStr("spam"));
        Phone.waitForScreen(LoginScreen.class);
        assertEquals(1, Phone.canvas().screens.size());
        assertNull(Phone.server.online("bob"));
        // the server closed the connection: logging in again opens a new one and reaches the home menu
        Phone.login("bob", "pw");
        Phone.home();
    }
}
