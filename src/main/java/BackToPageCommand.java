final class BackToPageCommand implements Action {

    private PlayerListScreen page;

    BackToPageCommand(PlayerListScreen page) {
        this.page = page;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.page);
    }
}
