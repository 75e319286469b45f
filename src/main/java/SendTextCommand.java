/**
 * Sends a chat room message from an input box. Blank text is ignored and the box stays open.
 * Otherwise packet (1015, 1000) carries the room target, the nick picked in userPicker and the
 * trimmed text, and the input box closes.
 */
final class SendTextCommand implements Action {

    private ChatRoom screen;
    private final TextEntryScreen inputBox;
    private final OptionPicker userPicker;

    SendTextCommand(ChatRoom screen, TextEntryScreen inputBox, OptionPicker userPicker) {
        this.screen = screen;
        this.inputBox = inputBox;
        this.userPicker = userPicker;
    }

    public final void execute() {
        if (this.inputBox.inputForm.getText().trim().equals("")) {
            return;
        }

        String nick = this.userPicker.getSelected();
        String target = this.screen.target;
        // The text is trimmed again for sending, so surrounding spaces never reach the wire.
        String text = this.inputBox.inputForm.getText().trim();
        Packet message = new Packet(1015, 1000);
        DataCodec.writeString(target, message);
        DataCodec.writeString(nick, message);
        DataCodec.writeString(text, message);
        Network.send(message);
        ChatCanvas.instance.closeScreen(this.inputBox);
    }
}
