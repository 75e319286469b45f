// "Close" on the "disconnected" pop-up: there is no reconnection, so the application ends.
final class QuitAction implements Action {
    private final ChatCanvas owner;

    QuitAction(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
        owner.stop();
    }
}
