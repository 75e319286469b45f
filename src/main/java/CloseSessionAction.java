final class CloseSessionAction
  implements Action
{
  private BlogEntryDetailScreen target;

  CloseSessionAction(BlogEntryDetailScreen session)
  {
    this.target = session;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
