final class ToggleAction implements Action {
		private ChatCanvas screen;
        ToggleAction(ChatCanvas screen) {
            this.screen = screen;
        }
        
        public final void execute() {
            screen.closePopup();
            if (screen.memberList.selected == 0) {
                screen.memberList.openCamera();
            } else {
                screen.memberList.openFilePicker();
            }
        }
    }
