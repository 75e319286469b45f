import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * My Profile (J14): each kind of field is edited as a user edits it and goes to the server as (code,1); a bad
 * birthday and an empty price are refused; after a new login the fields come back from the server, and once more
 * from the cache when the server says the cached copy is current (62).
 */
public class ProfileEditTest {

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Types keys one by one as the keypad or keyboard hands them to the canvas. */
    static void keys(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            Phone.key(text.charAt(i));
        }
    }

    /** Edits a text field: fire starts editing, the text is typed, OK ends it. */
    static void edit(TextField f, String text) throws Exception {
        Phone.click(f);
        Phone.type(f, text);
        Phone.key(Phone.SOFT_LEFT);
    }

    /** Opens a choice list with its "Edit" key, moves down the given rows, marks the row in a multi-choice, confirms. */
    static void pick(SelectList list, int down, boolean multi) throws Exception {
        Phone.click(list);
        Phone.key(Phone.SOFT_RIGHT);
        for (int i = 0; i < down; i++) {
            Phone.key(Phone.DOWN);
        }
        if (multi) {
            Phone.key(Phone.SOFT_RIGHT);
            Phone.key(Phone.SOFT_LEFT);
        } else {
            Phone.key(Phone.SOFT_RIGHT);
        }
    }

    static Object stored(final int code) throws Exception {
        Phone.waitFor("the server has field " + code, new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").fields.get(Integer.valueOf(code)) != null;
            }
        });
        return Phone.server.account("alice").fields.get(Integer.valueOf(code));
    }

    static OwnProfileScreen openProfile() throws Exception {
        Phone.waitFor("My Profile", new Phone.Check() {
            public boolean ok() {
                return Phone.screen(OwnProfileScreen.class) != null;
            }
        });
        final OwnProfileScreen p = (OwnProfileScreen) Phone.screen(OwnProfileScreen.class);
        Phone.canvas().setActiveScreen(p);
        settled(p);
        return p;
    }

    /**
     * Waits until My Profile has shown the own items (192), which moves the focus to the first item or the first
     * tab header: an edit begun before that would lose its focus half-way.
     */
    static void settled(final OwnProfileScreen p) throws Exception {
        Phone.waitFor("the own items are shown", new Phone.Check() {
            public boolean ok() {
                Object focused = p.focusIndex < 0 ? null : p.items.elementAt(p.focusIndex);
                return focused == p.options[0] || focused instanceof PhotoPanel;
            }
        });
    }

    @Test
    public void editEachKindAndSeeItBack() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.login("alice", "secret");
        final OwnProfileScreen p = openProfile();

        edit((TextField) field(p, "emailField"), "alice@example.com");
        assertEquals("alice@example.com", stored(2));

        p.selectOption(1);
        pick((SelectList) field(p, "religionChoice"), 2, false);
        assertEquals(Integer.valueOf(1), stored(9));

        pick((SelectList) field(p, "interestPicker"), 0, true);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1}, (byte[]) stored(6));

        TextField weight = (TextField) field(p, "weightField");
        Phone.click(weight);
        keys("52");
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(Integer.valueOf(52), stored(46));

        // the height is picked from the field's drop-down ("1m40" … "1m80") and goes as centimetres
        Phone.click((TextField) field(p, "heightField"));
        for (int i = 0; i < 6; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(Integer.valueOf(170), stored(45));

        // a price left empty is refused
        p.selectOption(4);
        edit((TextField) field(p, "profilePriceField"), "");
        Phone.waitForPopup("Invalid data");
        Phone.key(Phone.FIRE);
        assertNull(Phone.server.account("alice").fields.get(Integer.valueOf(30)));

        p.selectOption(0);
        TextField birthday = (TextField) field(p, "birthDateField");
        edit(birthday, "31/2/1990");
        Phone.waitForPopup("Invalid data");
        Phone.key(Phone.FIRE);
        assertNull(Phone.server.account("alice").fields.get(Integer.valueOf(3)));
        edit(birthday, "12/5/1990");
        assertArrayEquals(new int[] {1990, 5, 12, 0, 0, 0, 0}, (int[]) stored(3));

        // a new login: the checksum is stale, so the profile comes from the server (44)
        Phone.canvas().logout();
        Phone.login("alice", "secret");
        OwnProfileScreen again = openProfile();
        assertTrue(again != p);
        seesAll(again);
        // an edit keeps the copy, and the server hands out the checksum it stands for (48)
        edit((TextField) field(again, "nameField"), "Alice N.");
        Phone.waitFor("the checksum is current", new Phone.Check() {
            public boolean ok() {
                return ServerSession.checksum(Phone.server.account("alice")) == T50MMidlet.readChecksum();
            }
        });

        // and again: the cached copy is current (62), the fields come from the cache
        Phone.canvas().logout();
        Phone.login("alice", "secret");
        seesAll(openProfile());

        // a choice of two: nothing chosen yet; opened, it shows its two rows
        SelectList two = ComponentFactory.createSelectList(p, "", new String[] {"a", "b"}, p, 0, 1);
        assertTrue(two.isEmpty());
        two.rightCommand.callback.execute();
        two.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        assertEquals(0, two.topIndex);

        // a tall field being edited: the caret moved left is drawn where the next letter goes, not at the end
        TextField tall = ComponentFactory.createTextArea(p, "", null, 0, 0);
        tall.setBounds(10, 10, 100, 4 * TextUtil.fontHeight());
        tall.setText("one two three four five six seven");
        p.focusWidget(tall);
        TextField.setEditing(tall, true);
        tall.onKey(15);
        int[] atEnd = shot(tall);
        tall.onKey(14);
        tall.onKey(14);
        assertFalse(java.util.Arrays.equals(atEnd, shot(tall)));
    }

    static int[] shot(Widget w) {
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(240, 320);
        w.paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }

    static void seesAll(final OwnProfileScreen p) throws Exception {
        Phone.waitFor("the profile is filled in", new Phone.Check() {
            public boolean ok() throws Exception {
                return ((TextField) field(p, "emailField")).getText().equals("alice@example.com");
            }
        });
        assertEquals("12/5/1990", ((TextField) field(p, "birthDateField")).getText());
        assertEquals(1, ((SelectList) field(p, "religionChoice")).getIndex());
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1}, ((SelectList) field(p, "interestPicker")).getCheckedBytes());
        assertEquals("52", ((TextField) field(p, "weightField")).getText());
        assertEquals("1m70", ((TextField) field(p, "heightField")).getText());
    }
}
