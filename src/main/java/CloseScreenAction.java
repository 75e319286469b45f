/**
 * Closes the avatar selection screen passed at construction via the shared canvas.
 */
final class CloseScreenAction implements Action {
    private AvatarSelectScreen screen;

    CloseScreenAction(AvatarSelectScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
    }
}
