/**
 * Run from the restart prompt: stores the picked language index, turns sound off when that index
 * is 0, and clears the canvas dirty flag.
 */
final class SaveLanguageAction implements Action {
	private SaveColorAction owner;

	SaveLanguageAction(final SaveColorAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		T50MMidlet.writeLang(this.owner.owner.languagePicker.selectedIndex);
		ChatCanvas.soundOff = (this.owner.owner.languagePicker.selectedIndex == 0);
		ChatCanvas.instance.dirty = false;
	}
}
