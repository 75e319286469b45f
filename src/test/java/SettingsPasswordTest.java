import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Changing the password (J24): Settings → "Change password" → (182,1) → "OK" or "Fail". */
public class SettingsPasswordTest {

    static TextField[] form;

    /** Home menu → Settings → Change password; the form's old, new and re-type fields. */
    static Screen openForm() throws Exception {
        Screen settings = HomeTest.open(LocalizedStrings.getSettingsLabel(), SettingsScreen.class, null);
        Phone.click(Phone.widget(settings, LocalizedStrings.getChangePasswordLabel()));
        Phone.waitFor("the change password form", new Phone.Check() {
            public boolean ok() {
                return Phone.active().title.equals("Change password");
            }
        });
        Screen s = Phone.active();
        form = new TextField[3];
        for (int i = 0, n = 0; i < s.items.size(); i++) {
            if (s.items.elementAt(i) instanceof TextField) {
                form[n++] = (TextField) s.items.elementAt(i);
            }
        }
        return s;
    }

    static void fill(String old, String pw, String again) {
        Phone.type(form[0], old);
        Phone.type(form[1], pw);
        Phone.type(form[2], again);
    }

    @Test
    public void changeWithTheRightOldPasswordOnly() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.login("alice", "secret");

        Screen s = openForm();
        // a re-typed password that differs: both new fields are emptied, nothing is sent
        fill("secret", "newpw", "newpx");
        Phone.key(Phone.SOFT_RIGHT);
        assertSame(s, Phone.active());
        assertEquals("", form[1].getText());
        assertEquals("", form[2].getText());
        // an empty old password: refused as well
        fill("", "newpw", "newpw");
        Phone.key(Phone.SOFT_RIGHT);
        assertSame(s, Phone.active());
        assertNull(Phone.popup());

        // a wrong old password (the right one backwards): the server refuses
        fill("terces", "newpw", "newpw");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup("Fail");
        Phone.key(Phone.FIRE);
        assertEquals("secret", alice.password);

        openForm();
        fill("secret", "newpw", "newpw");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup("OK");
        Phone.key(Phone.FIRE);
        assertEquals("newpw", alice.password);

        Phone.canvas().logout();
        Phone.waitForScreen(LoginScreen.class);
        LoginScreen login = (LoginScreen) Phone.active();
        Phone.type(login.userNameField, "alice");
        Phone.type(login.loginPasswordField, "secret");
        Phone.click(login.loginPasswordField);
        Phone.waitForPopup(LocalizedStrings.getWrongLoginMessage());
        Phone.key(Phone.FIRE);
        Phone.login("alice", "newpw");
    }
}
