/**
 * Action that hands its stored bytes to SaveAction.runScript on each execute.
 */
final class MenuScriptAction implements Action
{

    private final byte[] data;

    MenuScriptAction(byte[] data)
    {
        super();
        this.data = data;
    }

    public final void execute()
    {
        SaveAction.runScript(data);
    }
}
