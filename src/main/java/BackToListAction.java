final class BackToListAction implements Action
{

    private MemberListScreen screen;

    BackToListAction(MemberListScreen memberListScreen)
    {
        super();
        screen = memberListScreen;
    }

    public final void execute()
    {
        ChatCanvas.instance.closeScreen(screen);
    }
}
