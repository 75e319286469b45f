final class SaveDoneAction
implements Action {
    private final TextEntryScreen screen;

    SaveDoneAction(ConfirmNickAction association, TextEntryScreen textEntryScreen) {
        this.screen = textEntryScreen;
    }

    public final void execute() {
        RequestSender.sendTwoStringsBeta(this.screen.inputForm.getText(), "");
        ChatCanvas.instance.showMessage("Done");
    }
}
