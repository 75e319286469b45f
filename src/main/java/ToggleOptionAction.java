final class ToggleOptionAction implements Action {
    private TextInputScreen screen;

    ToggleOptionAction(TextInputScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.canvas.closeScreen(this.screen);
        this.screen.keyboard.setEnabled(false);
    }
}
