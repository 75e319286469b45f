final class ContactRenameListener implements Listener
{

    private ContactEditAction owner;
    private final TextField field;

    ContactRenameListener(ContactEditAction editAction,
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
