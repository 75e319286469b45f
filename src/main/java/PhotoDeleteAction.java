final
class PhotoDeleteAction
implements Action
{
    private final long photoId;


    PhotoDeleteAction(ChatCanvas screen, long id)
    { this.photoId = id; }


    public final
    void execute()
    {
        Message2 message;
        message = new Message2(10008, 9);
        DataCodec.writeLong(this.photoId, message);
        Network.send(message);
        ChatCanvas.showWaiting();
    }
}
