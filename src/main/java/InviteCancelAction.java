/**
 * Closes the invite screen and turns its buddy panel's mark mode off without sending anything.
 */
final class InviteCancelAction implements Action {
    private TextInputScreen screen;

    InviteCancelAction(TextInputScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
        this.screen.buddyPanel.setMarkMode(false);
    }
}
