final
class NotifyAction
implements Action
{
    private ChatCanvas owner;
    private final String name;


    NotifyAction(ChatCanvas messenger,
                        String addressee)
    {
        this.owner = messenger;
        this.name = addressee;
    }


    public final
    void execute()
    {
        owner.closePopup();

        Packet message;
        message = new Packet(140, 1);
        DataCodec.writeString(this.name, message);
        Network.send(message);
    }
}
