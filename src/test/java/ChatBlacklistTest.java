import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J10 "Add to Blacklist": once alice blacklists carol, carol's lines no longer reach her; bob's still do. */
public class ChatBlacklistTest {

    @Test
    public void blacklistedLinesAreDropped() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Phone.login("alice", "pw");

        carol.send(new Wire(38, 2).putStr("carol").putStr("alice").putStr("buy cheap coins"));
        ChatRoom fromCarol = Phone.chat("carol");
        Phone.waitForLine(fromCarol, "carol: buy cheap coins");
        Phone.canvas().selectByName("carol");
        Phone.waitForScreen(ChatRoom.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getUserDetailLabel());
        Phone.choose("Add to Blacklist");
        Phone.waitFor("the server keeps carol on alice's blacklist", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").blacklist.contains("carol");
            }
        });

        carol.send(new Wire(38, 2).putStr("carol").putStr("alice").putStr("really cheap"));
        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("hi alice"));
        Phone.waitForLine(Phone.chat("bob"), "bob: hi alice");
        Thread.sleep(300);
        assertTrue(Phone.chatLines(fromCarol).indexOf("really cheap") < 0);
        assertEquals("nor is it kept for later", 0, Phone.server.account("alice").offline.size());
    }
}
