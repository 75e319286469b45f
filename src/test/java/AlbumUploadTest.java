import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Test;

/**
 * Upload to the own album (J16) and its list (J15): the empty own album opens with its upload links; a camera shot
 * and a picture from the memory card are named and uploaded ((185,9) → 185 0, (52,6)…(54,6) → 60, (186,9)); the
 * album comes back with both, newest first, each with its thumbnail.
 */
public class AlbumUploadTest {

    /** The album tab once it shows a photo with this title. */
    static PhotoAlbumScreen albumWith(final String title) throws Exception {
        Phone.waitFor("the album shows " + title, new Phone.Check() {
            public boolean ok() {
                Screen s = Phone.screen(PhotoAlbumScreen.class);
                return s != null && Phone.widget(s, title) != null;
            }
        });
        return (PhotoAlbumScreen) Phone.screen(PhotoAlbumScreen.class);
    }

    /** Names the photo on the "Foto sharing" form and sends it (OK); returns the size the form showed. */
    static String name(String title) throws Exception {
        Phone.waitForScreen(TextEntryScreen.class);
        TextEntryScreen form = (TextEntryScreen) Phone.active();
        assertEquals("Foto sharing", form.title);
        assertNull(Phone.popup());
        String size = null;
        for (int i = 0; i < form.items.size(); i++) {
            if (form.items.elementAt(i) instanceof ScrollingLabel) {
                size = ((ScrollingLabel) form.items.elementAt(i)).getText();
            }
        }
        Phone.type(form.inputForm, title);
        Phone.key(Phone.SOFT_RIGHT);
        return size;
    }

    /** The camera's player once the camera is shown. */
    static Player camera() throws Exception {
        Phone.waitFor("the camera is shown", new Phone.Check() {
            public boolean ok() {
                return CameraCanvas.instance().isShown();
            }
        });
        return (Player) Phone.get(CameraCanvas.instance(), "player");
    }

    @Test
    public void uploadFromCameraAndCard() throws Exception {
        Phone.start(0);
        ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        byte[] beach = Phone.png(120, 90, 8);
        Phone.card("e/Pictures/beach.png", beach);
        Phone.login("alice", "secret");

        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getPhotoAlbumLabel()));
        Phone.waitForScreen(PhotoAlbumScreen.class);
        PhotoAlbumScreen album = (PhotoAlbumScreen) Phone.active();
        assertEquals("Photo album alice", album.title);
        assertNull(Phone.popup());

        Phone.click(Phone.widget(album, LocalizedStrings.getCaptureShareLabel()));
        Player camera = camera();
        Phone.command("Cancel");
        assertEquals(Player.CLOSED, camera.getState());
        Phone.click(Phone.widget(album, LocalizedStrings.getCaptureShareLabel()));
        camera = camera();
        Phone.command("OK");
        String size = name("Sunset");
        assertEquals("File size: " + CameraCanvas.instance().capturedImage.length + " byte.", size);
        album = albumWith("Sunset");
        assertEquals(1, alice.photos.size());
        assertArrayEquals(CameraCanvas.instance().capturedImage, alice.photos.get(0).image);
        assertEquals(Player.CLOSED, camera.getState());

        Phone.click(Phone.widget(album, LocalizedStrings.getShareFromCardLabel()));
        Phone.pick("e/");
        Phone.pick("Pictures/");
        Phone.pick("beach.png");
        assertEquals("File size: " + beach.length + " byte.", name("Beach"));
        album = albumWith("Beach");
        assertEquals(2, alice.photos.size());
        assertEquals("Beach", alice.photos.get(0).title);
        assertArrayEquals(beach, alice.photos.get(0).image);
        assertNull(Phone.popup());

        assertTrue(album.title.equals("Photo album alice") && Phone.widget(album, "Sunset") != null);
        assertNotNull(Phone.widget(album, LocalizedStrings.getCommentsLabel() + "0"));
        int thumbs = 0;
        for (int i = 0; i < album.items.size(); i++) {
            Object w = album.items.elementAt(i);
            if (w instanceof PhotoPanel && ((PhotoPanel) w).getImage() != null) {
                assertTrue(((PhotoPanel) w).getImage().getWidth() <= 48);
                thumbs++;
            }
        }
        assertEquals(2, thumbs);
        assertEquals(Arrays.asList(new String[] {"Beach", "Sunset"}),
            Arrays.asList(new String[] {alice.photos.get(0).title, alice.photos.get(1).title}));

        // a picture gone from the card before it is sent: the form stays and says so
        java.io.File gone = Phone.card("e/Pictures/gone.png", beach);
        Phone.click(Phone.widget(album, LocalizedStrings.getShareFromCardLabel()));
        Phone.pick("e/");
        Phone.pick("Pictures/");
        Phone.pick("gone.png");
        Phone.waitForScreen(TextEntryScreen.class);
        assertTrue(gone.delete());
        name("Gone");
        Phone.waitForPopup(LocalizedStrings.getCannotSendFileMessage());
        assertTrue(Phone.active() instanceof TextEntryScreen);
        assertEquals(2, alice.photos.size());
    }
}
