final class SendFormCommand implements Action {

    private LoginScreen form;

    SendFormCommand(LoginScreen form)
    {
        this.form = form;
    }

	public final void execute() {
        // Only the field is lowercased. The packet carries the new name, password, invite code and
        // server text, in that order.
        this.form.userNameField.setText(this.form.userNameField.getText().toLowerCase());
        ChatCanvas.showWaiting();
        String newName = this.form.newNameField.getText();
        String newPassword = this.form.newPasswordField.getText();
        String inviteCode = this.form.inviteCodeField.getText();
        String serverInfo = this.form.serverField.getText();
        Packet msg = new Packet(198, 1);
        DataCodec.writeString(newName, msg);
        DataCodec.writeString(newPassword, msg);
        DataCodec.writeString(inviteCode, msg);
        DataCodec.writeString(serverInfo, msg);
        Network.send(msg);
    }
}
