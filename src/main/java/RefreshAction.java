/**
 * Action that asks its owning text field to refresh itself.
 */
final class RefreshAction
implements Action {
    private TextField owner;

    RefreshAction(TextField textField) {
        this.owner = textField;
    }

    public final void execute() {
        this.owner.refresh();
    }
}
