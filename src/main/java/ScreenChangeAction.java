final class ScreenChangeAction implements Action {
        private BlogComposeScreen screen;
        ScreenChangeAction(BlogComposeScreen composeScreen) {
        	this.screen = composeScreen;
        }
        public final void execute() {
        	ChatCanvas.instance.closeScreen(screen);
        }
    }
