/**
 * Action that, when executed, asks the shared ChatCanvas to close the TermsOfUseScreen it was
 * built with.
 */
final class PopupCloseCommand implements Action {

    private TermsOfUseScreen popup;

    PopupCloseCommand(TermsOfUseScreen popup)
    {
        this.popup = popup;
    }

	public final void execute() {
        ChatCanvas.instance.closeScreen(this.popup);
    }
}
