/**
 * Deletes one guestbook comment on the own profile. It sends packet 168 with the comment's
 * timestamp as its id, then blanks that label to "-" and drops its fire command so it cannot be
 * triggered again.
 */
final class DeleteGuestbookCommentCommand implements Action {

    private OwnProfileScreen screen;
    private final int index;

    DeleteGuestbookCommentCommand(OwnProfileScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        long commentId = this.screen.comments[this.index].timestamp;
        Packet message = new Packet(168, 1);
        DataCodec.writeLong(commentId, message);
        Network.send(message);
        this.screen.commentLabels[this.index].setText("-");
        this.screen.commentLabels[this.index].fireCommand = null;
    }
}
