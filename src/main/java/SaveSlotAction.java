final class SaveSlotAction
implements Action {
    private final byte[] data;

    SaveSlotAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
