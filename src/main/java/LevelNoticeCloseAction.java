/**
 * Action that closes the stored menu screen; the chat argument is unused.
 */
final class LevelNoticeCloseAction implements Action {

	private final MenuScreen screen;

	LevelNoticeCloseAction(ChatCanvas chat, MenuScreen menuScreen) {
		this.screen = menuScreen;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.screen);
	}
}
