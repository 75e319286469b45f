/**
 * Asks the given canvas to refresh itself each time this action runs.
 */
final
class CanvasRefreshAction
implements Action
{
    private ChatCanvas owner;


    CanvasRefreshAction(ChatCanvas canvas)
    { this.owner = canvas; }


    public final
    void execute()
    { this.owner.refresh(); }
}
