final class SaveProfileAction
implements Action {
    private final byte[] data;

    SaveProfileAction(byte[] byArray) {
        this.data = byArray;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
