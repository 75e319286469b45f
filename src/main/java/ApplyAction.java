/**
 * Action that passes its owning text field to that field's event handler.
 */
final class ApplyAction
implements Action {
    private TextField owner;

    ApplyAction(TextField textField) {
        this.owner = textField;
    }

    public final void execute() {
        TextField.getHandler(this.owner).onEvent(this.owner);
    }
}
