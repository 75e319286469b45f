final class ConfirmNickAction implements Action {
    private final TextEntryScreen nickField;

    ConfirmNickAction(WelcomeScreen s, TextEntryScreen nickField) {
        this.nickField = nickField;
    }

    public final void execute() {
        ChatCanvas.instance.showConfirm("Nick=\"" + this.nickField.inputForm.getText() + "\".Sure?", new SaveDoneAction(this, this.nickField));
    }
}
