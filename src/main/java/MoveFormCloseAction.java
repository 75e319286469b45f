final
class MoveFormCloseAction
implements Action
{
    private final MenuScreen2 screen;


    MoveFormCloseAction(BuddyListScreen dialog,
                      MenuScreen2 menu)
    { this.screen = menu; }


    public final
    void execute()
    { ChatCanvas.instance.closeScreen(this.screen); }
}
