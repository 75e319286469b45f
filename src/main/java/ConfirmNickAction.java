/**
 * Asks the user to confirm the nickname typed in the entry screen, handing the yes choice to
 * LockNickYesAction.
 */
final class ConfirmNickAction implements Action {
    private final TextEntryScreen nickField;

    ConfirmNickAction(HomeScreen s, TextEntryScreen nickField) {
        this.nickField = nickField;
    }

    public final void execute() {
        ChatCanvas.instance.showAction("Nick=\"" + this.nickField.inputForm.getText() + "\".Sure?", new LockNickYesAction(this, this.nickField));
    }
}
