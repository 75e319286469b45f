final class ExitCommand implements Action {
	private final Screen2Menu screen;

	ExitCommand(final CommandOwner parent, final Screen2Menu screen) {
		this.screen = screen;
	}

	public final void execute() {
		ChatCanvas.screens.pop(this.screen);
	}
}
