final class OpenMenuAction implements Action {
    OpenMenuAction(WelcomeScreen s) {
    }

    public final void execute() {
        ChatCanvas.instance.openMainMenu();
    }
}
