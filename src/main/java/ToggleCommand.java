final class ToggleCommand implements Action {
	private SaveColorAction owner;

	ToggleCommand(final SaveColorAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		RecordSettings.writeLang(this.owner.owner.inputField.colorIndex);
		ChatCanvas.soundOff = (this.owner.owner.inputField.colorIndex == 0);
		ChatCanvas.screens.dirty = false;
	}
}
