/*
 * Starts a file upload from an entry screen, and an empty trimmed name does nothing. Otherwise the
 * file's input stream is registered with StreamRegistry under "UploadFoto:" plus the name, and if
 * it is accepted RequestSender announces the upload with the file size. Only success closes the
 * entry screen; a refused registration or any exception shows a message and keeps it open.
 */
import javax.microedition.io.file.FileConnection;

final class UploadFileAction implements Action
{

    private final TextEntryScreen screen;
    private final FileConnection connection;

    UploadFileAction(ChooseFileAction chooseFileAction, TextEntryScreen textEntryScreen, FileConnection fileConnection)
    {
        super();
        screen = textEntryScreen;
        connection = fileConnection;
    }

    public final void execute()
    {
        String fileName = screen.inputForm.getText().trim();
        if (fileName.equals(""))
        {
            return;
        }
        final String uploadId = "UploadFoto:" + fileName;
        try
        {
            // Passes mode 0 with a stream and a null buffer, where UploadFotoAction passes 1 with
            // a byte array and a null stream.
            if (StreamRegistry.getInstance().register("image.png", uploadId,
                    0, null, connection.openInputStream(), 0, (int) connection.fileSize()))
            {
                RequestSender.startUpload("image.png", (int) connection.fileSize(), 0, uploadId);
                connection.close();
            }
            else
            {
                ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
                return;
            }
        }
        catch (Exception e)
        {
            ChatCanvas.instance.showMessage(LocalizedStrings.getCannotSendFileMessage());
            return;
        }
        ChatCanvas.instance.closeScreen(screen);
    }
}
