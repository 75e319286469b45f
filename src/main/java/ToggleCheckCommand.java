/**
 * An Action that flips the checked flag at the list's current index, then passes the list to
 * updateSelection.
 */
final class ToggleCheckCommand implements Action {

    private SelectList screen;

    ToggleCheckCommand(SelectList screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Index must lie within checked, or this throws ArrayIndexOutOfBoundsException before
        // updateSelection runs.
        this.screen.checked[this.screen.index] = !this.screen.checked[this.screen.index];
        SelectList.updateSelection(this.screen);
    }
}
