/**
 * Action that submits the given compose screen's entry through BlogComposeScreen.submitEntryOf.
 */
final class BlogPostAction implements Action {
        private BlogComposeScreen screen;
        BlogPostAction(BlogComposeScreen composeScreen) {
        	this.screen = composeScreen;
        }
        public final void execute() {
        	BlogComposeScreen.submitEntryOf(screen);
        }
    }
