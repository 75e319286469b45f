final class ShowMenuCommand2 implements Action {

    ShowMenuCommand2(OwnProfileScreen screen) {}

    public final void execute() {
        ChatCanvas.instance.closeProfile();
    }
}
