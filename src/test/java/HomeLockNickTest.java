import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Lock Nick on the home menu (J27, permission 32): the locked member is thrown out and can no longer log in. */
public class HomeLockNickTest {

    @Test
    public void moderatorLocksANickThatCanNoLongerLogIn() throws Exception {
        Phone.start(0);
        Phone.server.register("mod", "pw", "Moderator", "").flags = 32;
        Phone.server.register("bob", "pw", "Bob Tran", "");
        new Phone.Peer("bob", "pw");
        Phone.login("mod", "pw");
        HomeScreen home = Phone.home();
        assertNotNull(home.lockNickButton);
        Phone.click(home.lockNickButton);
        Phone.waitForScreen(TextEntryScreen.class);
        Phone.type(((TextEntryScreen) Phone.active()).inputForm, "bob");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup("Nick=\"bob\".Sure?");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Done");
        Phone.waitFor("bob is locked and thrown out", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("bob").locked && Phone.server.online("bob") == null;
            }
        });
        Phone.key(Phone.FIRE);

        HomeTest.open(LocalizedStrings.getLogoutLabel(), LoginScreen.class, null);
        LoginScreen login = (LoginScreen) Phone.active();
        Phone.type(login.userNameField, "bob");
        Phone.type(login.loginPasswordField, "pw");
        Phone.click(login.loginPasswordField);
        if (Phone.popup() == null) {
            Phone.waitForScreen(TermsOfUseScreen.class);
            Phone.key(Phone.SOFT_LEFT);
        }
        Phone.waitForPopup(LocalizedStrings.getWrongLoginMessage());
        assertNull(Phone.server.online("bob"));
    }
}
