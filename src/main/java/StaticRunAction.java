final class StaticRunAction implements Action {
        private BlogComposeScreen screen;
        StaticRunAction(BlogComposeScreen composeScreen) {
        	this.screen = composeScreen;
        }
        public final void execute() {
        	BlogComposeScreen.submitEntryOf(screen);
        }
    }
