final class SelectContactAction implements Action {
    private final TextEntryScreen dialog;

    SelectContactAction(CommunityScreen s, TextEntryScreen d) {
        this.dialog = d;
    }

    public final void execute() {
        if (ChatCanvas.canvas.hasContact(dialog.inputForm.getText())) {
            ChatCanvas.canvas.removeContact(dialog.inputForm.getText());
        } else {
            ChatCanvas.addContact(dialog.inputForm.getText(), dialog.inputForm.getText());
        }
        ChatCanvas.canvas.closeScreen(dialog);
    }
}
