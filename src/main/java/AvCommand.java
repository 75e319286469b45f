// "OK" on an error pop-up.
final class AvCommand implements Action {
    private final ChatCanvas owner;

    AvCommand(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
    }
}
