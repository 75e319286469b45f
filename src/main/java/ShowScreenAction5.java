final
class ShowScreenAction5
implements Action
{
    private final MenuScreen2 screen;


    ShowScreenAction5(BuddyListScreen dialog,
                      MenuScreen2 menu)
    { this.screen = menu; }


    public final
    void execute()
    { ChatCanvas.instance.closeScreen(this.screen); }
}
