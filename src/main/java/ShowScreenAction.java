final class ShowScreenAction implements Action {
        private final MenuScreen2 screen;
        
        ShowScreenAction(ProfileScreen screen, MenuScreen2 screen2) {
            this.screen = screen2;
        }
        
        public final void execute() {
            ChatCanvas.instance.closeScreen(screen);
        }
    }
