final class SaveColorAction implements Action {
	ChatRoom owner;

	SaveColorAction(final ChatRoom owner) {
		this.owner = owner;
	}

	public final void execute() {
	}
}
