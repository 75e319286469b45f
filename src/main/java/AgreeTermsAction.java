/**
 * Closes the terms popup through the shared canvas, then submits the login form it was given.
 */
final class AgreeTermsAction implements Action {

    private LoginScreen form;
    private final TermsOfUseScreen popup;

    AgreeTermsAction(LoginScreen form, TermsOfUseScreen popup)
    {
        this.form = form;
        this.popup = popup;
    }

	public final void execute() {
        ChatCanvas.instance.closeScreen(this.popup);
        this.form.submitLogin();
    }
}
