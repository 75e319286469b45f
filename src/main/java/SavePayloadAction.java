final class SavePayloadAction
implements Action {
    private final byte[] data;

    SavePayloadAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
