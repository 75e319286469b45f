final class ConfirmSendCommand implements Action {
	private final TextField nameField;
	private final Screen2Menu screen;
	private final TextField valueField;
	private final TextField confirmField;

	ConfirmSendCommand(final CommandOwner parent, final TextField nameField, final Screen2Menu screen, final TextField valueField, final TextField confirmField) {
		this.nameField = nameField;
		this.screen = screen;
		this.valueField = valueField;
		this.confirmField = confirmField;
	}

	public final void execute() {
		if (this.nameField.getText().equals("")) {
			this.screen.focusWidget(this.nameField);
			return;
		}
		if (!this.valueField.getText().equals(this.confirmField.getText()) || this.valueField.getText().equals("") || this.confirmField.getText().equals("")) {
			this.valueField.setText("");
			this.confirmField.setText("");
			this.screen.focusWidget(this.valueField);
			return;
		}
		final String text = this.nameField.getText();
		final String text2 = this.valueField.getText();
		final Message2 msg = new Message2(0xb6, 1);
		Command.writeString(Base64.encodeReversed(text), msg);
		Command.writeString(Base64.encodeReversed(text2), msg);
		Network.send(msg);
		ChatCanvas.closeChatPopup();
		ChatCanvas.screens.pop(this.screen);
	}
}
