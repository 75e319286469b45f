final class ShowScreenAction3
implements Action {
    private ShopScreen screen;

    ShowScreenAction3(ShopScreen shopScreen) {
        this.screen = shopScreen;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
    }
}
