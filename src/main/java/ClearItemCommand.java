final class ClearItemCommand implements Action {

    private ProfileScreen2 list;
    private final int index;

    ClearItemCommand(ProfileScreen2 list, int index) {
        this.list = list;
        this.index = index;
    }

    public final void execute() {
        long itemId = this.list.comments[this.index].timestamp;
        Message2 message = new Message2(168, 1);
        DataCodec.writeLong(itemId, message);
        Network.send(message);
        this.list.messageLabels[this.index].setText("-");
        this.list.messageLabels[this.index].fireCommand = null;
    }
}
