import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * An info list (179, J28): the server page's link asks for the list "members"; its tabs list members, and a row
 * opens the member menu (Chat, View Profile, View Blog, View photo album). The stand-in's bad-word list (197, sent
 * at login) replaces the app's own: the chat opened from the list masks the server's words only.
 */
public class InfoListTest {

    @Test
    public void memberMenuFromList() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.server.register("carol", "pw", "Carol Le", "");
        Phone.server.account("alice").groups.get("Friends").add("carol");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.server.badWords.add("bobo");
        Phone.login("alice", "secret");
        Phone.home();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMoreFunctionsLabel()));
        Phone.choose(LocalizedStrings.getAdvanceOptionsLabel());
        PageTest.page();
        Phone.click(Phone.widget(Phone.active(), "Member lists"));
        Phone.waitFor("the info list", new Phone.Check() {
            public boolean ok() {
                return "Talkio info list".equals(Phone.active().title);
            }
        });
        FormScreen list = (FormScreen) Phone.active();
        assertEquals(3, list.options.length);
        assertEquals(null, Phone.widget(list, "bob (Bob Tran)"));

        Phone.click(list.options[1]);
        Phone.waitFor("the friends tab", new Phone.Check() {
            public boolean ok() {
                return Phone.widget(Phone.active(), "carol (Carol Le)") != null;
            }
        });
        assertNull(Phone.widget(list, "bob (Bob Tran)"));

        Phone.click(list.options[0]);
        Phone.waitFor("the online tab", new Phone.Check() {
            public boolean ok() {
                return Phone.widget(Phone.active(), "bob (Bob Tran)") != null;
            }
        });
        assertNull(Phone.widget(list, "carol (Carol Le)"));
        Phone.click(Phone.widget(list, "bob (Bob Tran)"));
        Phone.choose(LocalizedStrings.getViewProfileLabel());
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals("bob", ((ProfileScreen) Phone.active()).userName);

        Phone.canvas().selectByName("Talkio info list");
        Phone.click(Phone.widget(list, "bob (Bob Tran)"));
        Phone.choose(LocalizedStrings.getChatLabel());
        Phone.waitForScreen(ChatRoom.class);
        ChatRoom chat = (ChatRoom) Phone.active();
        assertEquals("bob", chat.title);
        ChatPrivateTest.say(chat, "hi bobo, fuck");
        assertEquals("hi ***, fuck", ChatPrivateTest.heard(bob));
        bob.close();
    }
}
