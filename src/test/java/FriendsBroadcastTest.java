import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** J9: a broadcast to a group reaches each of its members as a private line, and no one else. */
public class FriendsBroadcastTest {

    @Test
    public void broadcastToAGroup() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.server.register("dave", "pw", "Dave", "");
        ChatServer.Account alice = Phone.server.account("alice");
        alice.groups.put("Work", new ArrayList<String>(Arrays.asList(new String[] {"dave"})));
        alice.groups.put("Party", new ArrayList<String>(Arrays.asList(new String[] {"bob", "carol"})));
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.Peer dave = new Phone.Peer("dave", "pw");
        Phone.login("alice", "pw");
        Phone.friends();

        Phone.key(Phone.SOFT_RIGHT);
        Phone.choose(LocalizedStrings.getBroadcastLabel());
        Phone.waitFor("the broadcast form is shown", new Phone.Check() {
            public boolean ok() {
                return LocalizedStrings.getBroadcastLabel().equals(Phone.active().title);
            }
        });
        FormScreen form = (FormScreen) Phone.active();
        Phone.type(Phone.textField(form, 0), "party at eight :)");
        OptionPicker group = null;
        for (int i = 0; i < form.items.size(); i++) {
            if (form.items.elementAt(i) instanceof OptionPicker) {
                group = (OptionPicker) form.items.elementAt(i);
            }
        }
        form.focusWidget(group);
        while (!"Party".equals(group.getSelected())) {
            Phone.key(Phone.RIGHT);
        }
        Phone.key(Phone.SOFT_LEFT);

        assertEquals("party at eight :)", ChatPrivateTest.heard(bob));
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Wire kept = carol.next(63, 2);
        assertEquals("carol, offline, gets it at her login", 1, kept.readInt());
        assertEquals("alice", kept.readStr());
        assertEquals("party at eight :)", kept.readStr());
        Thread.sleep(300);
        assertFalse("dave is not in the group", dave.has(38, 2));
    }
}
