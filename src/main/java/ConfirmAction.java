/**
 * Sends the invite data only when the typed text equals the row's title, then closes the entry
 * screen and shows the waiting indicator; a mismatch does nothing and leaves the screen open.
 */
final class ConfirmAction
implements Action {
    private final ContactListRow profile;
    private final TextEntryScreen screen;

    ConfirmAction(GroupListPanel panel, ContactListRow key, TextEntryScreen screen) {
        this.profile = key;
        this.screen = screen;
    }

    public final void execute() {
        if (!this.profile.title.equals(this.screen.inputForm.getText())) {
            return;
        }
        RequestSender.sendInviteData(this.profile.caption, true, this.screen.inputForm.getText(), "");
        ChatCanvas.instance.closeScreen(this.screen);
        ChatCanvas.showWaiting();
    }
}
