/**
 * Action that stores a script byte array and runs it through SaveAction.runScript when executed.
 */
final class ScriptSource implements Action
{

    private final byte[] script;

    ScriptSource(byte[] script)
    {
        super();
        this.script = script;
    }

    public final void execute()
    {
        SaveAction.runScript(script);
    }
}
