/**
 * Switches to or opens a chat named by the text typed into the dialog, then closes the dialog.
 */
final class SelectContactAction implements Action {
    private final TextEntryScreen dialog;

    SelectContactAction(CommunityScreen s, TextEntryScreen d) {
        this.dialog = d;
    }

    public final void execute() {
        if (ChatCanvas.instance.hasScreen(dialog.inputForm.getText())) {
            ChatCanvas.instance.selectByName(dialog.inputForm.getText());
        } else {
            // No screen has that name, so the same text fills both arguments of the new room.
            ChatCanvas.openChatRoom(dialog.inputForm.getText(), dialog.inputForm.getText());
        }
        ChatCanvas.instance.closeScreen(dialog);
    }
}
