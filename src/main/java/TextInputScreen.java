/**
 * Invite screen showing the buddy list in mark mode, where typing filters the list. Input with a
 * modifier value above 32 while not editing adds an emptied text field and focuses it. While
 * editing, keys 12, 13 and 16 are cleared and passed to the buddy panel instead of the field.
 * After base handling, an emptied field is removed and focus returns to the list, and any text
 * change sets the filter.
 */
public final class TextInputScreen extends Screen {

    GroupListPanel buddyPanel;
    String text;
    String initialText;
    private boolean editing;
    private final TextField inputField;

    public TextInputScreen(String string) {
        this.initialText = string;
        fixed = true;
        this.buddyPanel = ChatCanvas.instance.buddyList.list;

        this.inputField = new TextField();
        inputField.editable = true;
        // The field sits just above the bottom bar: y is screenHeight minus bottomBarHeight minus
        // fontHeight minus 11, and its height is fontHeight + 6.
        inputField.setBounds(0, Screen.screenHeight - ChatCanvas.bottomBarHeight - ChatCanvas.fontHeight - 11, Screen.screenWidth - 6, ChatCanvas.fontHeight + 6);
        this.title = LocalizedStrings.getInviteFriendsLabel();
        addWidget(buddyPanel);
        buddyPanel.setMarkMode(true);
        focusWidget(buddyPanel);
        this.leftCommand = new DataCodec(LocalizedStrings.getOkLabel(), new ConferenceSelectAction(this));
        this.rightCommand = new DataCodec(LocalizedStrings.getCancelLabel(), new InviteCancelAction(this));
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
            // Clearing the flag before the base class runs keeps these keys from reaching the text
            // field.
            if (keysPressed[12]) {
                keysPressed[12] = false;
                buddyPanel.onKey(12);
            } else if (keysPressed[13]) {
                keysPressed[13] = false;
                buddyPanel.onKey(13);
            } else if (keysPressed[16]) {
                keysPressed[16] = false;
                buddyPanel.onKey(16);
            }
            before = inputField.getText();
        }

        super.handleInput(keysPressed, keysReleased, modifier);
        if (editing) {
            // Checked after base handling, so deleting the last character goes straight back to
            // list mode.
            if (inputField.getText().equals("")) {
                TextInputScreen screen = this;
                focusWidget(screen.buddyPanel);
                screen.removeWidget(screen.inputField);
                screen.editing = false;
            }

            // The filter is updated only when this call changed the text.
            if (!inputField.getText().equals(before)) {
                this.buddyPanel.setFilter(inputField.getText());
            }
        }
        // Always returns false, whatever was handled.
        return false;
    }
}
