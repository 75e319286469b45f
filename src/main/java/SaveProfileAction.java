final class SaveProfileAction
implements Action {
    private final byte[] data;

    SaveProfileAction(byte[] data) {
        this.data = data;
    }

    public final void execute() {
        SaveAction.runScript(this.data);
    }
}
