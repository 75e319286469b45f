/**
 * Runs its stored script bytes through SaveAction whenever the action executes.
 */
final class RecentListAction
implements Action {
    private final byte[] data;

    RecentListAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
