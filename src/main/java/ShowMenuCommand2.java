final class ShowMenuCommand2 implements Action {

    ShowMenuCommand2(ProfileScreen2 screen) {}

    public final void execute() {
        ChatCanvas.instance.closeProfile();
    }
}
