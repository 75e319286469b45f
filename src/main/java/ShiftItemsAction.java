final class ShiftItemsAction
implements Action {
    private HomeScreen screen;

    ShiftItemsAction(HomeScreen welcomeScreen) {
        this.screen = welcomeScreen;
    }

    public final void execute() {
        ChatCanvas.instance.refresh();
        this.screen.removeWidget(this.screen.refreshButton);
        // move the widgets below the removed button up by its height
        int i = 2;
        while (i < this.screen.items.size()) {
            Widget2 widget = (Widget2)this.screen.items.elementAt(i);
            widget.y -= this.screen.refreshButton.height;
            ++i;
        }
        this.screen.relayout();
    }
}
