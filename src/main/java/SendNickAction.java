final class SendNickAction implements Action
{

    private MemberListScreen screen;

    SendNickAction(MemberListScreen albumScreen)
    {
        super();
        screen = albumScreen;
    }

    public final void execute()
    {
        RequestSender.sendTwoStringsBeta(screen.nick, "Bad Photo Album");
        ChatCanvas.instance.showMessage("Done");
    }
}
