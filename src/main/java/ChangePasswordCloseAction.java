final class ChangePasswordCloseAction implements Action {
	private final MenuScreen2 screen;

	ChangePasswordCloseAction(final SettingsScreen parent, final MenuScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
