/**
 * Closes an open SelectList and discards the choice: the right soft key goes back to opening, the
 * left and fire keys are cleared, and the state saved on open is restored.
 */
final class CancelListCommand implements Action {

    private SelectList screen;

    CancelListCommand(SelectList screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.leftCommand = null;
        this.screen.rightCommand = SelectList.getOpenCommand(this.screen);
        this.screen.fireCommand = null;
        SelectList.setOpen(this.screen, false);
        this.screen.restoreState();
    }
}
