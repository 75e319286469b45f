import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Log in (terms of use first), a wrong password, log out and in again, exit. */
public class LoginTest {

    private static void login(LoginScreen login, String id, String pw) throws Exception {
        Phone.type(login.userNameField, id);
        Phone.type(login.loginPasswordField, pw);
        Phone.click(login.loginPasswordField);
    }

    @Test
    public void loginLogoutExit() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.waitForScreen(LoginScreen.class);
        final LoginScreen screen = (LoginScreen) Phone.active();

        login(screen, "alice", "secret");
        Phone.waitForScreen(TermsOfUseScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("alice is logged in", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("alice") != null && Phone.screen(WelcomeScreen.class) != null;
            }
        });
        assertNull(Phone.screen(LoginScreen.class));
        assertEquals("alice", StatusFlags.userName);
        Phone.waitForPopup("Please fill all profile");
        Phone.key(Phone.FIRE);

        Phone.canvas().logout();
        Phone.waitForScreen(LoginScreen.class);
        Phone.waitFor("the server ended the session", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("alice") == null;
            }
        });

        // a wrong password, the right one backwards, and the right one's Base64 as typed are all refused
        String[] wrong = {"wrong", "terces", "c2VjcmV0"};
        for (int i = 0; i < wrong.length; i++) {
            login(screen, "alice", wrong[i]);
            Phone.waitForPopup("Wrong ID or password");
            Phone.key(Phone.FIRE);
        }

        login(screen, "alice", "secret");
        Phone.waitFor("alice is logged in again, without the terms", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("alice") != null && Phone.screen(WelcomeScreen.class) != null;
            }
        });
        assertNull(Phone.screen(TermsOfUseScreen.class));
        Phone.waitForPopup("Please fill all profile");
        Phone.key(Phone.FIRE);

        Phone.canvas().logout();
        Phone.waitForScreen(LoginScreen.class);

        // '0' held on the login tab asks for a server address: one without a colon or port is refused
        Phone.canvas().keyPressed('0');
        Phone.waitForScreen(TextEntryScreen.class);
        Phone.canvas().keyReleased('0');
        TextEntryScreen address = (TextEntryScreen) Phone.active();
        String[] bad = {"127.0.0.1", "127.0.0.1:port"};
        for (int i = 0; i < bad.length; i++) {
            Phone.type(address.inputForm, bad[i]);
            Phone.key(Phone.SOFT_RIGHT);
            Phone.waitForPopup("Invalid data");
            Phone.key(Phone.FIRE);
        }
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForScreen(LoginScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor("the app has ended", new Phone.Check() {
            public boolean ok() {
                return !Phone.canvas().running;
            }
        });
        assertFalse(Phone.canvas().running);
    }
}
