final class CloseAction
  implements Action
{
  private final MenuScreen2 target;

  CloseAction(BuddyListScreen screen, MenuScreen2 menu)
  {
    this.target = menu;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
