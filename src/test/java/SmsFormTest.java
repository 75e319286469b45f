import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The SMS form on another member's profile (J19): the number comes from the profile and can be changed, the text
 * is the member's own; both fields are required.
 */
public class SmsFormTest {

    @Test
    public void smsFromProfile() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "").fields.put(Integer.valueOf(1), "0912345678");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.login("alice", "secret");
        Phone.nearby();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMoreLabel()));
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals("bob", ((ProfileScreen) Phone.active()).userName);
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getSendSmsLabel()));
        Phone.waitFor("the SMS form", new Phone.Check() {
            public boolean ok() {
                return LocalizedStrings.getSendSmsLabel().equals(Phone.active().title);
            }
        });
        FormScreen form = (FormScreen) Phone.active();
        TextField number = null;
        TextField content = null;
        for (int i = 0; i < form.items.size(); i++) {
            if (form.items.elementAt(i) instanceof TextField) {
                if (number == null) {
                    number = (TextField) form.items.elementAt(i);
                } else {
                    content = (TextField) form.items.elementAt(i);
                }
            }
        }
        assertEquals("0912345678", number.getText());

        Phone.key(Phone.SOFT_LEFT);
        Thread.sleep(500);
        assertTrue("an empty text is not sent", form.hasFocus(content));
        assertEquals(form, Phone.active());
        assertEquals(0, SmsTopUpTest.sent().size());

        Phone.type(number, "0987654321");
        Phone.type(content, "hello bob");
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("Send SMS success");
        assertEquals("0987654321\thello bob", SmsTopUpTest.sent().get(0));
        assertFalse("the form is closed", Phone.canvas().screens.contains(form));
        bob.close();
    }
}
