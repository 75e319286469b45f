/*
 * Lazily created single form titled "Logger" with one cancel command. Any command on it switches
 * the display back to the chat canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class LogForm extends Form implements CommandListener {

    private static LogForm instance;

    private LogForm() {
        super("Logger");
        this.addCommand(new Command("C", Command.CANCEL, 0));
        this.setCommandListener(this);
    }

    /**
     * The first call creates the form, and later calls return that same object.
     */
    public static LogForm getInstance() {
        if (instance == null) {
            instance = new LogForm();
        }
        return instance;
    }

    /**
     * Ignores which command fired and from which displayable.
     */
    public final void commandAction(Command cmd, Displayable dp) {
        Display.getDisplay(T50MMidlet.instance).setCurrent(ChatCanvas.instance);
    }
}
