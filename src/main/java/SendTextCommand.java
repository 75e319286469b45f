final class SendTextCommand implements Action {

    private ChatRoom screen;
    private final TextEntryScreen inputBox;
    private final OptionPicker editor;

    SendTextCommand(ChatRoom screen, TextEntryScreen inputBox, OptionPicker editor) {
        this.screen = screen;
        this.inputBox = inputBox;
        this.editor = editor;
    }

    public final void execute() {
        if (this.inputBox.inputForm.getText().trim().equals("")) {
            return;
        }

        String selected = this.editor.getSelected();
        String target = this.screen.target;
        String text = this.inputBox.inputForm.getText().trim();
        String targetName = target;
        String option = selected;
        Message2 message = new Message2(1015, 1000);
        DataCodec.writeString(targetName, message);
        DataCodec.writeString(option, message);
        DataCodec.writeString(text, message);
        Network.send(message);
        ChatCanvas.instance.closeScreen(this.inputBox);
    }
}
