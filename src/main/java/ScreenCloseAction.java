/**
 * Action that, when executed, asks the shared ChatCanvas to close the ProfileScreen it was built
 * with.
 */
final class ScreenCloseAction implements Action {
        private ProfileScreen screen;
        
        ScreenCloseAction(ProfileScreen screen) {
            this.screen = screen;
        }
        
        public final void execute() {
            ChatCanvas.instance.closeScreen(screen);
        }
    }
