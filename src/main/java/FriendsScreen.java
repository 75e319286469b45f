/**
 * Form answering a friend request from the named user. It offers a picker of the buddy list's
 * group names plus a group text field, which starts with the picker's selection and follows it
 * through pickGroup. Agreeing adds the requester to that group locally as a pending contact,
 * rebuilds the list and sends acceptance with the group name, while disagreeing sends a refusal.
 * Any event then closes the form, so the answer-later link only closes it.
 */
final class FriendsScreen extends FormScreen implements Listener {

  private String friendName;
  private ListItemWidget acceptButton;
  private ListItemWidget declineButton;
  OptionPicker groupPicker;
  private TextField groupField;
  private ChatCanvas app;

  public FriendsScreen(ChatCanvas app, String name) {
    this.app = app;
    friendName = name;
    title = friendName + " ";
    ComponentFactory.createLabel(this, friendName
        + LocalizedStrings.getAddFriendRequestMessage(), -1, leftMargin + 15,
        cursorY, contentWidth - 15);
    ComponentFactory.createEmptySpacer(this, -1);
    this.groupPicker = ComponentFactory.createList(this,
        LocalizedStrings.getToGroupPrompt(), app.buddyList.list.getGroupNames(), -1,
        contentWidth - 15);
    this.groupField = ComponentFactory.createTextArea(this,
        LocalizedStrings.getOrNewGroupPrompt(), null, -1, 0);
    ComponentFactory.createSpacer(this, -1);
    // With no existing groups the field defaults to "Friends"; otherwise it starts with the group
    // the picker currently shows.
    if (this.groupPicker.options == null || this.groupPicker.options.length == 0) {
      this.groupField.setText("Friends");
    } else {
      String selected = this.groupPicker.getSelected();
      this.groupField.setText(selected);
    }

    this.groupPicker.changeHandler = new CheckEmptyAction(this);
    this.acceptButton = ComponentFactory.createLink(this, LocalizedStrings.getAgreeOption(), -1,
        this, leftMargin + 15, cursorY, contentWidth - 15);
    this.declineButton = ComponentFactory.createLink(this, LocalizedStrings.getDisagreeOption(),
        -1, this, leftMargin + 15, cursorY, contentWidth - 15);
    ComponentFactory.createLink(this, LocalizedStrings.getAnswerLaterOption(), -1, this,
        leftMargin + 15, cursorY, contentWidth - 15);
    this.focusWidget(acceptButton);
  }

  // the group picked in "To group:" becomes the group the requester is added to
  final void pickGroup() {
    this.groupField.setText(this.groupPicker.getSelected());
  }

  public final void onEvent(Widget widget) {
    if (widget.equals(this.acceptButton)) {
      // An empty group name returns before the close call, so the form stays open and nothing is
      // sent.
      if (this.groupField.getText().equals("")) {
        return;
      }

      // The local contact shows the waiting-for-accept label as its text, with the other fields
      // zero or empty.
      UserProfile profile = new UserProfile(this.friendName,
          LocalizedStrings.getWaitingForAcceptLabel(), 0, "", 0, 0);
      this.app.buddyList.list.getDataModel().addContact(this.groupField.getText(), profile);
      this.app.buddyList.list.rebuildItems();
      RequestSender.answerFriendRequest(this.friendName, true,
          this.groupField.getText());
    } else if (widget.equals(this.declineButton)) {
      // A refusal sends an empty group name.
      RequestSender.answerFriendRequest(this.friendName, false, "");
    }

    ChatCanvas.instance.closeScreen(this);
  }
}
