final class ReturnToItemCommand implements Action {

    private PhotoScreen item;

    ReturnToItemCommand(PhotoScreen item) {
        this.item = item;
    }

    public final void execute() {
        ChatCanvas.instance.closeScreen(this.item);
    }
}
