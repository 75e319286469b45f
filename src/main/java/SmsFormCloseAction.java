final class SmsFormCloseAction implements Action {
        private final MenuScreen2 screen;
        
        SmsFormCloseAction(ProfileScreen screen, MenuScreen2 screen2) {
            this.screen = screen2;
        }
        
        public final void execute() {
            ChatCanvas.instance.closeScreen(screen);
        }
    }
