/**
 * Reads host:port from an entry screen, connects there, cancels the pending request and closes the
 * dialog.
 */
final class ConnectIpAction implements Action {
    private final TextEntryScreen dialog;

    ConnectIpAction(LoginScreen s, TextEntryScreen d) {
        this.dialog = d;
    }

    public final void execute() {
        // Example: "host:80" gives a colon at index 4, port 80 and host "host"; with no colon i is
        // -1, and the check below rejects the text even if it parses as a number.
        int i = dialog.inputForm.getText().indexOf(":");
        int p;
        try {
            p = Integer.parseInt(dialog.inputForm.getText().substring(i + 1));
        } catch (NumberFormatException e) {
            p = -1;
        }
        if (i < 0 || p < 0) {
            // an address without a colon, or a port that is no number
            ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            return;
        }
        String s = dialog.inputForm.getText().substring(0, i);
        Network.connect(s, s, p, p);
        RequestSender.sendCancel();
        ChatCanvas.instance.showMessage("Connect to " + s + ":" + p);
        ChatCanvas.instance.showBusy = true;
        ChatCanvas.instance.closeScreen(dialog);
    }
}
