final class NavigateAction implements Action {
        private ChatCanvas screen;
        private final MenuScreen2 target;
        
        NavigateAction(ChatCanvas screen, MenuScreen2 targetScreen) {
            this.screen = screen;
            this.target = targetScreen;
        }
        
        public final void execute() {
            screen.closeScreen(target);
        }
    }
