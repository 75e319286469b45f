import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The rules a room rests on (J13): a line is masked, then cut to 50 characters; at most one line a second;
 * incoming lines are masked and cut to 100; a member without permission flags has no "Close this room" or
 * "System kick" and the server ignores its "Kick ID"; leaving is ignored within 10 s of joining.
 */
public class RoomRulesTest {

    static Vector menuItems() throws Exception {
        java.lang.reflect.Field f = ChatCanvas.class.getDeclaredField("listItems");
        f.setAccessible(true);
        return (Vector) f.get(Phone.canvas());
    }

    @Test
    public void roomRules() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.login("alice", "pw");
        final ChatRoom room = RoomTest.createRoom(CommunityTest.openCommunity(), "Talk", true, "");
        long opened = System.currentTimeMillis();
        bob.send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("").putStr(""));
        RoomTest.waitForLine(room, "bob has join room.");

        RoomTest.menu(room, LocalizedStrings.getCloseLabel());
        assertSame(room, Phone.screen(ChatRoom.class));
        assertTrue(Phone.server.rooms.get("r1").members.contains("alice"));

        room.messageBox.setText("what a shit day, I have waited here for an hour and a half now");
        Phone.key(Phone.FIRE);
        room.messageBox.setText("again");
        Phone.key(Phone.FIRE);
        Wire line = bob.next(1005, 1000);
        line.readStr();
        line.readStr();
        assertEquals("what a *** day, I have waited here for an hour an...", line.readStr());
        assertEquals("again", room.messageBox.getText());
        Thread.sleep(1000);
        Phone.key(Phone.FIRE);
        line = bob.next(1005, 1000);
        line.readStr();
        line.readStr();
        assertEquals("again", line.readStr());

        StringBuffer longLine = new StringBuffer("fuck");
        while (longLine.length() < 120) {
            longLine.append(" and more");
        }
        bob.send(new Wire(1005, 1000).putStr("r1").putStr(longLine.toString()));
        String shown = "bob: " + ("***" + longLine.substring(4)).substring(0, 100);
        RoomTest.waitForLine(room, shown.substring(0, 20));
        String text = RoomTest.text(room).replace('\n', ' ');
        assertTrue(text, text.indexOf(shown.substring(0, 40)) >= 0);
        assertFalse(text, text.indexOf("fuck") >= 0);

        RoomTest.menu(room, LocalizedStrings.getUserDetailLabel());
        Vector items = menuItems();
        assertFalse(items.contains(LocalizedStrings.getCloseRoomLabel()));
        assertFalse(items.contains("System kick"));
        Phone.choose(LocalizedStrings.getKickIdLabel());
        Phone.waitForScreen(TextEntryScreen.class);
        TextEntryScreen kick = (TextEntryScreen) Phone.active();
        Phone.type(kick.inputForm, "rude");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForScreen(ChatRoom.class);
        Thread.sleep(500);
        assertNotNull(Phone.server.online("bob"));

        Thread.sleep(Math.max(0, opened + 10500 - System.currentTimeMillis()));
        RoomTest.menu(room, LocalizedStrings.getCloseLabel());
        Wire left = bob.next(1008, 1000);
        assertEquals("r1", left.readStr());
        assertEquals("alice", left.readStr());
        assertTrue(Phone.screen(ChatRoom.class) == null);
    }
}
