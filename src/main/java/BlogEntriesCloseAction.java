/**
 * Closes the given blog entries screen when the action runs.
 */
final class BlogEntriesCloseAction
  implements Action
{
  private BlogEntryScreen target;

  BlogEntriesCloseAction(BlogEntryScreen screen)
  {
    this.target = screen;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
