/**
 * Builds a photo-name entry screen that shows the camera's captured image size in bytes and wires
 * UploadFotoAction to it; the constructor ignores its screen argument.
 */
final class PhotoShareAction implements Action
{

    PhotoShareAction(PhotoAlbumScreen screen)
    {
    }

    public final void execute()
    {
        TextEntryScreen formScreen = new TextEntryScreen("Foto sharing", LocalizedStrings.getPhotoNamePrompt());
        // CameraCanvas.instance().capturedImage must be non-null here, since its length is read.
        ComponentFactory.createLabel(formScreen, "" + LocalizedStrings.getFileSizeLabel()
                + CameraCanvas.instance().capturedImage.length + " byte.",
                -1, formScreen.leftMargin + 15, formScreen.cursorY, formScreen.contentWidth);
        formScreen.setAction(new UploadFotoAction(this, formScreen));
        formScreen.inputForm.setMaxLength(30);
        ChatCanvas.instance.addScreen(formScreen);
        ChatCanvas.instance.scrollToLast();
    }
}
