final class InviteScreen extends MenuScreen2 implements Listener {

    private String inviteName;
    private TextField choiceList;
    private ListItemWidget acceptButton;
    private ListItemWidget declineButton;
    ScrollingLabel titleLabel;
    public String target;

    public InviteScreen(ChatCanvas canvas, String inviteName, String roomText, String target) {
        this.inviteName = inviteName;
        this.target = target;
        this.title = new StringBuffer(String.valueOf(inviteName)).append(" invite").toString();
        this.titleLabel = WidgetFactory.createLabel(this, new StringBuffer(String.valueOf(inviteName)).append(Lang.getInviteToRoomMessage()).append(roomText).toString(), -1, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        WidgetFactory.createEmptySpacer(this, -1);
        this.choiceList = WidgetFactory.createTextArea(this, Lang.getPasswordLabel(), null, 0, 2);
        WidgetFactory.createSpacer(this, -1);
        this.acceptButton = WidgetFactory.createLink(this, Lang.getAgreeOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        this.declineButton = WidgetFactory.createLink(this, Lang.getDisagreeOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        WidgetFactory.createLink(this, Lang.getAnswerLaterOption(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        this.focusWidget(this.acceptButton);
    }

    public final void onEvent(Widget2 widget) {
        if (widget.equals(this.acceptButton)) {
            RequestSender.sendInviteData(this.target, true, this.choiceList.getText(), this.inviteName);
        } else if (widget.equals(this.declineButton)) {
            RequestSender.sendInviteData(this.target, false, this.choiceList.getText(), this.inviteName);
        }

        ChatCanvas.instance.closeScreen(this);
    }

}
