// "OK" on an error pop-up.
final class ErrorOkAction implements Action {
    private final ChatCanvas owner;

    ErrorOkAction(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
    }
}
