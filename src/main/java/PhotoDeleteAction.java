final
class PhotoDeleteAction
implements Action
{
    private final long ticket;


    PhotoDeleteAction(ChatCanvas screen, long ticket)
    { this.ticket = ticket; }


    public final
    void execute()
    {
        Message2 message;
        message = new Message2(10008, 9);
        DataCodec.writeLong(this.ticket, message);
        Network.send(message);
        ChatCanvas.showWaiting();
    }
}
