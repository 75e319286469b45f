/**
 * Requests the blog entry for the stored id, then its comments starting from 0. Right after
 * issuing both requests, it makes the given menu screen active.
 */
final
class OpenAction
implements Action
{
    private final String name;
    private final long blogId;
    private final MenuScreen next;


    OpenAction(ChatCanvas canvas,
               String name,
               long   id,
               MenuScreen menu)
    {
        this.name = name;
        this.blogId = id;
        this.next = menu;
    }


    public final
    void execute()
    {
        RequestSender.requestBlogEntry(blogId);
        RequestSender.requestEntryComments(blogId, 0);
        ChatCanvas.instance.setActiveScreen(next);
    }
}
