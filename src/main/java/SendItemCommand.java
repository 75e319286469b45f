final class SendItemCommand implements Action {

    private PhotoScreen item;
    private final int index;
    private final ScrollingLabel label;

    SendItemCommand(PhotoScreen item, int index, ScrollingLabel label) {
        this.item = item;
        this.index = index;
        this.label = label;
    }

    public final void execute() {
        long commentId = this.item.comments[this.index].timestamp;
        long photoId = this.item.entryId;
        long entryId = commentId;
        Message2 message = new Message2(166, 1);
        DataCodec.writeLong(photoId, message);
        DataCodec.writeLong(entryId, message);
        Network.send(message);
        this.item.removeWidget(this.label);
    }
}
