import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The display of the running MIDlet, taken once at start-up.
final class AppDisplay {
    static Display display;

    AppDisplay(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }
}
