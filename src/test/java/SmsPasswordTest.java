import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Password reset by SMS (J25): Login → "Forget password?" → Yes sends "vhn pass <id>" to the service number;
 * No sends nothing; with the SMS network failing the app says "Send SMS fail".
 */
public class SmsPasswordTest {

    @Test
    public void forgetPassword() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.waitForScreen(LoginScreen.class);
        LoginScreen login = (LoginScreen) Phone.active();
        Phone.type(login.userNameField, "alice");
        Widget forget = Phone.widget(login, LocalizedStrings.getForgotPasswordLabel());

        Phone.click(forget);
        Phone.waitForPopup("Vihuni will send message to reset password of ID: alice");
        Phone.key(Phone.SOFT_RIGHT);
        Thread.sleep(500);
        assertEquals(null, Phone.popup());
        assertEquals(0, SmsTopUpTest.sent().size());

        org.microemu.cldc.sms.Connection.setFailing(true);
        Phone.click(forget);
        Phone.waitForPopup("Vihuni will send message to reset password of ID: alice");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Send SMS fail");
        Phone.key(Phone.FIRE);
        assertEquals(0, SmsTopUpTest.sent().size());

        org.microemu.cldc.sms.Connection.setFailing(false);
        Phone.click(forget);
        Phone.waitForPopup("Vihuni will send message to reset password of ID: alice");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Send SMS success");
        assertEquals("8200\tvhn pass alice", SmsTopUpTest.sent().get(0));
        assertEquals(1, SmsTopUpTest.sent().size());
        assertEquals("secret", Phone.server.account("alice").password);
    }
}
