/**
 * Closes the shop screen it was created for when executed.
 */
final class ShopCloseAction
implements Action {
    private ShopScreen screen;

    ShopCloseAction(ShopScreen shopScreen) {
        this.screen = shopScreen;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.screen);
    }
}
