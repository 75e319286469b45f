/*
 * Maps a menu command label to a script payload by position: label i among the first count buttons
 * runs data[i].
 */
import java.util.Vector;

final class NamedPayloadDispatcher
implements MenuListener {
    private final byte[][] data;
    private final int count;
    private final Vector buttons;

    NamedPayloadDispatcher(int count, Vector vector, byte[][] byArray) {
        this.count = count;
        this.buttons = vector;
        this.data = byArray;
    }

    public final void onCommand(String command) {
        int i = 0;
        while (i < this.count) {
            // Only the first matching label runs; an unmatched command does nothing.
            if (command.equals((String)this.buttons.elementAt(i))) {
                SaveAction.runScript(this.data[i]);
                break;
            }
            ++i;
        }
    }
}
