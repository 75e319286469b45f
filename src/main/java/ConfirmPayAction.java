/**
 * Closes the canvas popup and then sends a packet holding the stored label. The popup is closed
 * before the packet is sent, so it is gone whether or not a reply comes back.
 */
final
class ConfirmPayAction
implements Action
{
    private ChatCanvas owner;
    private final String label;


    ConfirmPayAction(ChatCanvas canvas,
                        String label)
    {
        this.owner = canvas;
        this.label = label;
    }


    public final
    void execute()
    {
        owner.closePopup();

        Packet message;
        message = new Packet(140, 1);
        DataCodec.writeString(this.label, message);
        Network.send(message);
    }
}
