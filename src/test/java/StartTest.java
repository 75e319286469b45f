import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Start: splash, the language choice on a first run, connecting, the Login tab in that language. */
public class StartTest {

    @Test
    public void firstStartAsksForTheLanguageAndShowsLoginInIt() throws Exception {
        Phone.start(-1);
        Phone.waitForScreen(LanguageSelectScreen.class);
        assertEquals(-1, T50MMidlet.readLang());
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(LoginScreen.class);
        Phone.waitFor("the connection is up and the connecting pop-up gone", new Phone.Check() {
            public boolean ok() {
                return Phone.popup() == null && Phone.server.sessions.size() == 1;
            }
        });
        assertEquals(0, T50MMidlet.readLang());
        assertEquals("Sign in to Vihuni:", LocalizedStrings.getSignInPrompt());
        assertNull(Phone.screen(LanguageSelectScreen.class));
    }
}
