final class CloseDialogAction
  implements Action
{
  private BlogEntryScreen target;

  CloseDialogAction(BlogEntryScreen screen)
  {
    this.target = screen;
  }

  public final void execute()
  {
    ChatCanvas.instance.closeScreen(this.target);
  }
}
