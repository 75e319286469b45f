/**
 * Refreshes the chat canvas and removes the home screen's new-messages link. Every item from index
 * 2 onward then moves up by that link's height before the screen lays itself out again.
 */
final class ShiftItemsAction
implements Action {
    private HomeScreen screen;

    ShiftItemsAction(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    public final void execute() {
        ChatCanvas.instance.refresh();
        this.screen.removeWidget(this.screen.newMessagesLink);
        // move the widgets below the removed button up by its height
        int i = 2;
        while (i < this.screen.items.size()) {
            Widget widget = (Widget)this.screen.items.elementAt(i);
            widget.y -= this.screen.newMessagesLink.height;
            ++i;
        }
        this.screen.relayout();
    }
}
