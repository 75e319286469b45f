import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Server-page scripts (202, PROTOCOL §7) beyond the stand-in's own page: tabs showing their own widgets, a choice
 * whose text goes out in a frame the script names (op 35, here a private line to bob) only once a required field
 * is filled, a pop-up list whose items run their own scripts, a three-choice screen, an SMS from a page (op 14),
 * a link to a page the stand-in does not have (169), and a camera shot shown and uploaded from a page (30, 32, 33).
 */
public class PageScriptTest {

    static final int PAGE = 7500;

    static void push(ServerPages.Script s) {
        Phone.server.online("alice").send(new Wire(202, 1).putBytes(s.end()));
    }

    static ServerPages.Script says(String text) {
        return new ServerPages.Script().op(28).str(text);
    }

    @Test
    public void tabsChoiceFrameListsSms() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.server.register("bob", "pw", "Bob Tran", "");
        Phone.Peer bob = new Phone.Peer("bob", "pw");
        Phone.login("alice", "secret");

        ServerPages.Script page = new ServerPages.Script().op(4).str("Quiz").i(PAGE).bool(true);
        page.op(6).i(PAGE).b(0).str("Your name:").i(0).i(0).i(1);
        page.op(6).i(PAGE).b(7).str("Colour:").i(1).i(3).str("Red").str("Green").str("Blue").bytes(new byte[] {0, 0, 0, 8}).i(2);
        page.op(12).i(PAGE).i(2).str("Name").str("Colour").op(13).i(PAGE).i(0);
        ServerPages.Script send = new ServerPages.Script().op(35).i(38).i(2).i(3);
        send.b(1).b(1).i(PAGE).i(1).bool(true).b(1).b(0).str("bob").b(1).b(1).i(PAGE).i(2).bool(false);
        page.op(5).i(PAGE).b(0).bytes(send.end()).str("Send");
        push(page);
        Phone.waitFor("the Quiz page", new Phone.Check() {
            public boolean ok() {
                return "Quiz".equals(Phone.active().title) && Phone.active().leftCommand != null;
            }
        });
        FormScreen quiz = (FormScreen) Phone.active();
        final OptionPicker colour = (OptionPicker) quiz.findById(2);
        assertTrue(quiz.items.contains(quiz.findById(1)));
        assertFalse(quiz.items.contains(colour));
        Phone.click(quiz.options[1]);
        Phone.waitFor("the Colour tab", new Phone.Check() {
            public boolean ok() {
                return Phone.active().items.contains(colour);
            }
        });
        quiz.focusWidget(colour);
        Phone.key(Phone.RIGHT);
        assertEquals("Green", colour.getSelected());

        Phone.key(Phone.SOFT_LEFT);
        Thread.sleep(700);
        assertFalse("a required field left empty sends nothing", bob.has(38, 2));
        Phone.type((TextField) quiz.findById(1), "Alice");
        Phone.key(Phone.SOFT_LEFT);
        assertEquals("Green", ChatPrivateTest.heard(bob));

        push(new ServerPages.Script().op(11).b(2).i(2).str("Chat with bob").bytes(new ServerPages.Script().op(26).str("bob").end())
            .str("Say hello").bytes(says("hello").end()));
        Phone.choose("Chat with bob");
        Phone.waitForScreen(ChatRoom.class);
        assertEquals("bob", Phone.active().title);

        push(new ServerPages.Script().op(29).str("Pick one").str("First").bytes(says("one").end()).str("Second")
            .bytes(says("two").end()).str("Third").bytes(says("three").end()));
        Phone.waitFor("the three choices", new Phone.Check() {
            public boolean ok() {
                return "Pick one".equals(Phone.active().title);
            }
        });
        Phone.click(Phone.widget(Phone.active(), "Third"));
        Phone.waitForPopup("three");
        Phone.key(Phone.FIRE);
        assertFalse(Phone.canvas().hasScreen("Pick one"));

        push(new ServerPages.Script().op(14).b(1).i(PAGE).i(1).bool(true).str("8900"));
        Phone.waitForPopup("Send SMS success");
        assertEquals("8900\tAlice", SmsTopUpTest.sent().get(0));
        Phone.key(Phone.FIRE);

        push(new ServerPages.Script().op(21).str("lost"));
        Phone.waitForPopup("There is no page lost.");
        Phone.key(Phone.FIRE);

        ServerPages.Script shot = new ServerPages.Script().op(32).i(PAGE + 1).str("My shot").b(1).op(33).str("profile");
        push(new ServerPages.Script().op(30).bytes(shot.end()));
        Phone.command(LocalizedStrings.getOkLabel());
        Phone.waitFor("the picture is uploaded", new Phone.Check() {
            public boolean ok() {
                String shown = Phone.popup();
                return shown != null && shown.startsWith("profile: picture ");
            }
        });
        byte[] picture = CameraCanvas.instance().capturedImage;
        assertTrue(Phone.popup(), Phone.popup().endsWith(" received, " + picture.length + " bytes."));
        assertTrue(Phone.canvas().getScreen(PAGE + 1) instanceof ImagePage);
        bob.close();
    }
}
