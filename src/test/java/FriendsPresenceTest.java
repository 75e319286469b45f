import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * J6: a buddy coming and going shows a toast, changes his row and writes a line in his open chat; a member still
 * waiting for acceptance shows nothing; "Show/hide offline" hides the rows of those offline.
 */
public class FriendsPresenceTest {

    static String toast() throws Exception {
        Field f = ChatCanvas.class.getDeclaredField("slotTexts");
        f.setAccessible(true);
        return ((String[]) f.get(Phone.canvas()))[0];
    }

    static void waitForToast(final String text) throws Exception {
        Phone.waitFor("the toast says \"" + text + "\"", new Phone.Check() {
            public boolean ok() throws Exception {
                return text.equals(toast());
            }
        });
    }

    static boolean shown(String id) {
        return Phone.canvas().buddyList.list.hasItem(id);
    }

    @Test
    public void comingAndGoing() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        ChatServer.Account alice = Phone.server.account("alice");
        alice.groups.get("Friends").add("bob");
        alice.groups.get("Friends").add("carol");
        alice.waiting.add("carol");
        Phone.server.account("bob").groups.get("Friends").add("alice");
        Phone.login("alice", "pw");
        final BuddyListScreen friends = Phone.friends();
        assertEquals("bob is offline", 0, friends.list.getDataModel().findContact("bob").getLevel());

        ChatCanvas.openChatRoom("bob", "Bob");
        final ChatRoom chat = Phone.chat("bob");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        waitForToast("bob" + LocalizedStrings.getOnlineSuffix());
        assertEquals(1, friends.list.getDataModel().findContact("bob").getLevel());
        Phone.waitFor("the chat with bob tells it", new Phone.Check() {
            public boolean ok() throws Exception {
                return Phone.chatLines(chat).indexOf("bob" + LocalizedStrings.getOnlineSuffix()) >= 0;
            }
        });

        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Thread.sleep(700);
        assertEquals("no toast for a member who has not agreed yet", "bob" + LocalizedStrings.getOnlineSuffix(), toast());
        assertEquals(0, friends.list.getDataModel().findContact("carol").getLevel());

        Phone.canvas().selectByName(friends.title);
        Phone.waitForScreen(BuddyListScreen.class);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.choose(LocalizedStrings.getShowHideOfflineLabel());
        assertTrue(shown("bob"));
        assertFalse("offline rows are hidden", shown("carol"));

        bob.close();
        waitForToast("bob" + LocalizedStrings.getOfflineSuffix());
        Phone.waitFor("bob's row goes with the offline ones", new Phone.Check() {
            public boolean ok() {
                return !shown("bob");
            }
        });
        Phone.key(Phone.SOFT_RIGHT);
        Phone.choose(LocalizedStrings.getShowHideOfflineLabel());
        assertTrue(shown("bob"));
        assertTrue(shown("carol"));
        assertEquals(0, friends.list.getDataModel().findContact("bob").getLevel());
    }
}
