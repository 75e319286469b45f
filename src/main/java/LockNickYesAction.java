/**
 * Sends a lock-nick request with the typed text and an empty second argument, then shows Done
 * without waiting for a reply.
 */
final class LockNickYesAction
implements Action {
    private final TextEntryScreen screen;

    LockNickYesAction(ConfirmNickAction association, TextEntryScreen textEntryScreen) {
        this.screen = textEntryScreen;
    }

    public final void execute() {
        RequestSender.lockNick(this.screen.inputForm.getText(), "");
        ChatCanvas.instance.showMessage("Done");
    }
}
