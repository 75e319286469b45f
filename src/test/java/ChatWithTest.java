import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J10 reached from Community → Menu → "Chat with": an id shown in the Community list opens a chat tab (and stays
 * listed); an id whose tab is already open brings that tab forward instead of opening a second one.
 */
public class ChatWithTest {

    static void chatWith(String id) throws Exception {
        Phone.canvas().showCommunity();
        Phone.waitForScreen(CommunityScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getChatWithLabel());
        Phone.waitForScreen(TextEntryScreen.class);
        Phone.type(((TextEntryScreen) Phone.active()).inputForm, id);
        Phone.key(Phone.SOFT_RIGHT);
    }

    static int tabs(String title) {
        int n = 0;
        for (int i = 0; i < Phone.canvas().screens.size(); i++) {
            n += title.equals(((Screen) Phone.canvas().screens.elementAt(i)).title) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void chatWithAnId() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Phone.login("alice", "pw");
        Phone.waitFor("carol is in the Community list", new Phone.Check() {
            public boolean ok() {
                return Phone.canvas().community != null && Phone.canvas().community.menu.hasItem("carol");
            }
        });

        chatWith("carol");
        Phone.waitForScreen(ChatRoom.class);
        ChatRoom chat = (ChatRoom) Phone.active();
        assertEquals("carol", chat.title);
        assertTrue("carol is still listed in Community", Phone.canvas().community.menu.hasItem("carol"));
        Phone.key(Phone.FIRE);
        Phone.type(chat.messageBox, "hello carol");
        Phone.key(Phone.FIRE);
        Wire w = carol.next(38, 2);
        assertEquals("alice", w.readStr());
        assertEquals("carol", w.readStr());
        assertEquals("hello carol", w.readStr());

        chatWith("carol");
        Phone.waitForScreen(ChatRoom.class);
        assertEquals(chat, Phone.active());
        assertEquals("one tab per member", 1, tabs("carol"));
    }
}
