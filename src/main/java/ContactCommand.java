final class ContactCommand implements Action {

    private ButtonItem target;

    ContactCommand(ButtonItem target)
    {
        this.target = target;
    }

	public final void execute() {
        this.target.listener.onEvent(this.target);
    }
}
