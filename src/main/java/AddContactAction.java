/**
 * Handles the add-contact form's confirm. It validates the two text fields, refuses a name already
 * present in any group, then adds a pending contact locally, rebuilds the buddy list, sends the
 * request to the server and closes the form. An empty field only moves focus to it, so the form
 * stays open for correction.
 */
final class AddContactAction
  implements Action
{
  private BuddyListScreen controller;
  private final TextField nameInput;
  private final TextField groupInput;
  private final FormScreen parent;

  AddContactAction(BuddyListScreen screen, TextField nameField, TextField groupField, FormScreen menu)
  {
    this.controller = screen;
    this.nameInput = nameField;
    this.groupInput = groupField;
    this.parent = menu;
  }

  public final void execute()
  {
    // Names are stored lowercased, so "Alice " becomes "alice", and the duplicate check below
    // compares exactly against that form.
    String name = this.nameInput.getText().trim().toLowerCase();
    String groupName = this.groupInput.getText().trim();
    if (name.equals(""))
    {
      this.parent.focusWidget(this.nameInput);
      return;
    }
    if (groupName.equals(""))
    {
      this.parent.focusWidget(this.groupInput);
      return;
    }
    // use the spelling of an existing group whose name matches ignoring case
    ContactList groups = this.controller.list.getDataModel();
    String existingGroup = null;
    // The scan runs from the end, so if two groups match ignoring case, the later one in the list
    // supplies the spelling.
    for (int i = groups.entries.size() - 1; i >= 0; i--)
    {
      ContactGroup group = (ContactGroup)groups.entries.elementAt(i);
      if (group.getName().toLowerCase().equals(groupName.toLowerCase()))
      {
        existingGroup = group.getName();
        break;
      }
    }
    if (existingGroup != null)
      groupName = existingGroup;
    groups = this.controller.list.getDataModel();
    boolean exists = false;
    // The inner break only leaves the member loop; the !exists test in this condition is what
    // stops the group loop.
    for (int i = groups.entries.size() - 1; i >= 0 && !exists; i--)
    {
      ContactGroup group = (ContactGroup)groups.entries.elementAt(i);
      for (int k = group.items.size() - 1; k >= 0; k--)
        if (((UserProfile)group.items.elementAt(k)).getName().equals(name))
        {
          exists = true;
          break;
        }
    }
    if (exists)
    {
      ChatCanvas.instance.showMessage(LocalizedStrings.getIdExistsMessage());
      return;
    }
    // Until the server answers, the new entry shows the waiting-for-acceptance label as its
    // status.
    UserProfile profile = new UserProfile(name, LocalizedStrings.getWaitingForAcceptLabel(), 0, "", 0, 0);
    this.controller.list.getDataModel().addContact(groupName, profile);
    this.controller.list.rebuildItems();
    Packet message = new Packet(1009, 1001);
    // The packet carries the contact name first, then the group name.
    DataCodec.writeString(name, message);
    DataCodec.writeString(groupName, message);
    Network.send(message);
    ChatCanvas.instance.closeScreen(this.parent);
  }
}
