final class ConfirmSendCommand implements Action {
	private final TextField nameField;
	private final MenuScreen2 screen;
	private final TextField valueField;
	private final TextField confirmField;

	ConfirmSendCommand(final SettingsScreen parent, final TextField nameField, final MenuScreen2 screen, final TextField valueField, final TextField confirmField) {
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
		DataCodec.writeString(Base64.encodeReversed(text), msg);
		DataCodec.writeString(Base64.encodeReversed(text2), msg);
		Network.send(msg);
		ChatCanvas.showWaiting();
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
