final class KickUserAction implements Action {
    private final TextEntryScreen dialog;
    private final String userName;

    KickUserAction(CommunityScreen s, TextEntryScreen d, String k) {
        this.dialog = d;
        this.userName = k;
    }

    public final void execute() {
        if (!dialog.inputForm.getText().trim().equals("")) {
            RequestSender.kickUser(userName, dialog.inputForm.getText().trim());
            ChatCanvas.instance.closeScreen(dialog);
        }
    }
}
