/**
 * Opens the main menu through the shared canvas instance when executed.
 */
final class OpenMenuAction implements Action {
    OpenMenuAction(HomeScreen s) {
    }

    public final void execute() {
        ChatCanvas.instance.openMainMenu();
    }
}
