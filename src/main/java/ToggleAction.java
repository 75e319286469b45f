final class ToggleAction implements Action {
		private ChatCanvas screen;
        ToggleAction(ChatCanvas screen) {
            this.screen = screen;
        }
        
        public final void execute() {
            if (screen.menu.state == 0) screen.menu.show();
            else screen.menu.hide();
        }
    }
