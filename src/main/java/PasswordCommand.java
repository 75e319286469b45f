/**
 * Action that sends an SMS command carrying the login screen's user name to
 * ChatCanvas.requestAddress.
 */
final class PasswordCommand implements Action {

    private LoginScreen screen;

    PasswordCommand(LoginScreen screen)
    {
        this.screen = screen;
    }

	public final void execute() {
        // The field is read at execution time, so the name bob sends "vhn pass bob".
        ChatCanvas.instance.sendSms((new StringBuffer()).append("vhn pass ").append(this.screen.userNameField.getText()).toString(), ChatCanvas.requestAddress, null, null);
    }
}
