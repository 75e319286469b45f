/**
 * Closes the popup, then opens the camera when the photo album's selection is index zero, or the
 * file picker for any other index.
 */
final class PickPhotoAction implements Action {
		private ChatCanvas screen;
        PickPhotoAction(ChatCanvas screen) {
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
