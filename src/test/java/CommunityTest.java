import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * Community (J11): the Dating group lists online members a page at a time ("more friends..."); a member's status
 * text shows in the row; a member's menu opens a chat or the profile; a member gone offline leaves the list, the
 * selection staying on its row.
 */
public class CommunityTest {

    /** Continue on the welcome questionnaire, then "Dating" on the home menu: the Community tab. */
    static CommunityScreen openCommunity() throws Exception {
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getDatingLabel()));
        Phone.waitForScreen(CommunityScreen.class);
        return (CommunityScreen) Phone.active();
    }

    /** The labels of the rows under this group header, as the list shows them now. */
    static Vector rows(CommunityScreen c, String group) {
        Vector labels = new Vector();
        boolean in = false;
        for (int i = 0; i < c.menu.items.size(); i++) {
            ContactListRow w = (ContactListRow) c.menu.items.elementAt(i);
            if (w.left == 1) {
                in = w.label.equals(group);
            } else if (in) {
                labels.addElement(w.label);
            }
        }
        return labels;
    }

    /** Moves the selection of the Community list to the row with this label and presses fire. */
    static void pick(CommunityScreen c, String label) throws Exception {
        select(c, label);
        Phone.key(Phone.FIRE);
    }

    /** Moves the selection of the Community list to the row with this label (going down, then up). */
    static void select(final CommunityScreen c, final String label) throws Exception {
        Phone.waitFor("the Community list shows " + label, new Phone.Check() {
            public boolean ok() {
                for (int i = 0; i < c.menu.items.size(); i++) {
                    if (((ContactListRow) c.menu.items.elementAt(i)).label.equals(label)) {
                        return true;
                    }
                }
                return false;
            }
        });
        Phone.canvas().selectByName(c.title);
        for (int i = 0; i < 2 * c.menu.items.size() && !c.menu.getSelectedItem().label.equals(label); i++) {
            Phone.key(i < c.menu.items.size() ? Phone.DOWN : Phone.UP);
        }
        assertEquals(label, c.menu.getSelectedItem().label);
    }

    @Test
    public void datingPagesAndMemberMenu() throws Exception {
        Phone.start(0);
        String[] ids = {"dan", "eve", "fay", "gus", "hal", "ivy"};
        Phone.Peer[] peers = new Phone.Peer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Phone.server.register(ids[i], "pw", "Member " + ids[i], "");
            peers[i] = new Phone.Peer(ids[i], "pw");
        }
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.login("alice", "pw");
        final CommunityScreen c = openCommunity();
        final String dating = LocalizedStrings.getDatingGroupLabel();
        Phone.waitFor("the first page of online members", new Phone.Check() {
            public boolean ok() {
                return rows(c, dating).size() == 6;
            }
        });
        assertEquals("dan", rows(c, dating).elementAt(0));
        assertEquals(LocalizedStrings.getMoreFriendsLabel(), rows(c, dating).elementAt(5));

        pick(c, LocalizedStrings.getMoreFriendsLabel());
        Phone.waitFor("the next page", new Phone.Check() {
            public boolean ok() {
                return rows(c, dating).size() == 2;
            }
        });
        assertEquals("ivy", rows(c, dating).elementAt(0));

        peers[5].send(new Wire(33, 1).putStr("at the beach"));
        Phone.waitFor("ivy's status shows in her row", new Phone.Check() {
            public boolean ok() {
                for (int i = 0; i < c.menu.items.size(); i++) {
                    ContactListRow w = (ContactListRow) c.menu.items.elementAt(i);
                    if (w.label.equals("ivy") && "at the beach".equals(w.url)) {
                        return true;
                    }
                }
                return false;
            }
        });

        pick(c, "ivy");
        Phone.choose(LocalizedStrings.getChatLabel());
        Phone.waitForScreen(ChatRoom.class);
        assertEquals("ivy", Phone.active().title);

        pick(c, "ivy");
        Phone.choose(LocalizedStrings.getViewProfileLabel());
        Phone.waitFor("ivy's profile is shown", new Phone.Check() {
            public boolean ok() {
                return Phone.active() instanceof ProfileScreen && ((ProfileScreen) Phone.active()).userName.equals("ivy");
            }
        });

        peers[5].close();
        Phone.waitFor("ivy, gone offline, leaves the Dating list", new Phone.Check() {
            public boolean ok() {
                return !rows(c, dating).contains("ivy");
            }
        });

        // members going offline below and above the selected row leave the list, and the selection keeps its row
        pick(c, LocalizedStrings.getMoreFriendsLabel());
        Phone.waitFor("the first page again", new Phone.Check() {
            public boolean ok() {
                return rows(c, dating).size() == 6;
            }
        });
        select(c, "eve");
        peers[2].close();
        Phone.waitFor("fay, below the selection, leaves the Dating list", new Phone.Check() {
            public boolean ok() {
                return !rows(c, dating).contains("fay");
            }
        });
        peers[0].close();
        Phone.waitFor("dan, above the selection, leaves the Dating list", new Phone.Check() {
            public boolean ok() {
                return !rows(c, dating).contains("dan");
            }
        });
        assertEquals("eve", c.menu.getSelectedItem().label);
    }
}
