final class ToggleOptionAction implements Action {
    private TextInputScreen screen;

    ToggleOptionAction(TextInputScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
        this.screen.buddyPanel.setMarkMode(false);
    }
}
