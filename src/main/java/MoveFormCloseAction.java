/**
 * Closes the form screen given at construction on the shared canvas when it is executed.
 */
final
class MoveFormCloseAction
implements Action
{
    private final FormScreen screen;


    MoveFormCloseAction(BuddyListScreen dialog,
                      FormScreen menu)
    { this.screen = menu; }


    public final
    void execute()
    { ChatCanvas.instance.closeScreen(this.screen); }
}
