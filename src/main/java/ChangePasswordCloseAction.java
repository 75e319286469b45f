/**
 * Action that closes the form screen it was built with; the settings parent argument is not
 * stored.
 */
final class ChangePasswordCloseAction implements Action {
	private final FormScreen screen;

	ChangePasswordCloseAction(final SettingsScreen parent, final FormScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
