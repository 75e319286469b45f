final class ToggleAction implements Action {
		private ChatCanvas screen;
        ToggleAction(ChatCanvas screen) {
            this.screen = screen;
        }
        
        public final void execute() {
            screen.closePopup();
            if (screen.photoAlbum.selected == 0) {
                screen.photoAlbum.openCamera();
            } else {
                screen.photoAlbum.openFilePicker();
            }
        }
    }
