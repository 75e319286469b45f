/**
 * Opens a SelectList. It saves the list's state so a cancel can restore it, scrolls so the
 * selected item is at the top where possible, and sets the soft keys for the list's mode.
 */
final class OpenListCommand implements Action {

    private SelectList screen;

    OpenListCommand(SelectList screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.saveState();
        // topIndex is clamped to the range 0 to items.length minus visibleRows. For example, index
        // 8 with 10 items and 4 rows gives 6, so the last page stays full.
        this.screen.topIndex = this.screen.index;
        if (this.screen.topIndex < 0) {
            this.screen.topIndex = 0;
        }

        if (this.screen.topIndex > this.screen.items.length - this.screen.visibleRows) {
            this.screen.topIndex = this.screen.items.length - this.screen.visibleRows;
        }

        SelectList.setOpen(this.screen, true);
        // In mode 2 the fire key clears and the right key cancels. In other modes clear is on the
        // left and there is no cancel command while the list is open.
        if (SelectList.getMode(this.screen) == 2) {
            this.screen.leftCommand = SelectList.getSelectCommand(this.screen);
            this.screen.rightCommand = SelectList.getCancelCommand(this.screen);
            this.screen.fireCommand = SelectList.getClearCommand(this.screen);
        } else {
            this.screen.leftCommand = SelectList.getClearCommand(this.screen);
            this.screen.rightCommand = SelectList.getSelectCommand(this.screen);
            this.screen.fireCommand = null;
        }

    }
}
