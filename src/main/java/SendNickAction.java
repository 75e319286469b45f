final class SendNickAction implements Action
{

    private MemberListScreen screen;

    SendNickAction(MemberListScreen memberListScreen)
    {
        super();
        screen = memberListScreen;
    }

    public final void execute()
    {
        RequestSender.sendTwoStringsBeta(screen.nick, "Bad Photo Album");
        ChatCanvas.instance.showMessage("Done");
    }
}
