final class SaveRecordAction
implements Action {
    private final byte[] payload;

    SaveRecordAction(byte[] byArray) {
        this.payload = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.payload);
    }
}
