/**
 * Runs its stored script bytes through SaveAction whenever the action executes.
 */
final class SoftKeyScriptAction
implements Action {
    private final byte[] data;

    SoftKeyScriptAction(byte[] data) {
        this.data = data;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
