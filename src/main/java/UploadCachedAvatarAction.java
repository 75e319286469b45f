/**
 * Uploads the camera's last captured image as the avatar under the same fixed name. It does
 * nothing when there is no capture, and a name clash only shows an error.
 */
final class UploadCachedAvatarAction implements Action {
    private AvatarSelectScreen screen;

    UploadCachedAvatarAction(AvatarSelectScreen s) {
        this.screen = s;
    }

    public final void execute() {
        byte[] data = CameraCanvas.instance().capturedImage;
        if (data == null) {
            return;
        } else if (!StreamRegistry.getInstance().register("avatar.png", "ChangeMyAvatar", 1, data, null, 0, data.length)) {
            ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
        } else {
            ChatCanvas.showWaiting();
            RequestSender.startUpload("avatar.png", data.length, 0, "ChangeMyAvatar");
            ChatCanvas.instance.closeScreen(this.screen);
        }
    }
}
