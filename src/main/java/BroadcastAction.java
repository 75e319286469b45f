/**
 * Sends the typed text as a broadcast from the current user to every member of the group chosen in
 * the picker, then closes the form. Empty text only returns focus to the field. The text is
 * trimmed and lowercased before it is sent.
 */
final class BroadcastAction
  implements Action
{
  private BuddyListScreen controller;
  private final TextField contentInput;
  private final FormScreen parent;
  private final OptionPicker model;

  BroadcastAction(BuddyListScreen screen, TextField field, FormScreen menu, OptionPicker picker)
  {
    this.controller = screen;
    this.contentInput = field;
    this.parent = menu;
    this.model = picker;
  }

  public final void execute()
  {
    String content;
    if ((content = this.contentInput.getText().trim().toLowerCase()).equals(""))
    {
      this.parent.focusWidget(this.contentInput);
      return;
    }
    String[] members = this.controller.list.getItemNames(this.model.getSelected());
    RequestSender.sendBroadcast(StatusFlags.userName, members, content);
    ChatCanvas.instance.closeScreen(this.parent);
  }
}
