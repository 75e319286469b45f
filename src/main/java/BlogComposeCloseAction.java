/**
 * Action that closes the blog compose screen it was given by passing it to the chat canvas's
 * closeScreen.
 */
final class BlogComposeCloseAction implements Action {
        private BlogComposeScreen screen;
        BlogComposeCloseAction(BlogComposeScreen composeScreen) {
        	this.screen = composeScreen;
        }
        public final void execute() {
        	ChatCanvas.instance.closeScreen(screen);
        }
    }
