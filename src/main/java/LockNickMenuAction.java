/*
 * Shows a menu with the single choice "Lock Nick" over the photo album screen through
 * ChatCanvas.showMenu.
 */
import java.util.Vector;

final class LockNickMenuAction implements Action
{

    private PhotoAlbumScreen screen;

    LockNickMenuAction(PhotoAlbumScreen albumScreen)
    {
        super();
        screen = albumScreen;
    }

    public final void execute()
    {
        Vector v = new Vector();
        v.addElement("Lock Nick");
        ChatCanvas.instance.showMenu(v, 0, screen);
    }
}
