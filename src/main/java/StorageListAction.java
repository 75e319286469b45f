/**
 * Runs its stored payload bytes through SaveAction whenever the action executes.
 */
final class StorageListAction
implements Action {
    private final byte[] payload;

    StorageListAction(byte[] byArray) {
        this.payload = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.payload);
    }
}
