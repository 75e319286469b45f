final class ExitCommand implements Action {
	private final MenuScreen2 screen;

	ExitCommand(final SettingsScreen parent, final MenuScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
