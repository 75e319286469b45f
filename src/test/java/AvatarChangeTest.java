import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Changing the avatar (J17, upload J26): My Profile → "Change": a preset ((111,1) 3, shown at once), then a PNG from
 * the memory card (the browser lists folders, png and jpg only), then a camera shot; each upload goes as "avatar.png"
 * (52,6)…(54,6) → 60 → (111,1) 0,itemId, and the new picture comes back to the profile (52 … 115).
 */
public class AvatarChangeTest {

    static OwnProfileScreen profile;

    static AvatarSelectScreen change() throws Exception {
        Phone.canvas().selectByName(profile.title);
        Phone.click(Phone.widget(profile, LocalizedStrings.getChangeLabel()));
        Phone.waitForScreen(AvatarSelectScreen.class);
        return (AvatarSelectScreen) Phone.active();
    }

    /** Waits until the own profile shows a picture of this size. */
    static void shows(final int width, final int height) throws Exception {
        Phone.waitFor("the profile shows a " + width + "x" + height + " avatar", new Phone.Check() {
            public boolean ok() {
                Image img = profile.avatarImage.getImage();
                return img != null && img.getWidth() == width && img.getHeight() == height;
            }
        });
    }

    @Test
    public void presetThenCardThenCamera() throws Exception {
        Phone.start(0);
        final ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        final byte[] me = Phone.png(64, 56, 8);
        Phone.card("e/Pictures/me.png", me);
        Phone.card("e/Pictures/notes.txt", "a note".getBytes());
        Phone.card("e/Pictures/trip/sea.jpg", Phone.png(32, 32, 8));
        Phone.login("alice", "secret");
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getMyProfileLabel()));
        Phone.waitForScreen(OwnProfileScreen.class);
        profile = (OwnProfileScreen) Phone.active();

        AvatarSelectScreen select = change();
        assertEquals("Avatar Select", select.title);
        Phone.click(((Widget[]) ProfileEditTest.field(select, "avatarButtons"))[2]);
        Phone.waitFor("the server has preset 3", new Phone.Check() {
            public boolean ok() {
                return alice.avatarSlot == 3;
            }
        });
        assertSame(ChatCanvas.avatarImages[2], profile.avatarImage.getImage());
        assertNull(Phone.screen(AvatarSelectScreen.class));

        Phone.click(Phone.widget(change(), LocalizedStrings.getPickPhotoPrompt()));
        Phone.pick("e/");
        Phone.pick("Pictures/");
        Phone.waitFor("the folder is listed", new Phone.Check() {
            public boolean ok() {
                return Phone.entries().contains("me.png");
            }
        });
        assertEquals(Arrays.asList(new String[] {"..", "me.png", "trip/"}), sorted(Phone.entries()));
        Phone.pick("me.png");
        // the picture is uploaded whole and kept as the avatar at the box's size: one still picture, not tiles
        Phone.waitFor("the server has the card's picture", new Phone.Check() {
            public boolean ok() {
                return alice.avatarSlot == 0 && Arrays.equals(ChatServer.thumbnail(me, 48), alice.avatar);
            }
        });
        assertArrayEquals(me, (byte[]) Phone.server.uploads.values().toArray()[0]);
        shows(48, 42);
        assertTrue(Phone.shown() instanceof ChatCanvas);

        Phone.click(Phone.widget(change(), LocalizedStrings.getTakePhotoPrompt()));
        Phone.command("OK");
        Phone.waitFor("the server has the camera shot", new Phone.Check() {
            public boolean ok() {
                byte[] shot = CameraCanvas.instance().capturedImage;
                return shot != null && Arrays.equals(ChatServer.thumbnail(shot, 48), alice.avatar);
            }
        });
        byte[] shot = CameraCanvas.instance().capturedImage;
        Image decoded = Image.createImage(shot, 0, shot.length);
        assertTrue(decoded.getWidth() > 48);
        shows(48, 48 * decoded.getHeight() / decoded.getWidth());
        assertArrayEquals(shot, (byte[]) Phone.server.uploads.values().toArray()[1]);
        assertNull(Phone.popup());
    }

    static java.util.List sorted(java.util.Vector v) {
        java.util.List l = new java.util.ArrayList(v);
        java.util.Collections.sort(l);
        return l;
    }
}
