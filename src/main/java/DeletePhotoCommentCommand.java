/**
 * Deletes one comment from a photo. It sends packet 166 with the photo id followed by the
 * comment's timestamp as its id, then removes the comment's label from the screen right away
 * without waiting for a reply.
 */
final class DeletePhotoCommentCommand implements Action {

    private PhotoScreen screen;
    private final int index;
    private final ScrollingLabel label;

    DeletePhotoCommentCommand(PhotoScreen screen, int index, ScrollingLabel label) {
        this.screen = screen;
        this.index = index;
        this.label = label;
    }

    public final void execute() {
        long commentId = this.screen.comments[this.index].timestamp;
        long photoId = this.screen.entryId;
        Packet message = new Packet(166, 1);
        DataCodec.writeLong(photoId, message);
        DataCodec.writeLong(commentId, message);
        Network.send(message);
        this.screen.removeWidget(this.label);
    }
}
