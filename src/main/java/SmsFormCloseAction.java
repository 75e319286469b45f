/**
 * Action that closes the second form screen it was given; the profile screen argument is ignored.
 */
final class SmsFormCloseAction implements Action {
        private final FormScreen screen;
        
        SmsFormCloseAction(ProfileScreen screen, FormScreen screen2) {
            this.screen = screen2;
        }
        
        public final void execute() {
            ChatCanvas.instance.closeScreen(screen);
        }
    }
