final class SendFormCommand implements Action {

    private LoginScreen form;

    SendFormCommand(LoginScreen form)
    {
        this.form = form;
    }

	public final void execute() {
        this.form.userNameField.setText(this.form.userNameField.getText().toLowerCase());
        ChatCanvas.showWaiting();
        String newName = this.form.newNameField.getText();
        String newPassword = this.form.newPasswordField.getText();
        String inviteCode = this.form.inviteCodeField.getText();
        String serverInfo = this.form.serverField.getText();
        String inviteCodeFinal = inviteCode;
        String newPasswordFinal = newPassword;
        String newNameFinal = newName;
        Message2 msg = new Message2(198, 1);
        DataCodec.writeString(newNameFinal, msg);
        DataCodec.writeString(newPasswordFinal, msg);
        DataCodec.writeString(inviteCodeFinal, msg);
        DataCodec.writeString(serverInfo, msg);
        Network.send(msg);
    }
}
