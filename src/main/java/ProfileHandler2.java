// "Yes" on the activation prompt after login: opens the own profile, where the account details are completed.
final class ProfileHandler2 implements Action {
    private final ChatCanvas owner;

    ProfileHandler2(ChatCanvas owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.closePopup();
        owner.openOwnProfile();
    }
}
