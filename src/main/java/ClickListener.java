final class ClickListener implements Action {

	private ListItemWidget owner;

	ClickListener(ListItemWidget owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.listener.onEvent(this.owner);
	}
}
