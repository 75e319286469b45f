import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * J8: delete a contact, delete a group (refused while it has members), move a contact to a new group, rename a
 * group (refused onto an existing name); all of it is still there after logging in again, and the list kept on the
 * phone names a friend whose line waited for the login.
 */
public class FriendsManageTest {

    static BuddyListScreen friends;

    static void select(String label) throws Exception {
        GroupListPanel list = friends.list;
        for (int i = 0; i < 20 && !label.equals(list.getSelectedItem().label); i++) {
            Phone.key(Phone.UP);
        }
        for (int i = 0; i < 20 && !label.equals(list.getSelectedItem().label); i++) {
            Phone.key(Phone.DOWN);
        }
        assertEquals(label, list.getSelectedItem().label);
    }

    static void menu(String label, String item) throws Exception {
        Phone.canvas().selectByName(friends.title);
        Phone.waitForScreen(BuddyListScreen.class);
        select(label);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.choose(item);
    }

    static void closePopup(String text) throws Exception {
        Phone.waitForPopup(text);
        Phone.key(Phone.FIRE);
    }

    static void waitForTitle(final String title) throws Exception {
        Phone.waitFor(title + " is shown", new Phone.Check() {
            public boolean ok() {
                return title.equals(Phone.active().title);
            }
        });
    }

    static String groups() {
        return Arrays.asList(friends.list.getGroupNames()).toString();
    }

    @Test
    public void deleteMoveRename() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        Phone.server.register("carol", "pw", "Carol", "");
        Phone.server.register("dave", "pw", "Dave Lê", "");
        ChatServer.Account alice = Phone.server.account("alice");
        alice.groups.get("Friends").addAll(Arrays.asList(new String[] {"bob", "carol"}));
        alice.groups.put("Work", new ArrayList<String>(Arrays.asList(new String[] {"dave"})));
        alice.groups.put("Old", new ArrayList<String>());
        Phone.login("alice", "pw");
        friends = Phone.friends();

        menu("carol", LocalizedStrings.getDeleteLabel());
        closePopup(LocalizedStrings.getSuccessMessage());
        menu("Friends", LocalizedStrings.getDeleteLabel());
        closePopup(LocalizedStrings.getDeleteEmptyGroupMessage());
        menu("Old", LocalizedStrings.getDeleteLabel());
        closePopup(LocalizedStrings.getSuccessMessage());

        menu("bob", LocalizedStrings.getRenameMoveLabel());
        waitForTitle(LocalizedStrings.getMoveLabel());
        Phone.type(Phone.textField(Phone.active(), 1), "Close");
        Phone.key(Phone.SOFT_LEFT);
        closePopup(LocalizedStrings.getSuccessMessage());

        menu("Work", LocalizedStrings.getRenameMoveLabel());
        waitForTitle(LocalizedStrings.getRenameLabel());
        TextEntryScreen rename = (TextEntryScreen) Phone.active();
        Phone.type(rename.inputForm, "Close");
        Phone.key(Phone.SOFT_RIGHT);
        closePopup(LocalizedStrings.getGroupExistsMessage());
        Phone.type(rename.inputForm, "Office");
        Phone.key(Phone.SOFT_RIGHT);
        closePopup(LocalizedStrings.getSuccessMessage());
        assertEquals("[Friends, Office, Close]", groups());

        Phone.canvas().logout();
        Phone.server.account("dave").fields.put(Integer.valueOf(33), "in a meeting");
        Phone.Peer dave = new Phone.Peer("dave", "pw");
        Phone.waitFor("alice is logged out", new Phone.Check() {
            public boolean ok() {
                return Phone.server.online("alice") == null;
            }
        });
        dave.send(new Wire(38, 2).putStr("dave").putStr("alice").putStr("hi"));
        Phone.waitFor("the server keeps dave's line", new Phone.Check() {
            public boolean ok() {
                return Phone.server.account("alice").offline.size() == 1;
            }
        });
        Phone.login("alice", "pw");
        friends = Phone.friends();
        Phone.waitFor("the online batch finds dave past the empty group", new Phone.Check() {
            public boolean ok() {
                UserProfile dave = friends.list.getDataModel().findContact("dave");
                return dave.getLevel() == 1 && "in a meeting".equals(dave.getDescription());
            }
        });
        assertEquals(0, friends.list.getDataModel().findContact("bob").getLevel());
        assertEquals("{Friends=[], Office=[dave], Close=[bob]}", alice.groups.toString());
        assertEquals("[Friends, Office, Close]", groups());
        assertEquals(0, friends.list.getItemNames("Friends").length);
        assertEquals("dave", friends.list.getItemNames("Office")[0]);
        assertEquals("bob", friends.list.getItemNames("Close")[0]);
        assertNull(friends.list.getDataModel().findContact("carol"));
        assertFalse(friends.list.hasHeader("Old"));
        // the line came before the server's list: dave's name is read from the list kept on the phone
        Phone.waitForLine(Phone.chat("dave"), "Dave Lê: hi");
    }
}
