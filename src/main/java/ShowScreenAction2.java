final class ShowScreenAction2 implements Action {

	private final MenuScreen screen;

	ShowScreenAction2(ChatCanvas chat, MenuScreen menuScreen) {
		this.screen = menuScreen;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
