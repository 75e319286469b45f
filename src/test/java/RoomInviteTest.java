import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * An invitation to a room (J13): carol (the app) gets "<x> invite you join room: <r>" with a Password field and
 * Yes / No / Later. Later answers nothing, No tells the inviter, Yes with the room's password opens the room.
 */
public class RoomInviteTest {

    static InviteScreen invited(Phone.Peer alice) throws Exception {
        alice.send(new Wire(1002, 1000).putStr("r1").putStrArray(new String[] {"carol"}));
        Phone.waitForScreen(InviteScreen.class);
        InviteScreen invite = (InviteScreen) Phone.active();
        assertEquals("alice invite", invite.title);
        return invite;
    }

    @Test
    public void laterNoYes() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.Peer alice = new Phone.Peer("alice", "pw");
        alice.send(new Wire(1000, 1000).putStr("Hangout").putBool(false).putStr("pw1"));
        alice.next(1013, 1000);
        Phone.login("carol", "pw");

        InviteScreen invite = invited(alice);
        assertSame(invite.titleLabel, Phone.widget(invite, "alice invite you join room: Hangout"));
        Phone.click(Phone.widget(invite, LocalizedStrings.getAnswerLaterOption()));
        assertNull(Phone.screen(InviteScreen.class));
        Thread.sleep(500);
        assertTrue(Phone.server.rooms.get("r1").invited.contains("carol"));

        invite = invited(alice);
        Phone.click(Phone.widget(invite, LocalizedStrings.getDisagreeOption()));
        Wire no = alice.next(1006, 1000);
        assertEquals("r1", no.readStr());
        assertEquals("carol", no.readStr());
        assertNull(Phone.screen(InviteScreen.class));
        assertFalse(Phone.server.rooms.get("r1").members.contains("carol"));

        invite = invited(alice);
        for (int i = 0; i < invite.items.size(); i++) {
            if (invite.items.elementAt(i) instanceof TextField) {
                Phone.type((TextField) invite.items.elementAt(i), "pw1");
            }
        }
        Phone.click(Phone.widget(invite, LocalizedStrings.getAgreeOption()));
        Phone.waitForScreen(ChatRoom.class);
        assertEquals("Hangout - r1", Phone.active().title);
        RoomTest.waitForLine((ChatRoom) Phone.active(), "alice has join room.");
        Wire joined = alice.next(1004, 1000);
        assertEquals("r1", joined.readStr());
        assertEquals("carol", joined.readStr());
    }
}
