final class CloseSessionAction
  implements Action
{
  private Session target;

  CloseSessionAction(Session session)
  {
    this.target = session;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
