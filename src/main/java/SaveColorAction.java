/**
 * Saves settings: when the picked language differs from the current one it shows a restart prompt,
 * then always closes the screen and stores Theme.index as a one-byte color record.
 */
final class SaveColorAction implements Action {

    final SettingsScreen owner;

    SaveColorAction(SettingsScreen owner) {
        this.owner = owner;
    }


    public final void execute() {
        if(owner.languagePicker.selectedIndex != LocalizedStrings.languageIndex) {
            ChatCanvas.instance.showAction(LocalizedStrings.getRestartMessage(), new SaveLanguageAction(this));
        }
        ChatCanvas.instance.closeScreen(owner);

        byte[] data = new byte[1];
        data[0] = (byte) Theme.index;
        T50MMidlet.writeRecord("color", data);
    }
}
