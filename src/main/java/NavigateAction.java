/**
 * Action that asks the stored chat canvas to close the target form screen it was given.
 */
final class NavigateAction implements Action {
        private ChatCanvas screen;
        private final FormScreen target;
        
        NavigateAction(ChatCanvas screen, FormScreen targetScreen) {
            this.screen = screen;
            this.target = targetScreen;
        }
        
        public final void execute() {
            screen.closeScreen(target);
        }
    }
