import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Settings (J23): theme, language, typing speed and vibrate change the app and are kept after a restart. */
public class SettingsRestartTest {

    /** Login tab → Menu → Settings. */
    static SettingsScreen openSettings() throws Exception {
        Phone.waitForScreen(LoginScreen.class);
        Phone.waitFor("the connecting pop-up is closed", new Phone.Check() {
            public boolean ok() {
                return Phone.popup() == null;
            }
        });
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getSettingsLabel());
        Phone.waitForScreen(SettingsScreen.class);
        return (SettingsScreen) Phone.active();
    }

    @Test
    public void settingsChangeTheAppAndAreKeptAfterARestart() throws Exception {
        Phone.start(0);
        SettingsScreen s = openSettings();
        // theme: applied at once
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        assertEquals(0x830038, Theme.getBackgroundColor());
        // language: asks to restart; "No" keeps the language and the app
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup(LocalizedStrings.getRestartMessage());
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(0, T50MMidlet.readLang());
        assertTrue(Phone.canvas().running);

        s = openSettings();
        assertEquals(2, s.themePicker.selectedIndex);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        // typing speed 3: multi-tap waits accordingly at once
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        assertEquals(2, TextField.caret);
        // vibrate: No
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        assertFalse(ChatCanvas.firstRun);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup(LocalizedStrings.getRestartMessage());
        Phone.key(Phone.SOFT_LEFT);

        Phone.restart();
        assertEquals(1, LocalizedStrings.languageIndex);
        assertEquals("Dang nhap Vihuni:", LocalizedStrings.getSignInPrompt());
        assertEquals(2, Theme.index);
        assertEquals(0x830038, Theme.getBackgroundColor());
        assertEquals(2, TextField.inputMode);
        assertFalse(ChatCanvas.firstRun);
        s = openSettings();
        assertEquals(2, s.themePicker.selectedIndex);
        assertEquals(1, s.languagePicker.selectedIndex);
        assertEquals(2, s.typingSpeedPicker.selectedIndex);
        assertEquals(1, s.vibratePicker.selectedIndex);
    }
}
