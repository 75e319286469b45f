final class SendTimestampAction
implements Action {
    private final long ms;

    SendTimestampAction(ShopScreen shopScreen, long ms) {
        this.ms = ms;
    }

    public final void execute() {
        ChatCanvas.showWaiting();
        long value = this.ms;
        Message2 message = new Message2(190, 11);
        DataCodec.writeLong(value, message);
        Network.send(message);
    }
}
