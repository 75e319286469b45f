import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Notices (J28): bob, alice's friend, posts a photo and a blog entry; alice gets a notice tab for each, View opens it. */
public class NoticeTest {

    static void friends(String a, String b) {
        Phone.server.account(a).groups.get("Friends").add(b);
        Phone.server.account(b).groups.get("Friends").add(a);
    }

    /** bob uploads a picture to his album as the app does: (52,6), chunks (54,6), then (186,9) with the item id. */
    static void postPhoto(Phone.Peer bob, String title, byte[] png) throws Exception {
        int cmd = ServerSession.transferCmd;
        bob.send(new Wire(52, 6).putStr("image.png").putInt(png.length).putInt(0).putStr("UploadFoto:" + title));
        Wire go = bob.next(53, cmd);
        go.readStr();
        assertEquals(0, go.readInt());
        bob.send(new Wire(54, 6).putStr("image.png").putBool(false).putBytes(png));
        bob.next(55, cmd);
        bob.send(new Wire(54, 6).putStr("image.png").putBool(true).putBytes(new byte[0]));
        Wire done = bob.next(60, cmd);
        done.readStr();
        bob.send(new Wire(186, 9).putStr(done.readStr()).putStr(title));
    }

    static MenuScreen notice(final String title) throws Exception {
        Phone.waitFor("the notice tab \"" + title + "\"", new Phone.Check() {
            public boolean ok() {
                return Phone.canvas().hasScreen(title);
            }
        });
        Phone.canvas().selectByName(title);
        return (MenuScreen) Phone.active();
    }

    @Test
    public void photoAndBlogNotices() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        friends("alice", "bob");
        Phone.login("alice", "secret");
        Phone.Peer bob = new Phone.Peer("bob", "pw");

        postPhoto(bob, "Beach", ChatServer.png(40, 0x3366cc));
        MenuScreen foto = notice("bob - Foto");
        assertNotNull(Phone.widget(foto, "bob" + LocalizedStrings.getFotoNoticeSuffix()));
        Phone.click(Phone.widget(foto, LocalizedStrings.getViewFullsizeLabel()));
        Phone.waitForScreen(ImagePage.class);
        assertNull(Phone.screen(MenuScreen.class));

        bob.send(new Wire(151, 10).putLong(0).putStr("Holiday").putStr("We went to the sea.").putInt(0).putStr(""));
        MenuScreen blog = notice("bob - Blog");
        Phone.click(Phone.widget(blog, LocalizedStrings.getViewBlogLabel()));
        Phone.waitForScreen(BlogEntryDetailScreen.class);
        assertEquals("bob", ((BlogEntryDetailScreen) Phone.active()).owner);
        assertNull(Phone.screen(MenuScreen.class));
        bob.close();
    }
}
