import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J10: lines sent to a member who is offline reach him at his next login, both to the app and from it. */
public class ChatOfflineTest {

    @Test
    public void linesWaitForTheLogin() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        carol.send(new Wire(38, 2).putStr("carol").putStr("alice").putStr("are you there?"));
        carol.send(new Wire(38, 2).putStr("carol").putStr("alice").putStr("call me :)"));
        Phone.waitFor("the server keeps carol's lines", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").offline.size() == 2;
            }
        });

        Phone.login("alice", "pw");
        final ChatRoom fromCarol = Phone.chat("carol");
        Phone.waitFor("both lines are in carol's tab", new Phone.Check() {
            public boolean ok() throws Exception {
                String lines = Phone.chatLines(fromCarol);
                return lines.indexOf("carol: are you there?") >= 0 && lines.indexOf("carol: call me @") >= 0;
            }
        });

        ChatCanvas.openChatRoom("bob", "bob");
        ChatRoom toBob = Phone.chat("bob");
        Phone.waitForScreen(ChatRoom.class);
        Phone.type(toBob.messageBox, "ping me when back");
        Phone.key(Phone.FIRE);
        Phone.waitFor("the server keeps the line for bob", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("bob").offline.size() == 1;
            }
        });
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Wire kept = bob.next(63, 2);
        assertEquals(1, kept.readInt());
        assertEquals("alice", kept.readStr());
        assertEquals("ping me when back", kept.readStr());
    }
}
