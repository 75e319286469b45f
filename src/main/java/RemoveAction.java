/**
 * Deletes one comment of an open blog entry. It sends the entry id and the comment's timestamp
 * field as its id, then clears that line's command and shows "-" in its place without waiting for
 * a reply.
 */
final class RemoveAction
  implements Action
{
  private BlogEntryDetailScreen target;
  private final int index;

  RemoveAction(BlogEntryDetailScreen session, int index)
  {
    this.target = session;
    this.index = index;
  }

  public final void execute()
  {
    long commentId = this.target.entries[this.index].timestamp;
    long entryId = this.target.entryId;
    Packet message = new Packet(167, 10);
    DataCodec.writeLong(entryId, message);
    DataCodec.writeLong(commentId, message);
    Network.send(message);
    this.target.lines[this.index].fireCommand = null;
    this.target.lines[this.index].setText("-");
  }
}
