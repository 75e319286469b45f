import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * Another member's profile (J19): reached from a people list ("More.."), it shows what the member filled in,
 * her age, her items (191 → 192) and her guestbook (129); a comment is written into it (136) and seen after the
 * refresh, a too short one is refused.
 */
public class ProfileViewTest {

    /** The texts of this profile's labels and item captions. */
    static String shown(ProfileScreen s) throws Exception {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < s.items.size(); i++) {
            Object w = s.items.elementAt(i);
            String[] names = {"text", "caption"};
            for (int n = 0; n < names.length; n++) {
                try {
                    Object t = ProfileEditTest.field(w, names[n]);
                    if (t != null) {
                        all.append(t).append('\n');
                    }
                } catch (NoSuchFieldException e) {
                    // no such text on this widget
                }
            }
        }
        return all.toString();
    }

    @Test
    public void viewAndWriteInGuestbook() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        alice.fields.put(Integer.valueOf(3), new int[] {1990, 1, 1, 0, 0, 0, 0});
        alice.fields.put(Integer.valueOf(9), Integer.valueOf(3));
        alice.fields.put(Integer.valueOf(120), "chess");
        alice.avatarSlot = 3;
        alice.items.add(Phone.server.shop.get(0));
        alice.items.add(Phone.server.shop.get(1));
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.Peer peer = new Phone.Peer("alice", "secret");
        peer.send(new Wire(136, 1).putStr("welcome to my page").putStr("alice"));

        Phone.login("bob", "pw");
        Phone.nearby();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMoreLabel()));
        Phone.waitForScreen(ProfileScreen.class);
        final ProfileScreen s = (ProfileScreen) Phone.active();
        assertEquals("alice", s.userName);
        Phone.waitFor("her items are shown", new Phone.Check() {
            public boolean ok() throws Exception {
                return shown(s).indexOf("Teddy bear") >= 0;
            }
        });
        String text = shown(s);
        assertTrue(text.indexOf("Alice Nguyen") >= 0);
        assertTrue(text.indexOf("Age " + (Calendar.getInstance().get(Calendar.YEAR) - 1990)) >= 0);
        assertTrue(text.indexOf("Item name: Rose\nPrice: 100 HUNI Coin") >= 0);
        assertTrue(s.photo.getImage() == ChatCanvas.avatarImages[2]);

        Phone.click(s.options[1]);
        assertTrue(shown(s).indexOf("Religious: Buddhism") >= 0);

        Phone.click(s.options[3]);
        assertTrue(shown(s).indexOf("alice(") >= 0 && shown(s).indexOf("): welcome to my page") >= 0);
        TextField input = (TextField) ProfileEditTest.field(s, "commentInput");
        ProfileEditTest.edit(input, "x");
        Phone.waitForPopup(LocalizedStrings.getCommentTooShortMessage());
        Phone.key(Phone.FIRE);
        ProfileEditTest.edit(input, "Hello Alice");
        Phone.waitFor("bob's comment is in alice's guestbook", new Phone.Check() {
            public boolean ok() {
                return alice.guestbook.size() == 2;
            }
        });
        assertEquals("bob", alice.guestbook.get(0).author);
        assertEquals("Hello Alice", alice.guestbook.get(0).text);
        Phone.waitFor("the guestbook is read again", new Phone.Check() {
            public boolean ok() throws Exception {
                return shown(s).indexOf("bob(") >= 0;
            }
        });
        peer.close();
    }
}
