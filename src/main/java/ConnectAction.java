final class ConnectAction
  implements Action
{
  private BuddyListScreen target;

  ConnectAction(BuddyListScreen target)
  {
    this.target = target;
  }

  public final void execute()
  {
    ChatCanvas.instance.showMenu(this.target.commands, 0, this.target);
  }
}
