final class SaveColorAction implements Action {

    final SettingsScreen owner;

    SaveColorAction(SettingsScreen owner) {
        this.owner = owner;
    }


    public final void execute() {
        if(owner.themeItem.value != Texts.languageIndex) {
            ChatCanvas.instance.confirm(Texts.getRestartMessage(), new ToggleCommand(this));
        }
        ChatCanvas.instance.showSettingsScreen(owner);

        byte[] data = new byte[1];
        data[0] = (byte) Theme.current;
        RecordSettings.writeRecord("color", data);
    }
}
