// "Close" on the "connecting" pop-up: hides it and leaves the login form usable.
final class ConnectCancelAction implements Action {
    private final ChatCanvas owner;

    ConnectCancelAction(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
    }
}
