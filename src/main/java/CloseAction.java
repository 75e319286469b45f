/**
 * Closes the form passed as the second constructor argument; the screen argument is not kept.
 */
final class CloseAction
  implements Action
{
  private final FormScreen target;

  CloseAction(BuddyListScreen screen, FormScreen menu)
  {
    this.target = menu;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
