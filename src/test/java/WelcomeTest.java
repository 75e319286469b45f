import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

/** The welcome questionnaire (J5): each answer is sent as it is given and comes back at the next login. */
public class WelcomeTest {

    /** The questionnaire's text fields, top to bottom: status, where, district. */
    static Vector fields(Screen s) {
        Vector v = new Vector();
        for (int i = 0; i < s.items.size(); i++) {
            if (s.items.elementAt(i) instanceof TextField) {
                v.addElement(s.items.elementAt(i));
            }
        }
        return v;
    }

    /** Opens a field for editing, types into it and confirms with OK. */
    static void answer(TextField f, String text) throws Exception {
        Phone.click(f);
        Phone.type(f, text);
        Phone.key(Phone.SOFT_LEFT);
    }

    @Test
    public void answersAreSentAndComeBackAtTheNextLogin() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.login("alice", "secret");
        Screen welcome = Phone.screen(WelcomeScreen.class);
        assertSame("the questionnaire is the first tab", welcome, Phone.canvas().screens.elementAt(0));
        Phone.canvas().selectByName(welcome.title);
        Vector f = fields(welcome);
        assertEquals("", ((TextField) f.elementAt(0)).getText());

        answer((TextField) f.elementAt(0), "Happy today");
        // where: picked from the province list (the third one)
        Phone.click((TextField) f.elementAt(1));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        final String province = LocalizedStrings.getCityNames()[2];
        answer((TextField) f.elementAt(2), "Chau Doc");
        Phone.waitFor("the server holds the three answers", new Phone.Check() {
            public boolean ok() {
                return alice.text(33).equals("Happy today") && alice.text(15).equals(province) && alice.text(119).equals("Chau Doc");
            }
        });

        Phone.click(Phone.widget(welcome, LocalizedStrings.getContinueLabel()));
        Phone.waitFor("the home menu replaces the questionnaire", new Phone.Check() {
            public boolean ok() {
                return Phone.active() instanceof HomeScreen && Phone.canvas().screens.elementAt(0) == Phone.active();
            }
        });

        Phone.canvas().logout();
        Phone.login("alice", "secret");
        Vector again = fields(Phone.screen(WelcomeScreen.class));
        assertEquals("Happy today", ((TextField) again.elementAt(0)).getText());
        assertEquals(province, ((TextField) again.elementAt(1)).getText());
        assertEquals("Chau Doc", ((TextField) again.elementAt(2)).getText());
    }
}
