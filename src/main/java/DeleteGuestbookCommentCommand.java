final class DeleteGuestbookCommentCommand implements Action {

    private OwnProfileScreen screen;
    private final int index;

    DeleteGuestbookCommentCommand(OwnProfileScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        long commentId = this.screen.comments[this.index].timestamp;
        Message2 message = new Message2(168, 1);
        DataCodec.writeLong(commentId, message);
        Network.send(message);
        this.screen.commentLabels[this.index].setText("-");
        this.screen.commentLabels[this.index].fireCommand = null;
    }
}
