/*
 * Opens a menu over the community screen that offers chat, plus a kick entry when StatusFlags
 * allows kicking.
 */
import java.util.Vector;

final class KickMenuAction implements Action {
    private CommunityScreen screen;

    KickMenuAction(CommunityScreen s) {
        this.screen = s;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(LocalizedStrings.getChatWithLabel());
        if (StatusFlags.canKick()) {
            items.addElement("Kick");
        }

        ChatCanvas.instance.showMenu(items, 0, this.screen);
    }
}
