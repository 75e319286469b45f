import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

/**
 * Joining from the Community list (J11, J13): "more rooms..." brings a room made since; a password room asks for
 * its password and a wrong one is refused (nothing is sent); the right one lets bob (the app) in; a room the server
 * refuses (the VIP room, bob not being VIP) shows "Cannot join this room!".
 */
public class RoomPasswordTest {

    @Test
    public void wrongPasswordRefusedRightOneJoins() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.Peer alice = new Phone.Peer("alice", "pw");
        Phone.login("bob", "pw");
        final CommunityScreen c = CommunityTest.openCommunity();
        alice.send(new Wire(1000, 1000).putStr("Secret").putBool(false).putStr("pw1"));
        alice.next(1013, 1000);
        CommunityTest.pick(c, LocalizedStrings.getMoreRoomsLabel());
        Phone.waitFor("the User Rooms list shows the new room", new Phone.Check() {
            public boolean ok() {
                return CommunityTest.rows(c, LocalizedStrings.getUserRoomsLabel()).contains("Secret");
            }
        });

        CommunityTest.pick(c, "VIP Lounge");
        Phone.waitForPopup(LocalizedStrings.getBlockedMessage());
        Phone.key(Phone.FIRE);

        CommunityTest.pick(c, "Secret");
        Phone.waitForScreen(TextEntryScreen.class);
        TextEntryScreen ask = (TextEntryScreen) Phone.active();
        assertEquals("Join Room", ask.title);
        Phone.type(ask.inputForm, "nope");
        Phone.key(Phone.SOFT_RIGHT);
        Thread.sleep(1000);
        assertSame(ask, Phone.active());
        assertNull(Phone.popup());
        assertEquals(Arrays.asList(new String[] {"alice"}), Phone.server.rooms.get("r1").members);

        Phone.type(ask.inputForm, "pw1");
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitForScreen(ChatRoom.class);
        ChatRoom room = (ChatRoom) Phone.active();
        assertEquals("Secret - r1", room.title);
        RoomTest.waitForLine(room, "alice has join room.");
        Wire joined = alice.next(1004, 1000);
        assertEquals("r1", joined.readStr());
        assertEquals("bob", joined.readStr());
    }
}
