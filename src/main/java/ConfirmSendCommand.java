/**
 * Validates and sends a password change. An empty old password refocuses its field; a new password
 * that is empty or differs from the retyped one clears both new fields and refocuses the first.
 * Only when both checks pass are the old and new passwords passed through Base64.encodeReversed,
 * sent in that order, and the form closed behind a waiting indicator.
 */
final class ConfirmSendCommand implements Action {
	private final TextField oldPasswordField;
	private final FormScreen screen;
	private final TextField newPasswordField;
	private final TextField retypeField;

	ConfirmSendCommand(final SettingsScreen parent, final TextField oldPasswordField, final FormScreen screen, final TextField newPasswordField, final TextField retypeField) {
		this.oldPasswordField = oldPasswordField;
		this.screen = screen;
		this.newPasswordField = newPasswordField;
		this.retypeField = retypeField;
	}

	public final void execute() {
		if (this.oldPasswordField.getText().equals("")) {
			this.screen.focusWidget(this.oldPasswordField);
			return;
		}
		if (!this.newPasswordField.getText().equals(this.retypeField.getText()) || this.newPasswordField.getText().equals("") || this.retypeField.getText().equals("")) {
			this.newPasswordField.setText("");
			this.retypeField.setText("");
			this.screen.focusWidget(this.newPasswordField);
			return;
		}
		final String oldPassword = this.oldPasswordField.getText();
		final String newPassword = this.newPasswordField.getText();
		final Packet msg = new Packet(0xb6, 1);
		DataCodec.writeString(Base64.encodeReversed(oldPassword), msg);
		DataCodec.writeString(Base64.encodeReversed(newPassword), msg);
		Network.send(msg);
		ChatCanvas.showWaiting();
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
