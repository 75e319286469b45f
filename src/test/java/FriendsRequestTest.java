import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

/**
 * J7, the other side: requests made while alice was offline wait for her login; she agrees to carol's into the
 * group picked in "To group:" and refuses dave's.
 */
public class FriendsRequestTest {

    static FriendsScreen request(final String from) throws Exception {
        Phone.waitFor("the request of " + from + " is shown", new Phone.Check() {
            public boolean ok() {
                return Phone.canvas().findScreen(from + " ") instanceof FriendsScreen;
            }
        });
        FriendsScreen s = (FriendsScreen) Phone.canvas().findScreen(from + " ");
        Phone.canvas().selectByName(s.title);
        return s;
    }

    @Test
    public void agreeAndRefuse() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.server.register("dave", "pw", "Dave", "");
        Phone.server.account("alice").groups.put("Pals", new ArrayList<String>());
        Phone.Peer carol = new Phone.Peer("carol", "pw");
        Phone.Peer dave = new Phone.Peer("dave", "pw");
        carol.send(new Wire(1009, 1001).putStr("alice").putStr("Friends"));
        dave.send(new Wire(1009, 1001).putStr("alice").putStr("Friends"));
        Phone.waitFor("both requests wait for alice", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").requests.size() == 2;
            }
        });

        Phone.login("alice", "pw");
        FriendsScreen fromCarol = request("carol");
        Phone.waitFor("the friend list has arrived", new Phone.Check() {
            public boolean ok() {
                return !Phone.canvas().buddyList.list.busy;
            }
        });
        fromCarol.focusWidget(fromCarol.groupPicker);
        while (!"Pals".equals(fromCarol.groupPicker.getSelected())) {
            Phone.key(Phone.RIGHT);
        }
        assertEquals("the new-group field follows the picker", "Pals", Phone.textField(fromCarol, 0).getText());
        Phone.click(Phone.widget(fromCarol, LocalizedStrings.getAgreeOption()));
        Wire answer = carol.next(1010, 1001);
        assertEquals(true, answer.readBool());
        assertEquals("alice", answer.readStr());
        assertEquals("Pals", Phone.server.account("alice").groupOf("carol"));
        assertEquals("Friends", Phone.server.account("carol").groupOf("alice"));
        Phone.waitFor("carol is listed under Pals", new Phone.Check() {
            public boolean ok() {
                String[] pals = Phone.canvas().buddyList.list.getItemNames("Pals");
                return pals.length == 1 && pals[0].equals("carol")
                    && !LocalizedStrings.getWaitingForAcceptLabel().equals(
                        Phone.canvas().buddyList.list.getDataModel().findContact("carol").getTitle());
            }
        });
        assertNull("the request tab is closed", Phone.canvas().findScreen("carol "));

        FriendsScreen fromDave = request("dave");
        Phone.click(Phone.widget(fromDave, LocalizedStrings.getDisagreeOption()));
        answer = dave.next(1010, 1001);
        assertFalse(answer.readBool());
        assertEquals("alice", answer.readStr());
        assertNull(Phone.server.account("dave").groupOf("alice"));
        assertNull(Phone.server.account("alice").groupOf("dave"));
        assertNull(Phone.canvas().buddyList.list.getDataModel().findContact("dave"));
    }
}
