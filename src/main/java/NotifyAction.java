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

        String name = this.name;
        Message2 message;
        message = new Message2(140, 1);
        DataCodec.writeString(name, message);
        Network.send(message);
    }
}
