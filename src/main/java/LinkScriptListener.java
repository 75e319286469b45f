/**
 * Runs its stored script bytes on any widget event, whichever widget sends it.
 */
final class LinkScriptListener
implements Listener {
    private final byte[] data;

    LinkScriptListener(byte[] byArray) {
        this.data = byArray;
    }

    public final void onEvent(Widget widget) {
        SaveAction.runScript(this.data);
    }
}
