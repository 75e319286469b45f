import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Another member's avatar (J17, download J26): bob opens alice's profile from his friend list; her avatar is an
 * uploaded picture (slot 0), so the app asks for it (114), accepts the offered stream ((53,6)), takes its chunks
 * ((55,6) after each, (113,6) at the end) and shows it on her profile (115).
 */
public class AvatarViewTest {

    @Test
    public void seeUploadedAvatar() throws Exception {
        Phone.start(0);
        ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        AlbumCommentTest.friends(alice, bob);
        alice.avatar = Phone.png(50, 40, 1);
        alice.avatarSlot = 0;
        Phone.login("bob", "pw");

        AlbumCommentTest.buddyMenu("alice", LocalizedStrings.getViewProfileLabel());
        Phone.waitForScreen(ProfileScreen.class);
        final ProfileScreen profile = (ProfileScreen) Phone.active();
        assertEquals("alice", profile.userName);
        Phone.waitFor("her avatar is shown", new Phone.Check() {
            public boolean ok() {
                Image img = profile.photo.getImage();
                return img != null && img.getWidth() == 50 && img.getHeight() == 40;
            }
        });
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(alice.avatar));
        int[] shown = new int[50 * 40];
        profile.photo.getImage().getRGB(shown, 0, 50, 0, 0, 50, 40);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(sent.getRGB(i % 50, i / 50) & 0xffffff, shown[i] & 0xffffff);
        }
        assertNull(Phone.popup());
    }
}
