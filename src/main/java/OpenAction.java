final
class OpenAction
implements Action
{
    private final String name;
    private final long fileId;
    private final MenuScreen next;


    OpenAction(ChatCanvas canvas,
               String name,
               long   id,
               MenuScreen menu)
    {
        this.name = name;
        this.fileId = id;
        this.next = menu;
    }


    public final
    void execute()
    {
        RequestSender.requestBlog(fileId);
        RequestSender.sendLongLevel(fileId, 0);
        ChatCanvas.instance.setActiveScreen(next);
    }
}
