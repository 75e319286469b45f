/**
 * Action that forwards a selection to the picker's listener, passing the picker itself as the
 * event source.
 */
final class WidgetSelectCommand implements Action {

    private OptionPicker picker;

    WidgetSelectCommand(OptionPicker picker)
    {
        this.picker = picker;
    }

	public final void execute() {
        this.picker.listener.onEvent(this.picker);
    }
}
