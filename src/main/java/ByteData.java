final class ByteData implements Action
{

    private final byte[] data;

    ByteData(byte[] data)
    {
        super();
        this.data = data;
    }

    public final void execute()
    {
        SaveAction.runScript(data);
    }
}
