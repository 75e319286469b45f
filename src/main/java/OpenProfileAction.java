/**
 * Requests the profile named by the stored text, then makes the given menu screen active right
 * after the request goes out.
 */
final
class OpenProfileAction
implements Action
{
    private final String text;
    private final MenuScreen next;


    OpenProfileAction(ChatCanvas screen,
                   String text,
                   MenuScreen screen2show)
    {
        this.text = text;
        this.next = screen2show;
    }


    public final
    void execute()
    {
        RequestSender.requestProfile(this.text);
        ChatCanvas.instance.setActiveScreen(this.next);
    }
}
