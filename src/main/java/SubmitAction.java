/**
 * Commits a text field's input. A strict-length field with fewer than 9 characters is ignored, as
 * is an out-of-range selection in option mode; otherwise the chosen option becomes the text.
 * Editing then ends, and the handler is notified if one is set.
 */
final class SubmitAction
implements Action {
    private TextField owner;

    SubmitAction(TextField textField) {
        this.owner = textField;
    }

    public final void execute() {
        if (this.owner.strictLength && TextField.getValue(this.owner).length() < 9) {
            return;
        }
        if (this.owner.optionMode) {
            if (this.owner.selectedIndex < 0) return;
            if (this.owner.selectedIndex >= this.owner.options.length) {
                return;
            }
            this.owner.setText(this.owner.options[this.owner.selectedIndex]);
        }
        this.owner.savedText = null;
        this.owner.savedTitle = TextField.getBlankTitle(this.owner);
        this.owner.editText = null;
        TextField.setEditing(this.owner, false);
        if (TextField.getHandler(this.owner) != null) {
            TextField.getHandler(this.owner).onEvent(this.owner);
        }
    }
}
