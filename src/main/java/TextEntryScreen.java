/**
 * A fixed form with one focused text field and a Close command on the left; the OK command on the
 * right exists only after setAction supplies its action.
 */
public final class TextEntryScreen
extends FormScreen {
    public TextField inputForm;

    public TextEntryScreen(String label, String msg) {
        this.fixed = true;
        this.title = label;
        this.inputForm = ComponentFactory.createTextArea(this, msg, null, -1, 0);
        this.leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new DialogCloseCommand(this));
        this.focusWidget(this.inputForm);
    }

    public final void setAction(Action action) {
        this.rightCommand = new DataCodec(LocalizedStrings.getOkLabel(), action);
    }
}
