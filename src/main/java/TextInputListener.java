/*
 * Handles commands from the native text box. Only the OK command copies the box's string into the
 * owning field.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextInputListener
implements CommandListener {
    private TextField owner;
    private final TextBox inputBox;

    TextInputListener(TextField textField, TextBox textBox) {
        this.owner = textField;
        this.inputBox = textBox;
    }

    public final void commandAction(Command command, Displayable disp) {
        if (command.getLabel().equals(LocalizedStrings.getOkLabel())) {
            this.owner.setText(this.inputBox.getString());
        }
        // This runs for every command, cancel included, so the canvas returns in full-screen mode
        // whichever command closed the box.
        Display.getDisplay(TextField.midlet).setCurrent(TextField.canvas);
        TextField.canvas.setFullScreenMode(true);
    }
}
