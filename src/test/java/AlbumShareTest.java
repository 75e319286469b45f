import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Sharing a photo (J15, J10): alice invites bob to view her photo ((123,2) "Hunifoto:<id>"); bob's invitation comes
 * back the other way and shows in her chat as "Click here view photo:" with a link that opens the photo full size
 * on the fire key (134); the chat's menu opens bob's album (125).
 */
public class AlbumShareTest {

    @Test
    public void inviteAndOpenLink() throws Exception {
        Phone.start(0);
        ChatServer.Account alice = Phone.server.register("alice", "secret", "Alice Nguyen", "");
        ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        AlbumCommentTest.friends(alice, bob);
        ChatServer.Photo sunset = new ChatServer.Photo("alice", "Sunset", Phone.png(64, 48, 8));
        alice.photos.add(sunset);
        final ChatServer.Photo tree = new ChatServer.Photo("bob", "Tree", Phone.png(90, 120, 4));
        bob.photos.add(tree);
        Phone.Peer peer = new Phone.Peer("bob", "pw");
        Phone.login("alice", "secret");

        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getPhotoAlbumLabel()));
        Phone.waitForScreen(PhotoAlbumScreen.class);
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getInviteFriendViewLabel()));
        Phone.waitForScreen(TextInputScreen.class);
        assertEquals(LocalizedStrings.getInviteFriendsLabel(), Phone.active().title);
        GroupListPanel list = Phone.canvas().buddyList.list;
        for (int i = 0; i < 10 && !"bob".equals(list.getSelectedItem().label); i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
        Phone.key(Phone.SOFT_LEFT);
        Wire line = peer.next(38, 2);
        assertEquals("alice", line.readStr());
        assertEquals("bob", line.readStr());
        assertEquals("Hunifoto:" + sunset.id, line.readStr());

        peer.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("Hunifoto:" + tree.id));
        final ChatRoom chat = Phone.chat("bob");
        Phone.canvas().selectByName(chat.title);
        Phone.waitFor("the link is shown", new Phone.Check() {
            public boolean ok() throws Exception {
                String lines = Phone.chatLines(chat).replace('\n', ' ');
                return lines.indexOf("Bob Tran: " + LocalizedStrings.getClickToViewPhotoLabel() + " Photo:" + tree.id) >= 0;
            }
        });
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(ImagePage.class);
        assertEquals(tree.id, ((ImagePage) Phone.active()).photoId);

        Phone.canvas().selectByName(chat.title);
        Phone.waitForScreen(ChatRoom.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(LocalizedStrings.getUserDetailLabel());
        Phone.choose(LocalizedStrings.getViewPhotoAlbumLabel());
        Phone.waitForScreen(PhotoAlbumScreen.class);
        assertEquals("Photo album bob", Phone.active().title);
        assertNotNull(Phone.widget(Phone.active(), "Tree"));
    }
}
