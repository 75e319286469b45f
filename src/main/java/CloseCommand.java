/**
 * Action that asks the shared chat canvas to close the page it was built with.
 */
final class CloseCommand implements Action {
	private ImagePage target;

	CloseCommand(final ImagePage target) {
		this.target = target;
	}

	public final void execute() {
		ChatCanvas.instance.closeScreen(this.target);
	}
}
