final class RemoveAction
  implements Action
{
  private Session target;
  private final int index;

  RemoveAction(Session session, int index)
  {
    this.target = session;
    this.index = index;
  }

  public final void execute()
  {
    long recordId = this.target.records[this.index].id;
    long userId = this.target.userId;
    Message2 message = new Message2(167, 10);
    DataCodec.writeLong(userId, message);
    DataCodec.writeLong(recordId, message);
    Network.send(message);
    this.target.rows[this.index].data = null;
    this.target.rows[this.index].setLabel("-");
  }
}
