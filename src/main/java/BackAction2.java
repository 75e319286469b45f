final
class BackAction2
implements Action
{
    private final MenuScreen target;


    BackAction2(ChatCanvas screen, MenuScreen backToScreen)
    { this.target = backToScreen; }


    public final
    void execute()
    { ChatCanvas.instance.setActiveScreen(this.target); }
}
