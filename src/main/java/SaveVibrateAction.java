final class SaveVibrateAction implements Action {

    private SettingsScreen owner;

    SaveVibrateAction(SettingsScreen owner) {
        this.owner = owner;
    }


    public final void execute() {
        int flag = owner.vibratePicker.selectedIndex;
        byte[] data = new byte[1];
        data[0] = (byte) flag;
        T50MMidlet.writeRecord("vb", data);
        // private chat vibrates on a new message only while "Yes" (index 0) is chosen
        ChatCanvas.firstRun = flag == 0;
    }
}
