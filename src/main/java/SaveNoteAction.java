final class SaveNoteAction implements Action {
    private final TextEntryScreen dialog;
    private final String key;

    SaveNoteAction(CommunityScreen s, TextEntryScreen d, String k) {
        this.dialog = d;
        this.key = k;
    }

    public final void execute() {
        if (!dialog.inputForm.getText().trim().equals("")) {
            RequestSender.kickUser(key, dialog.inputForm.getText().trim());
            ChatCanvas.instance.closeScreen(dialog);
        }
    }
}
