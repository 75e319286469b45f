/**
 * Asks the server to kick the user named in the entry screen's text from this room, which is
 * identified by its title, then closes the entry screen.
 */
final class SystemKickAction
  implements Action
{
  private ChatRoom folder;
  private final TextEntryScreen item;

  SystemKickAction(ChatRoom room, TextEntryScreen screen)
  {
    this.folder = room;
    this.item = screen;
  }

  public final void execute()
  {
    RequestSender.kickUser(this.folder.title, this.item.inputForm.getText());
    ChatCanvas.instance.closeScreen(this.item);
  }
}
