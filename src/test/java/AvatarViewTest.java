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
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        AlbumCommentTest.friends(alice, bob);
        // alice makes an uploaded 160x120 picture her avatar (111): the server keeps it at the box's size
        Phone.server.uploads.put("upload-1", Phone.png(160, 120, 1));
        new Phone.Peer("alice", "secret").send(new Wire(111, 1).putInt(0).putStr("upload-1").putBytes(new byte[0]));
        Phone.waitFor("alice has her avatar", new Phone.Check() {
            public boolean ok() {
                return alice.avatar != null;
            }
        });
        Phone.login("bob", "pw");

        AlbumCommentTest.buddyMenu("alice", LocalizedStrings.getViewProfileLabel());
        Phone.waitForScreen(ProfileScreen.class);
        final ProfileScreen profile = (ProfileScreen) Phone.active();
        assertEquals("alice", profile.userName);
        Phone.waitFor("her avatar is shown, one still picture", new Phone.Check() {
            public boolean ok() {
                Image img = profile.photo.getImage();
                return img != null && img.getWidth() == 48 && img.getHeight() == 36;
            }
        });
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(alice.avatar));
        int[] shown = new int[48 * 36];
        profile.photo.getImage().getRGB(shown, 0, 48, 0, 0, 48, 36);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(sent.getRGB(i % 48, i / 48) & 0xffffff, shown[i] & 0xffffff);
        }
        assertNull(Phone.popup());
    }
}
