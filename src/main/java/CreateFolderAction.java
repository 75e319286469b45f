final class CreateFolderAction
  implements Action
{
  private BuddyListScreen controller;
  private final TextField nameInput;
  private final FormScreen parent;
  private final OptionPicker model;

  CreateFolderAction(BuddyListScreen screen, TextField field, FormScreen menu, OptionPicker picker)
  {
    this.controller = screen;
    this.nameInput = field;
    this.parent = menu;
    this.model = picker;
  }

  public final void execute()
  {
    String name;
    if ((name = this.nameInput.getText().trim().toLowerCase()).equals(""))
    {
      this.parent.focusWidget(this.nameInput);
      return;
    }
    String[] members = this.controller.list.getItemNames(this.model.getSelected());
    RequestSender.sendBroadcast(StatusFlags.userName, members, name);
    ChatCanvas.instance.closeScreen(this.parent);
  }
}
