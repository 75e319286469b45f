/**
 * The action trims the room name and masks profanity in it, and does nothing if the result is
 * empty. Otherwise it closes the form, shows the waiting indicator and sends a packet built with
 * 1000, 1000 carrying the name, a public flag, and the password text. The public flag is true only
 * when the type picker's first option is selected. The chatCanvas argument is not kept;
 * ChatCanvas.instance is used instead.
 */
final class CreateRoomAction implements Action {

    CreateRoomAction(ChatCanvas chatCanvas, TextField nameField, FormScreen form,
      OptionPicker typePicker, TextField passwordField) {
        this.nameField = nameField;
        this.form = form;
        this.typePicker = typePicker;
        this.passwordField = passwordField;
    }

    public final void execute() {
        String roomName = nameField.getText().trim();
        roomName = TextFilter.maskProfanity(roomName);
        if(roomName.equals("")) {
            return;
        } else {
            ChatCanvas.instance.closeScreen(form);
            ChatCanvas.showWaiting();
            boolean isPublic = typePicker.selectedIndex == 0;
            String password = passwordField.getText();
            Packet msg = new Packet(1000, 1000);
            DataCodec.writeString(roomName, msg);
            DataCodec.writeBoolean(isPublic, msg);
            DataCodec.writeString(password, msg);
            Network.send(msg);
            return;
        }
    }

    private final TextField nameField;
    private final FormScreen form;
    private final OptionPicker typePicker;
    private final TextField passwordField;
}
