/**
 * When the edit field fires, copies its text into the label, restores the label at the field's
 * slot, then notifies the label's own listener, which therefore sees the new text.
 */
final class EditLabelDoneListener implements Listener
{

    private EditLabelAction owner;
    private final TextField field;

    EditLabelDoneListener(EditLabelAction editAction,
            TextField field)
    {
        super();
        owner = editAction;
        this.field = field;
    }

    public final void onEvent(Widget widget)
    {
        owner.label.setText(field.getText());
        owner.label.parent.items.setElementAt(owner.
                label,
                owner.label.parent.items.indexOf(field));
        owner.label.listener.onEvent(owner.label);
    }
}
