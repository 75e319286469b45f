/**
 * Action that, when executed, asks the shared ChatCanvas to close the TextEntryScreen it was built
 * with.
 */
final class DialogCloseCommand implements Action {

    private TextEntryScreen dialog;

    DialogCloseCommand(TextEntryScreen dialog)
    {
        this.dialog = dialog;
    }

	public final void execute() {
        ChatCanvas.instance.closeScreen(this.dialog);
    }
}
