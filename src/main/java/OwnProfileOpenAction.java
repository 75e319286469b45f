// "Yes" on the activation prompt after login: opens the own profile, where the account details are completed.
final class OwnProfileOpenAction implements Action {
    private final ChatCanvas owner;

    OwnProfileOpenAction(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
        owner.openOwnProfile();
    }
}
