/**
 * Uploads the camera's captured image under the name typed in the entry screen. An empty name or
 * no captured image returns silently, and a refused registration shows an error. Success shows the
 * waiting indicator, announces the upload and closes the screen.
 */
final class UploadFotoAction implements Action
{

    private final TextEntryScreen screen;

    UploadFotoAction(PhotoShareAction shareAction, TextEntryScreen formScreen)
    {
        super();
        screen = formScreen;
    }

    public final void execute()
    {
        String fileName = screen.inputForm.getText().trim();
        if (fileName.equals(""))
        {
            return;
        }
        byte[] fileContent = CameraCanvas.instance().capturedImage;
        if (fileContent == null)
            return;
        final String uploadId = "UploadFoto:" + fileName;
        // Uses the same "UploadFoto:" id prefix as UploadFileAction, with the whole captured array
        // as the source.
        if (StreamRegistry.getInstance().register("image.png", uploadId,
                1, fileContent, null, 0, fileContent.length))
        {
            ChatCanvas.showWaiting();
            RequestSender.startUpload("image.png", fileContent.length, 0, uploadId);
            ChatCanvas.instance.closeScreen(screen);
        }
        else
        {
            ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
        }
    }
}
