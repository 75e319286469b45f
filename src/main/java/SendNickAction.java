/**
 * Action that locks the album screen's nick through RequestSender with a fixed reason string, then
 * shows "Done".
 */
final class SendNickAction implements Action
{

    private PhotoAlbumScreen screen;

    SendNickAction(PhotoAlbumScreen albumScreen)
    {
        super();
        screen = albumScreen;
    }

    public final void execute()
    {
        RequestSender.lockNick(screen.nick, "Bad Photo Album");
        ChatCanvas.instance.showMessage("Done");
    }
}
