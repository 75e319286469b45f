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
    MainCanvas.instance.closeScreen(this.target);
  }
}
