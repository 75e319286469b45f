import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** J7: alice adds bob from the Friends tab, bob agrees; an id already listed is refused. */
public class FriendsAddTest {

    static UserProfile buddy(String id) {
        return Phone.canvas().buddyList.list.getDataModel().findContact(id);
    }

    /** Friends → Menu → "Add friends", the id typed, then the form's "Add friends" soft key. */
    static void addFriend(String id) throws Exception {
        Phone.key(Phone.SOFT_RIGHT);
        Phone.choose(LocalizedStrings.getAddFriendsLabel());
        Phone.waitFor("the add form is shown", new Phone.Check() {
            public boolean ok() {
                return LocalizedStrings.getAddFriendsLabel().equals(Phone.active().title);
            }
        });
        Phone.type(Phone.textField(Phone.active(), 0), id);
        Phone.key(Phone.SOFT_LEFT);
    }

    @Test
    public void addAndAccept() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.server.account("bob").fields.put(Integer.valueOf(33), "busy");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.login("alice", "pw");
        Phone.friends();

        addFriend("Bob");
        assertEquals("bob gets alice's request", "alice", bob.next(1009, 1001).readStr());
        assertEquals(LocalizedStrings.getWaitingForAcceptLabel(), buddy("bob").getTitle());
        Phone.waitForScreen(BuddyListScreen.class);

        bob.send(new Wire(1010, 1001).putBool(true).putStr("alice").putStr("Friends"));
        Phone.waitForPopup(LocalizedStrings.getAddOkPrefix() + "bob");
        assertEquals("bob's row shows him online under his name", 1, buddy("bob").getLevel());
        assertEquals("Bob Tran", buddy("bob").getTitle());
        assertEquals("busy", buddy("bob").getDescription());
        assertEquals("Friends", Phone.server.account("alice").groupOf("bob"));
        assertEquals("Friends", Phone.server.account("bob").groupOf("alice"));
        Wire list = bob.next(59, 2);
        assertEquals(1, list.readInt());
        assertEquals("Friends", list.readStr());
        assertEquals(1, list.readInt());
        assertEquals("alice", list.readStr());
        assertEquals(true, list.readBool());
        assertEquals("Alice", list.readStr());
        assertEquals("bob's list shows alice online", 1, list.readInt());
        Phone.key(Phone.FIRE);

        addFriend("bob");
        Phone.waitForPopup(LocalizedStrings.getIdExistsMessage());
        Thread.sleep(500);
        assertFalse("no second request is sent", bob.has(1009, 1001));
    }
}
