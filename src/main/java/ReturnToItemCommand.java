/**
 * Closes the given PhotoScreen through the shared ChatCanvas when run as an action.
 */
final class ReturnToItemCommand implements Action {

    private PhotoScreen screen;

    ReturnToItemCommand(PhotoScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
    }
}
