/**
 * Closes the community screen it was built with on the shared canvas.
 */
final class CommunityCloseAction implements Action {
    private CommunityScreen screen;

    CommunityCloseAction(CommunityScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(screen);
    }
}
