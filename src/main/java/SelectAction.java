/**
 * When executed, makes the shared ChatCanvas instance display the menu screen given at
 * construction.
 */
final
class SelectAction
implements Action
{
    private final MenuScreen item;


    SelectAction(ChatCanvas canvas, MenuScreen menu)
    { this.item = menu; }


    public final
    void execute()
    { ChatCanvas.instance.setActiveScreen(item); }
}
