/**
 * Copies the typing speed picker's selected index into the static TextField.caret, then stores it
 * as a one-byte record named "caret". The cast keeps only the low byte, so an index of 200 is
 * stored as -56.
 */
final class SaveCaretAction implements Action {

    private SettingsScreen owner;

    SaveCaretAction(SettingsScreen owner) {
        this.owner = owner;
    }


    public final void execute() {
        TextField.caret = owner.typingSpeedPicker.selectedIndex;
        byte[] data = new byte[1];
        data[0] = (byte) TextField.caret;

        T50MMidlet.writeRecord("caret", data);
    }
}
