import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Moderators (J13, J27) by permission flags: in a room, "System kick" (flag 4) takes a member out of the room,
 * "Kick ID" (flag 8 on the server) and the Community "Kick" (flag 8) end a member's session,
 * "Close this room" (flag 2) closes it for everyone; "System kick" in a private chat ends the peer's session.
 */
public class RoomModerationTest {

    static TextEntryScreen reason(String text) throws Exception {
        Phone.waitForScreen(TextEntryScreen.class);
        TextEntryScreen dialog = (TextEntryScreen) Phone.active();
        Phone.type(dialog.inputForm, text);
        return dialog;
    }

    /** Chooses this member in the dialog's "User ID" list. */
    static void member(TextEntryScreen dialog, String id) throws Exception {
        for (int i = 0; i < dialog.items.size(); i++) {
            if (dialog.items.elementAt(i) instanceof OptionPicker) {
                OptionPicker picker = (OptionPicker) dialog.items.elementAt(i);
                dialog.focusWidget(picker);
                for (int n = 0; n < picker.options.length && !picker.getSelected().equals(id); n++) {
                    Phone.key(Phone.RIGHT);
                }
                assertEquals(id, picker.getSelected());
            }
        }
    }

    @Test
    public void systemKickKickIdCloseRoomCommunityKick() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "").flags = 2 | 4 | 8;
        String[] ids = {"bob", "carol", "dan", "eve"};
        Phone.Peer[] peers = new Phone.Peer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Phone.server.register(ids[i], "pw", ids[i], "");
            peers[i] = new Phone.Peer(ids[i], "pw");
        }
        Phone.login("alice", "pw");
        CommunityScreen c = CommunityTest.openCommunity();
        ChatRoom room = RoomTest.createRoom(c, "Mod", true, "");
        peers[0].send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("").putStr(""));
        peers[1].send(new Wire(1003, 1000).putStr("r1").putBool(true).putStr("").putStr(""));
        RoomTest.waitForLine(room, "carol has join room.");

        RoomTest.menu(room, LocalizedStrings.getUserDetailLabel());
        Phone.choose("System kick");
        TextEntryScreen dialog = reason("spam");
        member(dialog, "bob");
        Phone.key(Phone.SOFT_RIGHT);
        peers[0].next(1007, 1000);
        RoomTest.waitForLine(room, "bob has left room.");

        RoomTest.menu(room, LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getKickIdLabel());
        dialog = reason("rude");
        member(dialog, "carol");
        Phone.key(Phone.SOFT_RIGHT);
        RoomTest.waitForLine(room, "carol has left room.");
        assertNull(Phone.server.online("carol"));

        RoomTest.menu(room, LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getCloseRoomLabel());
        reason("closed");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForPopup(LocalizedStrings.getBlockedMessage());
        assertFalse(Phone.server.rooms.containsKey("r1"));
        Phone.key(Phone.FIRE);

        CommunityTest.select(c, "dan");
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose("Kick");
        reason("bad nick");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("dan's session is ended", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("dan") == null;
            }
        });

        CommunityTest.pick(c, "eve");
        Phone.choose(LocalizedStrings.getChatLabel());
        Phone.waitForScreen(ChatRoom.class);
        RoomTest.menu((ChatRoom) Phone.active(), LocalizedStrings.getUserDetailLabel());
        Phone.choose("System kick");
        reason("flood");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("eve's session is ended", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("eve") == null;
            }
        });
    }
}
