final class ConnectIpAction implements Action {
    private final TextEntryScreen dialog;

    ConnectIpAction(LoginScreen s, TextEntryScreen d) {
        this.dialog = d;
    }

    public final void execute() {
        int i = dialog.inputForm.getText().indexOf(":");
        String s = dialog.inputForm.getText().substring(0, i);
        int p = Integer.parseInt(dialog.inputForm.getText().substring(i + 1));
        Network.connect(s, s, p, p);
        RequestSender.sendCancel();
        ChatCanvas.instance.showMessage("Connect to " + s + ":" + p);
        ChatCanvas.instance.showBusy = true;
        ChatCanvas.instance.closeScreen(dialog);
    }
}
