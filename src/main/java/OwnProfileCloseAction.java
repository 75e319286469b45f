final class OwnProfileCloseAction implements Action {

    OwnProfileCloseAction(OwnProfileScreen screen) {}

    public final void execute() {
        ChatCanvas.instance.closeProfile();
    }
}
