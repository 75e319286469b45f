import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The completion bonus (JOBS §3.6): My Profile claims it (122) only once every field it checks is filled; the
 * stand-in pays 1000 coins once, the profile shows the new balance, and the "fill all profile" reminder is gone at
 * the next login. After a restart My Profile shows the balance, age and status the server holds, not an old copy.
 */
public class ProfileBonusTest {

    static void put(ChatServer.Account a, int code, Object value) {
        a.fields.put(Integer.valueOf(code), value);
    }

    static void waitForMoney(final OwnProfileScreen p, final String text) throws Exception {
        Phone.waitFor("the profile shows " + text, new Phone.Check() {
            public boolean ok() {
                return p.pointsLabel.getText().startsWith(text);
            }
        });
    }

    /** Fills every field that My Profile checks before it claims the bonus, but the language (16) and the pet (121). */
    static void fillAllButLanguageAndPet(ChatServer.Account a) {
        int[] texts = {1, 2, 5, 14, 15, 20, 21, 119, 120};
        for (int i = 0; i < texts.length; i++) {
            put(a, texts[i], "x" + texts[i]);
        }
        int[] numbers = {8, 9, 10, 11, 12, 13, 18, 19, 45, 46, 47};
        for (int i = 0; i < numbers.length; i++) {
            put(a, numbers[i], Integer.valueOf(numbers[i] == 18 ? 20 : numbers[i] == 19 ? 30 : 1));
        }
        put(a, 6, new byte[] {1, 0, 0, 0, 0});
        put(a, 7, new byte[] {0, 1, 0, 0, 0, 0, 0, 0});
    }

    @Test
    public void bonusOnceWhenEverythingIsFilled() throws Exception {
        Phone.start(0);
        ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        fillAllButLanguageAndPet(alice);
        put(alice, 33, "hello from alice");
        Phone.login("alice", "secret");
        final OwnProfileScreen p = ProfileEditTest.openProfile();
        waitForMoney(p, "My money: 0");
        ProfileEditTest.edit((TextField) ProfileEditTest.field(p, "birthDateField"), "12/5/1990");
        p.selectOption(2);

        // the pet is still missing: an edit claims nothing
        ProfileEditTest.edit((TextField) ProfileEditTest.field(p, "languageField"), "Vietnamese");
        assertEquals("Vietnamese", ProfileEditTest.stored(16));
        Thread.sleep(500);
        assertEquals(0, alice.money);

        // the last field: the bonus is claimed and paid
        ProfileEditTest.edit((TextField) ProfileEditTest.field(p, "petField"), "a cat");
        waitForMoney(p, "My money: 1000");
        assertEquals(1000, alice.money);
        assertTrue(alice.profileComplete);

        // another edit claims again, but the bonus is paid only once
        ProfileEditTest.edit((TextField) ProfileEditTest.field(p, "hobbyField"), "chess");
        assertEquals("chess", ProfileEditTest.stored(120));
        Thread.sleep(500);
        assertEquals(1000, alice.money);

        // at the next login the profile counts as complete: no reminder, My Profile is not opened by itself
        Phone.canvas().logout();
        Phone.login("alice", "secret");
        Thread.sleep(1000);
        assertNull(Phone.popup());
        assertNull(Phone.screen(OwnProfileScreen.class));

        // the phone is restarted: My Profile shows what the server holds, not the copy kept before it knew the age
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getExitLabel()));
        Phone.restart();
        Phone.login("alice", "secret");
        seesServer(alice);
        // with no edit since, the copy is still not current: the next login gets the whole record again
        Phone.canvas().logout();
        Phone.login("alice", "secret");
        seesServer(alice);
    }

    /** Home menu → My profile: the balance, age and status as the server holds them. */
    static void seesServer(final ChatServer.Account alice) throws Exception {
        final OwnProfileScreen p =
            (OwnProfileScreen) HomeTest.open(LocalizedStrings.getMyProfileLabel(), OwnProfileScreen.class, null);
        waitForMoney(p, "My money: 1000");
        Phone.waitFor("the profile shows the age", new Phone.Check() {
            public boolean ok() throws Exception {
                return ((ScrollingLabel) ProfileEditTest.field(p, "ageLabel")).getText()
                    .equals(LocalizedStrings.getAgeLabel() + alice.age());
            }
        });
        assertEquals("hello from alice", ((EditableLabel) ProfileEditTest.field(p, "statusBar")).getText());
    }
}
