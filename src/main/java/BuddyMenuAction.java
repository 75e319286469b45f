/**
 * Opens the buddy list screen's command menu, with that screen as the menu's listener.
 */
final class BuddyMenuAction
  implements Action
{
  private BuddyListScreen target;

  BuddyMenuAction(BuddyListScreen target)
  {
    this.target = target;
  }

  public final void execute()
  {
    ChatCanvas.instance.showMenu(this.target.commands, 0, this.target);
  }
}
