/**
 * Shows the waiting indicator, then sends packet 190/11 whose payload is the item id as eight
 * big-endian bytes.
 */
final class BuyItemAction
implements Action {
    private final long itemId;

    BuyItemAction(ShopScreen shopScreen, long itemId) {
        this.itemId = itemId;
    }

    public final void execute() {
        ChatCanvas.showWaiting();
        Packet message = new Packet(190, 11);
        DataCodec.writeLong(this.itemId, message);
        Network.send(message);
    }
}
