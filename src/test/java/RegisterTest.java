import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Registering on the Login tab: the form's checks, then the server's answer. */
public class RegisterTest {

    private static void register(LoginScreen login, String id, String pw1, String pw2, String name) throws Exception {
        Phone.click(login.options[1]);
        Phone.type(login.newNameField, id);
        Phone.type(login.newPasswordField, pw1);
        Phone.type(login.confirmPasswordField, pw2);
        Phone.type(login.inviteCodeField, name);
        Phone.click(login.inviteCodeField);
    }

    @Test
    public void registerAliceOnceOnly() throws Exception {
        Phone.start(0);
        Phone.waitForScreen(LoginScreen.class);
        LoginScreen login = (LoginScreen) Phone.active();

        register(login, "Alice", "secret", "other", "Alice Nguyen");
        Thread.sleep(500);
        assertNull(Phone.server.account("alice"));
        assertEquals("", login.newPasswordField.getText());

        register(login, "Alice", "secret", "secret", "Alice Nguyen");
        Phone.waitForPopup("Register success");
        assertNotNull(Phone.server.account("alice"));
        assertEquals("alice", login.userNameField.getText());
        assertEquals("secret", login.loginPasswordField.getText());
        Phone.key(Phone.FIRE);

        register(login, "alice", "other", "other", "Another Alice");
        Phone.waitForPopup("Please register with another ID");
        assertEquals("Alice Nguyen", Phone.server.account("alice").fullName);
    }
}
