final class RecordSettings implements Action {
	ChatRoom owner;

	RecordSettings(final ChatRoom owner) {
		this.owner = owner;
	}

	public final void execute() {
		ChatCanvas.instance.showMenu(ChatRoom.getMenuItems(this.owner), 0, this.owner);
	}
}
