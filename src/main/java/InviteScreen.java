/**
 * Form that answers a room invitation. The constructor lays out the invitation text, a password
 * field and three links, and focuses Agree; the screen listens to its own links. onEvent sends the
 * answer with the typed password for Agree or Disagree, sends nothing for Answer later, and closes
 * the screen in every case.
 */
final class InviteScreen extends FormScreen implements Listener {

    private String inviteName;
    private TextField passwordField;
    private ListItemWidget acceptButton;
    private ListItemWidget declineButton;
    ScrollingLabel titleLabel;
    public String target;

    public InviteScreen(ChatCanvas canvas, String inviteName, String roomText, String target) {
        this.inviteName = inviteName;
        this.target = target;
        this.title = new StringBuffer(String.valueOf(inviteName)).append(" invite").toString();
        // Labels and links are indented by 15 pixels and made 15 narrower, so they stay inside the
        // content width.
        this.titleLabel = ComponentFactory.createLabel(this, new StringBuffer(String.valueOf(inviteName)).append(LocalizedStrings.getInviteToRoomMessage()).append(roomText).toString(), -1, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        ComponentFactory.createEmptySpacer(this, -1);
        this.passwordField = ComponentFactory.createTextArea(this, LocalizedStrings.getPasswordLabel(), null, 0, 2);
        ComponentFactory.createSpacer(this, -1);
        this.acceptButton = ComponentFactory.createLink(this, LocalizedStrings.getAgreeOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        this.declineButton = ComponentFactory.createLink(this, LocalizedStrings.getDisagreeOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        // The Answer later link is kept in no field, so in onEvent it matches neither branch and
        // only closes the screen.
        ComponentFactory.createLink(this, LocalizedStrings.getAnswerLaterOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        this.focusWidget(this.acceptButton);
    }

    public final void onEvent(Widget widget) {
        if (widget.equals(this.acceptButton)) {
            // target goes out as the room id and inviteName as the inviter.
            RequestSender.sendInviteData(this.target, true, this.passwordField.getText(), this.inviteName);
        } else if (widget.equals(this.declineButton)) {
            RequestSender.sendInviteData(this.target, false, this.passwordField.getText(), this.inviteName);
        }

        ChatCanvas.instance.closeScreen(this);
    }

}
