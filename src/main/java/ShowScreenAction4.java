final class ShowScreenAction4 implements Action {
    private CommunityScreen screen;

    ShowScreenAction4(CommunityScreen s) {
        this.screen = s;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(screen);
    }
}
