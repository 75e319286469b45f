/**
 * Closes an open SelectList without restoring its saved state: the right soft key goes back to
 * opening, the left and fire keys are cleared, and the list's listener is notified.
 */
final class ApplyListCommand implements Action {

    private SelectList screen;

    ApplyListCommand(SelectList screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.leftCommand = null;
        this.screen.rightCommand = SelectList.getOpenCommand(this.screen);
        this.screen.fireCommand = null;
        SelectList.setOpen(this.screen, false);
        SelectList.getListener(this.screen).onEvent(this.screen);
    }
}
