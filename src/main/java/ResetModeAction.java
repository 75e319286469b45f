/**
 * Leaves editing mode without submitting: it clears the saved text and the edit buffer, restores a
 * blank title, and then reapplies the field's current text.
 */
final class ResetModeAction
implements Action {
    private TextField owner;

    ResetModeAction(TextField textField) {
        this.owner = textField;
    }

    public final void execute() {
        this.owner.savedText = null;
        this.owner.savedTitle = TextField.getBlankTitle(this.owner);
        this.owner.editText = null;
        TextField.setEditing(this.owner, false);
        this.owner.setText(TextField.getCurrentText(this.owner));
    }
}
