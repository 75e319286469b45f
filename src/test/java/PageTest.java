import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A server page (J29): home menu → More... → Advance Options asks for the stand-in's page "home" (202); its form
 * sends what was typed ((203,2)) and the page comes back showing the answer computed from it; a required field
 * left empty sends nothing.
 */
public class PageTest {

    /** The page once its script has run to the end (the field has the focus). */
    static FormScreen page() throws Exception {
        Phone.waitFor("the server page", new Phone.Check() {
            public boolean ok() {
                Screen s = Phone.active();
                return "Vihuni services".equals(s.title) && s.findById(1) != null && s.hasFocus(s.findById(1));
            }
        });
        return (FormScreen) Phone.active();
    }

    /** The page's text as shown: its labels' lines joined with spaces. */
    static String shown(Screen s) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.items.size(); i++) {
            if (s.items.elementAt(i) instanceof TextLabel) {
                b.append(((TextLabel) s.items.elementAt(i)).text).append(' ');
            }
        }
        return b.toString().replace("  ", " ");
    }

    @Test
    public void findMemberForm() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.server.register("carol", "pw", "Carol Le", "");
        Phone.login("alice", "secret");
        Phone.home();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMoreFunctionsLabel()));
        Phone.choose(LocalizedStrings.getAdvanceOptionsLabel());
        FormScreen page = page();
        assertTrue(shown(page), shown(page).indexOf("Hello Alice Nguyen! Vihuni has 3 members, 1 online now.") >= 0);
        TextField field = (TextField) page.findById(1);
        assertTrue(page.hasFocus(field));

        Phone.key(Phone.SOFT_LEFT);
        Thread.sleep(700);
        assertEquals(null, Phone.popup());
        assertEquals(page, Phone.active());

        Phone.key('B');
        Phone.key('o');
        Phone.key('b');
        assertEquals("typed on the phone's keys", "Bob", field.getText());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup("bob (Bob Tran): offline, 0 photos, 0 blog entries.");
        Phone.key(Phone.FIRE);
        FormScreen answered = page();
        assertTrue(answered != page);
        assertEquals("Bob", ((TextField) answered.findById(1)).getText());
        assertTrue(shown(answered), shown(answered).indexOf("bob (Bob Tran): offline, 0 photos, 0 blog entries.") >= 0);
    }
}
