/**
 * Runs its stored script bytes through SaveAction whenever the action executes.
 */
final class PickerChangeAction
implements Action {
    private final byte[] data;

    PickerChangeAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
