/**
 * Switches the owning text field into editing mode. It records the field's saved text and title,
 * copies the pending text into the edit buffer, and then reapplies the field's current text.
 */
final class EnterModeAction
implements Action {
    private TextField owner;

    EnterModeAction(TextField textField) {
        this.owner = textField;
    }

    public final void execute() {
        TextField.setEditing(this.owner, true);
        this.owner.savedText = TextField.getSavedText(this.owner);
        this.owner.savedTitle = TextField.getSavedTitle(this.owner);
        this.owner.editText = this.owner.pendingText;
        TextField.setTextOf(this.owner, this.owner.getText());
    }
}
