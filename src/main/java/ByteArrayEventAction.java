final class ByteArrayEventAction
implements Listener {
    private final byte[] data;

    ByteArrayEventAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void onEvent(Widget widget) {
        SaveAction.runScript(this.data);
    }
}
