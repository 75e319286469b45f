/**
 * Action whose execute closes the buddy list screen it was built with, through the shared
 * ChatCanvas instance.
 */
final class BackAction
  implements Action
{
  private BuddyListScreen target;

  BackAction(BuddyListScreen target)
  {
    this.target = target;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
