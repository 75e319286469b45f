/**
 * Switches the shared canvas back to the menu screen that was given at construction.
 */
final
class BlogNoticeCloseAction
implements Action
{
    private final MenuScreen target;


    BlogNoticeCloseAction(ChatCanvas screen, MenuScreen backToScreen)
    { this.target = backToScreen; }


    public final
    void execute()
    { ChatCanvas.instance.setActiveScreen(this.target); }
}
