import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/**
 * Chat rooms (J12, J13) with three members: alice (the app) creates a password room; bob's wrong password is
 * refused and the right one lets him in; they talk; alice invites carol, who accepts, and dan, who declines;
 * bob leaves; a moderator
 * closes the room and alice sees it closed.
 */
public class RoomTest {

    /** What the room's conversation shows, one line per row, without the colour and smiley marks. */
    static String text(ChatRoom room) throws Exception {
        Field f = ChatView.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(room.chatView);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            for (int j = 0; j < line.length(); j++) {
                if (line.charAt(j) < 60000 || line.charAt(j) >= 63000) {
                    s.append(line.charAt(j));
                }
            }
            s.append('\n');
        }
        return s.toString();
    }

    static void waitForLine(final ChatRoom room, final String line) throws Exception {
        Phone.waitFor("the room shows \"" + line + "\"", new Phone.Check() {
            public boolean ok() throws Exception {
                return text(room).indexOf(line) >= 0;
            }
        });
    }

    /** Community → "Create Room": the form filled in and OK pressed; returns the room tab that opens. */
    static ChatRoom createRoom(CommunityScreen c, String name, boolean isPublic, String password) throws Exception {
        CommunityTest.pick(c, LocalizedStrings.getCreateRoomLabel());
        Phone.waitFor("the Create Room form", new Phone.Check() {
            public boolean ok() {
                return LocalizedStrings.getCreateRoomLabel().equals(Phone.active().title);
            }
        });
        FormScreen form = (FormScreen) Phone.active();
        Phone.type((TextField) form.items.elementAt(1), name);
        if (!isPublic) {
            form.focusWidget((Widget) form.items.elementAt(4));
            Phone.key(Phone.RIGHT);
        }
        Phone.type((TextField) form.items.elementAt(7), password);
        Phone.click((Widget) form.items.elementAt(7));
        Phone.waitForScreen(ChatRoom.class);
        return (ChatRoom) Phone.active();
    }

    /** The room's Menu → this item. */
    static void menu(ChatRoom room, String item) throws Exception {
        Phone.canvas().selectByName(room.title);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(item);
    }

    @Test
    public void createJoinTalkInviteLeaveClose() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "").flags = 2;
        Phone.server.register("dan", "pw", "Dan", "");
        Phone.server.account("alice").groups.get("Friends").add("carol");
        Phone.server.account("alice").groups.get("Friends").add("dan");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Phone.Peer dan = new Phone.Peer("dan", "pw");
        Phone.login("alice", "pw");
        CommunityScreen c = CommunityTest.openCommunity();

        final ChatRoom room = createRoom(c, "Hangout", false, "pw1");
        assertEquals("Hangout - r1", room.title);
        waitForLine(room, "Alice has joined room.");

        bob.send(new Wire(1011, 1000));
        Wire list = bob.next(1011, 1000);
        StringBuffer rooms = new StringBuffer();
        for (int n = list.readInt(); n > 0; n--) {
            rooms.append(list.readStr()).append(' ').append(list.readStr()).append(' ').append(list.readInt()).append("; ");
            list.readStr();
            list.readStr();
            list.readInt();
        }
        assertEquals("Lobby lobby 5; Hangout r1 7; ", rooms.toString());
        bob.send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("wrong").putStr(""));
        bob.next(1007, 1000);
        bob.send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("pw1").putStr(""));
        assertEquals("r1", bob.next(1003, 1000).readStr());
        waitForLine(room, "bob has join room.");

        room.messageBox.setText("hello bob");
        Phone.key(Phone.FIRE);
        Wire line = bob.next(1005, 1000);
        assertEquals("alice", line.readStr());
        assertEquals("r1", line.readStr());
        assertEquals("hello bob", line.readStr());
        bob.send(new Wire(1005, 1000).putStr("r1").putStr("hi alice"));
        waitForLine(room, "bob: hi alice");

        menu(room, LocalizedStrings.getInviteFriendsActionLabel());
        Phone.waitForScreen(TextInputScreen.class);
        TextInputScreen invite = (TextInputScreen) Phone.active();
        for (int i = 0; i < invite.buddyPanel.items.size() && !invite.buddyPanel.getSelectedItem().label.equals("carol"); i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
        Phone.key(Phone.DOWN);
        assertEquals("dan", invite.buddyPanel.getSelectedItem().label);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.SOFT_LEFT);
        Wire invitation = carol.next(1002, 1000);
        assertEquals("r1", invitation.readStr());
        assertEquals("Hangout", invitation.readStr());
        assertEquals("alice", invitation.readStr());
        dan.next(1002, 1000);
        dan.send(new Wire(1003, 1000).putStr("r1").putBool(false).putStr("").putStr("alice"));
        waitForLine(room, "dan deny join room.");
        carol.send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("pw1").putStr("alice"));
        waitForLine(room, "carol has join room.");

        bob.send(new Wire(1008, 1000).putStr("r1"));
        waitForLine(room, "bob has left room.");
        Wire left = carol.next(1008, 1000);
        assertEquals("r1", left.readStr());
        assertEquals("bob", left.readStr());

        carol.send(new Wire(1014, 1000).putStr("r1").putStr("spam"));
        Phone.waitForPopup("Cannot join this room!");
        assertFalse(Phone.server.rooms.containsKey("r1"));
        assertTrue(carol.has(1007, 1000));
    }
}
