/**
 * Action that closes the photo album screen it was built with through the shared ChatCanvas
 * instance.
 */
final class BackToListAction implements Action
{

    private PhotoAlbumScreen screen;

    BackToListAction(PhotoAlbumScreen albumScreen)
    {
        super();
        screen = albumScreen;
    }

    public final void execute()
    {
        ChatCanvas.instance.closeScreen(screen);
    }
}
