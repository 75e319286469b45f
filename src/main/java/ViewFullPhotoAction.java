/**
 * Requests the full photo for the stored id, then makes the given menu screen active right after
 * the request goes out.
 */
final
class ViewFullPhotoAction
implements Action
{
    private final long id;
    private final MenuScreen next;


    ViewFullPhotoAction(ChatCanvas screen,
                  long   id,
                       MenuScreen screen2show)
    {
        this.id = id;
        this.next = screen2show;
    }


    public final
    void execute()
    {
        RequestSender.requestFullPhoto(this.id);
        ChatCanvas.instance.setActiveScreen(this.next);
    }
}
