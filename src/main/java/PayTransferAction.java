/**
 * Sends a packet carrying the stored long value through Network, then shows the shared waiting
 * indicator.
 */
final
class PayTransferAction
implements Action
{
    private final long ticket;


    PayTransferAction(ChatCanvas screen, long ticket)
    { this.ticket = ticket; }


    public final
    void execute()
    {
        Packet message;
        message = new Packet(10008, 9);
        DataCodec.writeLong(this.ticket, message);
        Network.send(message);
        ChatCanvas.showWaiting();
    }
}
