import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Upload rules (J17, J26; JOBS §3.9): a file over 100000 bytes is refused on the phone with "File too big!" and
 * nothing is sent; while "avatar.png" is still being sent, another avatar upload is refused ("ERROR! CURRENT UPLOAD
 * SAME FILENAME!") and the first one completes.
 */
public class AvatarRulesTest {

    @Test
    public void tooBigAndBusy() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        byte[] huge = new byte[100001];
        new java.util.Random(7).nextBytes(huge);
        Phone.card("e/huge.jpg", huge);
        final byte[] large = Phone.png(240, 180, 1);
        assertTrue(large.length > 80000 && large.length <= 100000);
        Phone.card("e/large.png", large);
        Phone.login("alice", "secret");
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getMyProfileLabel()));
        Phone.waitForScreen(OwnProfileScreen.class);
        AvatarChangeTest.profile = (OwnProfileScreen) Phone.active();

        Phone.click(Phone.widget(AvatarChangeTest.change(), LocalizedStrings.getPickPhotoPrompt()));
        Phone.pick("e/");
        Phone.pick("huge.jpg");
        Phone.waitForPopup(LocalizedStrings.getFileTooBigMessage());
        Phone.key(Phone.FIRE);
        Thread.sleep(500);
        assertTrue(Phone.server.uploads.isEmpty());
        assertNull(alice.avatar);

        Phone.canvas().selectByName("Avatar Select");
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getPickPhotoPrompt()));
        Phone.pick("e/");
        Phone.pick("large.png");
        Phone.click(Phone.widget(AvatarChangeTest.change(), LocalizedStrings.getTakePhotoPrompt()));
        Phone.command("OK");
        Phone.waitForPopup("ERROR! CURRENT UPLOAD SAME FILENAME!");
        Phone.waitFor("the first upload has arrived", new Phone.Check() {
            public boolean ok() {
                return alice.avatar != null;
            }
        });
        assertArrayEquals(ChatServer.thumbnail(large, 48), alice.avatar);
        assertTrue(Phone.server.uploads.size() == 1);
    }
}
