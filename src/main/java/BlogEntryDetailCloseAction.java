/**
 * Closes the given blog entry detail screen when the action runs.
 */
final class BlogEntryDetailCloseAction
  implements Action
{
  private BlogEntryDetailScreen target;

  BlogEntryDetailCloseAction(BlogEntryDetailScreen session)
  {
    this.target = session;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
