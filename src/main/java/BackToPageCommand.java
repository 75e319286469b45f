/**
 * Closes the given SearchScreen through the shared ChatCanvas when run as an action.
 */
final class BackToPageCommand implements Action {

    private SearchScreen page;

    BackToPageCommand(SearchScreen page) {
        this.page = page;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.page);
    }
}
