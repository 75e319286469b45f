final class ShowListAction implements Action {

    private ChatCanvas owner;

    ShowListAction(ChatCanvas owner) {
        this.owner = owner;
    }


    public final void execute() {

        owner.closePopup();
    }
}
