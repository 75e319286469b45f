/**
 * Swaps an EditableLabel in its parent's items for a TextField with the same bounds and current
 * text, so the label is edited in place; EditLabelDoneListener later swaps it back.
 */
final class EditLabelAction implements Action
{

    final EditableLabel label;

    EditLabelAction(EditableLabel editableLabel)
    {
        super();
        label = editableLabel;
    }

    public final void execute()
    {
        TextField textField = new TextField("", 150, 0);
        textField.setBounds(label.x, label.y, label.width,
                label.height);
        textField.setText(EditableLabel.textOf(label));
        final EditLabelDoneListener doneListener =
                new EditLabelDoneListener(this, textField);
        textField.parent = label.parent;
        textField.setListener(doneListener);
        textField.setFocusable(true);
        textField.setClickable(true);
        // The label must be in parent.items; indexOf returning -1 makes setElementAt throw.
        label.parent.items.setElementAt(textField,
                label.parent.items.indexOf(label));
    }
}
