final class BuyItemAction
implements Action {
    private final long itemId;

    BuyItemAction(ShopScreen shopScreen, long itemId) {
        this.itemId = itemId;
    }

    public final void execute() {
        ChatCanvas.showWaiting();
        Message2 message = new Message2(190, 11);
        DataCodec.writeLong(this.itemId, message);
        Network.send(message);
    }
}
