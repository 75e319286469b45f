/**
 * Uploads the camera's captured image as a blog photo: it registers the bytes under a fixed name,
 * starts the upload and shows a wait notice; it returns early with no capture and shows an error
 * when registration fails.
 */
final class BlogPhotoUploadAction implements Action {

  private BlogComposeScreen composeScreen;

  BlogPhotoUploadAction(BlogComposeScreen blogPhotoChooser) {
    composeScreen = blogPhotoChooser;
  }

  public final void execute() {
    byte[] img;

    if ((img = CameraCanvas.instance().capturedImage) == null) {
      return;
    }

    if (!StreamRegistry.getInstance().register("blogfoto.png", "BlogFoto", 1, img, null, 0, img.length)) {
      ChatCanvas.instance.showMessage("ERROR!!");
      return;
    }
    ChatCanvas.showWaiting();
    RequestSender.startUpload("blogfoto.png", img.length, 0, "BlogFoto");
    composeScreen.replaceImageItem("Đang up ảnh. Xin chờ..");
  }
}
