public final class TextInputScreen extends Screen2 {

    GroupListPanel keyboard;
    String text;
    String initialText;
    private boolean editing;
    private final TextField inputField;

    public TextInputScreen(String string) {
        this.initialText = string;
        fixed = true;
        this.keyboard = ChatCanvas.instance.buddyList.list;

        this.inputField = new TextField();
        inputField.editable = true;
        inputField.setBounds(0, Screen2.screenHeight - ChatCanvas.bottomBarHeight - ChatCanvas.fontHeight - 11, Screen2.screenWidth - 6, ChatCanvas.fontHeight + 6);
        this.title = LocalizedStrings.getInviteFriendsLabel();
        addWidget(keyboard);
        keyboard.setMarkMode(true);
        focusWidget(keyboard);
        this.leftCommand = new DataCodec(LocalizedStrings.getOkLabel(), new ConferenceSelectAction(this));
        this.rightCommand = new DataCodec(LocalizedStrings.getCancelLabel(), new ToggleOptionAction(this));
    }

    public final boolean handleInput(boolean[] keysPressed, boolean[] keysReleased, int[] modifier) {
        if (modifier[0] > 32 && !editing) {
            TextInputScreen screen = this;
            inputField.setText("");
            screen.addWidget(screen.inputField);
            screen.focusWidget(screen.inputField);
            screen.editing = true;
        }

        String before = "";
        if (editing) {
            if (keysPressed[12]) {
                keysPressed[12] = false;
                keyboard.onKey(12);
            } else if (keysPressed[13]) {
                keysPressed[13] = false;
                keyboard.onKey(13);
            } else if (keysPressed[16]) {
                keysPressed[16] = false;
                keyboard.onKey(16);
            }
            before = inputField.getText();
        }

        super.handleInput(keysPressed, keysReleased, modifier);
        if (editing) {
            if (inputField.getText().equals("")) {
                TextInputScreen screen = this;
                focusWidget(screen.keyboard);
                screen.removeWidget(screen.inputField);
                screen.editing = false;
            }

            if (!inputField.getText().equals(before)) {
                this.keyboard.setFilter(inputField.getText());
            }
        }
        return false;
    }
}
