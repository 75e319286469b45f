final class BackToListAction implements Action
{

    private MemberListScreen screen;

    BackToListAction(MemberListScreen albumScreen)
    {
        super();
        screen = albumScreen;
    }

    public final void execute()
    {
        ChatCanvas.instance.closeScreen(screen);
    }
}
