import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J10: alice (the app) and bob chat privately, lines both ways with smileys; the rules of the input line. */
public class ChatPrivateTest {

    static void say(ChatRoom room, String text) throws Exception {
        Phone.type(room.messageBox, text);
        Phone.key(Phone.FIRE);
    }

    static String heard(Phone.Peer peer) throws Exception {
        Wire w = peer.next(38, 2);
        assertEquals("alice", w.readStr());
        assertEquals(peer.id, w.readStr());
        return w.readStr();
    }

    @Test
    public void linesBothWays() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.server.account("alice").groups.get("Friends").add("bob");
        Phone.server.account("bob").groups.get("Friends").add("alice");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Phone.login("alice", "pw");
        BuddyListScreen friends = Phone.friends();

        // Friends → bob → Chat
        while (!"bob".equals(friends.list.getSelectedItem().label)) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
        Phone.choose(LocalizedStrings.getChatLabel());
        Phone.waitForScreen(ChatRoom.class);
        ChatRoom chat = Phone.chat("bob");
        assertEquals(chat, Phone.active());

        say(chat, "hi bob :)");
        assertEquals("hi bob :)", heard(bob));
        Phone.waitForLine(chat, "Alice: hi bob @");
        assertEquals("the input line is emptied", "", chat.messageBox.getText());

        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("hello alice :D"));
        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("how are you?"));
        Phone.waitForLine(chat, "Bob Tran: hello alice @");
        Phone.waitForLine(chat, "Bob Tran: how are you?");

        // lines of growing length: the one that wraps just before its last letter keeps that letter
        int z = TextUtil.stringWidth("z");
        final int[] letters = {0};
        for (int k = (Screen.screenWidth - 160) / z; k < (Screen.screenWidth - 80) / z; k++) {
            String line = " z";
            while (line.length() < k + 2) {
                line = "z" + line;
            }
            bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr(line));
            letters[0] += k + 1;
        }
        final ChatRoom room = chat;
        Phone.waitFor("every letter z is shown", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.chatLines(room).replaceAll("[^z]", "").length() == letters[0];
            }
        });

        Thread.sleep(1100);
        say(chat, "fine");
        say(chat, "and you?");
        assertEquals("fine", heard(bob));
        Thread.sleep(400);
        assertFalse("a second line within a second is not sent", bob.has(38, 2));
        assertEquals("and you?", chat.messageBox.getText());
        Thread.sleep(700);
        Phone.key(Phone.FIRE);
        assertEquals("and you?", heard(bob));

        Thread.sleep(1100);
        say(chat, "");
        Thread.sleep(1100);
        say(chat, "what the fuck");
        assertEquals("an empty line is not sent; bad words are masked", "what the ***", heard(bob));
        Thread.sleep(1100);
        say(chat, "shit, what the shit");
        assertEquals("a bad word said twice is masked twice", "***, what the ***", heard(bob));

        // a line from someone without a tab opens one, marked while not looked at
        carol.send(new Wire(38, 2).putStr("carol").putStr("alice").putStr("hi there"));
        ChatRoom fromCarol = Phone.chat("carol");
        Phone.waitForLine(fromCarol, "carol: hi there");
        assertEquals(chat, Phone.active());
        Thread.sleep(300);
        assertTrue("the new tab is marked", fromCarol.visible);
        Phone.canvas().selectByName("carol");
        Phone.waitFor("the mark goes once the tab is looked at", new Phone.Check() {
            public boolean ok() {
                return !((ChatRoom) Phone.canvas().findScreen("carol")).visible;
            }
        });
    }
}
