/*
 * A single shared text box holds up to 1000 characters for writing a post; show puts it on the
 * display, and its commands lead away from it. commandAction picks the action by label. OK returns
 * the display to ChatCanvas.instance in full-screen mode, the second label opens the character
 * picker, and any other label opens the color picker.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class ArticleInputBox extends TextBox implements CommandListener {

    protected ArticleInputBox() {
        // The text starts empty, with a capacity of 1000 characters. Constraint 0 is TextField.ANY
        // in MIDP.
        super("Nh\u1EADp b\u00E0i vi\u1EBFt c\u1EE7a b\u1EA1n", "", 1000, 0);

        // Command type 4 is Command.OK in MIDP, and all three commands have priority 1.
        addCommand(new Command("OK", 4, 1));
        addCommand(new Command("Ch\u00e8n bi\u1ec3u t\u01b0\u1ee3ng", Command.ITEM, 1));
        addCommand(new Command("Ch\u1ecdn m\u00e0u", Command.ITEM, 1));

        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable arg1) {
        // Routing compares label text, so a label changed in the constructor must be changed here
        // too; otherwise that command falls through to the color picker.
        if(c.getLabel().equals("OK")) {
            Display.getDisplay(T50MMidlet.instance).setCurrent(ChatCanvas.instance);
            ChatCanvas.instance.setFullScreenMode(true);
        } else if(c.getLabel().equals("Ch\u00e8n bi\u1ec3u t\u01b0\u1ee3ng")) {
            CharPickerCanvas.instance.show();
        } else {
            ColorPicker.instance.show();
        }
    }

    public final void show() {
        Display.getDisplay(T50MMidlet.instance).setCurrent(this);
    }

    /**
     * The instance is built eagerly when the class loads, and every caller shares it.
     */
    public static ArticleInputBox instance = new ArticleInputBox();
}
