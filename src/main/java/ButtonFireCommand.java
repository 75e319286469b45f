/**
 * When run, passes its button to that button's own listener as the event source.
 */
final class ButtonFireCommand implements Action {

    private ButtonItem target;

    ButtonFireCommand(ButtonItem target)
    {
        this.target = target;
    }

	public final void execute() {
        this.target.listener.onEvent(this.target);
    }
}
