final class DeleteAction
  implements Action
{
  private ChatRoom folder;
  private final TextEntryScreen item;

  DeleteAction(ChatRoom room, TextEntryScreen screen)
  {
    this.folder = room;
    this.item = screen;
  }

  public final void execute()
  {
    RequestSender.sendTwoStringsAlt(this.folder.title, this.item.inputForm.getText());
    ChatCanvas.instance.closeScreen(this.item);
  }
}
