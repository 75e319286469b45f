final class ShowMenuAction implements Action {

    private ChatCanvas owner;

    ShowMenuAction(ChatCanvas owner) {
        this.owner = owner;
    }


    public final void execute() {
        owner.closePopup();
    }
}
