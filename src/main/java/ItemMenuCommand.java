import java.util.Vector;

// "Open" on one of the own items shown on My Profile: offers to sell it to a friend or back to the shop.
final class ItemMenuCommand implements Action {

    private OwnProfileScreen screen;
    private final long itemId;

    ItemMenuCommand(OwnProfileScreen screen, long itemId) {
        this.screen = screen;
        this.itemId = itemId;
    }

    public final void execute() {
        screen.selectedItemId = itemId;
        Vector choices = new Vector();
        choices.addElement(LocalizedStrings.getSellFriendsLabel());
        choices.addElement(LocalizedStrings.getSellBackLabel());
        ChatCanvas.instance.showMenu(choices, 2, screen);
    }
}
