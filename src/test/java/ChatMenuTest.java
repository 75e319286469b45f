import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J10 chat menu: Copy a received line and Paste it into the input (not twice in a row), a smiley from the grid,
 * Buzz shown only here; a "Hunifoto:" line is a link that opens that photo.
 */
public class ChatMenuTest {

    static void menu(String item) throws Exception {
        Phone.key(Phone.SOFT_LEFT);
        Phone.choose(item);
    }

    @Test
    public void copyPasteSmileyBuzzPhoto() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "pw", "Alice", "");
        Phone.server.register("bob", "pw", "Bob", "");
        ChatServer.Photo photo = new ChatServer.Photo("bob", "Beach", ChatServer.png(40, 0x3366cc));
        Phone.server.account("bob").photos.add(photo);
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.login("alice", "pw");

        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("see you at 8 :)"));
        ChatRoom chat = Phone.chat("bob");
        Phone.waitForLine(chat, "bob: see you at 8 @");
        Phone.canvas().selectByName("bob");
        Phone.waitForScreen(ChatRoom.class);

        menu(LocalizedStrings.getCopyLabel());
        menu(LocalizedStrings.getPasteLabel());
        assertEquals("see you at 8 :)", chat.messageBox.getText().trim());
        menu(LocalizedStrings.getPasteLabel());
        assertEquals("the same text is not pasted twice", "see you at 8 :)", chat.messageBox.getText().trim());

        Phone.type(chat.messageBox, "");
        menu(LocalizedStrings.getSmileyLabel());
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertEquals(ChatView.smileys[1], chat.messageBox.getText());

        Phone.type(chat.messageBox, "");
        menu("Buzz!");
        Phone.waitForLine(chat, "Alice: BUZZ!");
        Thread.sleep(300);
        assertFalse("Buzz is not sent", bob.has(38, 2));

        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr("Hunifoto:" + photo.id));
        Phone.waitForLine(chat, "Photo:" + photo.id);
        assertTrue(Phone.chatLines(chat).replace('\n', ' ').indexOf("bob: " + LocalizedStrings.getClickToViewPhotoLabel()) >= 0);
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(ImagePage.class);
        assertEquals(photo.id, ((ImagePage) Phone.active()).photoId);

        // a line that wraps, copied from its first row: the whole line is copied
        String wide = "tomorrow we meet at the station by the big clock, then we walk to the lake and have lunch";
        bob.send(new Wire(38, 2).putStr("bob").putStr("alice").putStr(wide));
        Phone.waitForLine(chat, "bob: tomorrow");
        Phone.canvas().selectByName("bob");
        Phone.waitForScreen(ChatRoom.class);
        for (int i = 0; i < 20 && chat.chatView.getSelectedText().indexOf("tomorrow we meet") < 0; i++) {
            chat.chatView.onKey(i < 10 ? 12 : 13);
        }
        assertTrue(chat.chatView.getSelectedText().indexOf("tomorrow we meet") >= 0);
        Phone.type(chat.messageBox, "");
        menu(LocalizedStrings.getCopyLabel());
        menu(LocalizedStrings.getPasteLabel());
        assertEquals(wide, chat.messageBox.getText().trim());

        // an own line in Japanese, copied back: its letters are not taken for marks
        String japanese = "\u6771\u4eac\u306e\u7a7a\u306f\u9752\u3044 :)";
        Phone.type(chat.messageBox, japanese);
        Phone.key(Phone.FIRE);
        Phone.waitForLine(chat, "Alice: \u6771\u4eac");
        menu(LocalizedStrings.getCopyLabel());
        menu(LocalizedStrings.getPasteLabel());
        assertEquals(japanese, chat.messageBox.getText().trim());
    }
}
