/*
 * Opens the file picked in FileBrowser for reading and refuses files over 100000 bytes. Otherwise
 * it shows a TextEntryScreen asking for a photo name, along with the file size, and wires
 * UploadFileAction with the still-open connection for the upload step.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class ChooseFileAction implements Action
{

    ChooseFileAction(PhotoAlbumScreen screen)
    {
    }

    public final void execute()
    {
        TextEntryScreen formScreen = new TextEntryScreen(
                "Foto sharing", LocalizedStrings.getPhotoNamePrompt());
        try
        {
            FileConnection connection = (FileConnection) Connector.open(
                    FileBrowser.getInstance().selectedPath(), Connector.READ);
            // A 100001 byte file is refused here and its connection closed; exactly 100000 bytes
            // is allowed.
            if (connection.fileSize() > 100000)
            {
                ChatCanvas.instance.showMessage(LocalizedStrings.getFileTooBigMessage());
                connection.close();
                return;
            }
            ComponentFactory.createLabel(formScreen, "" + LocalizedStrings.getFileSizeLabel()
                    + connection.fileSize() + " byte.",
                    -1, formScreen.leftMargin + 15, formScreen.cursorY,
                    formScreen.contentWidth);
            formScreen.setAction(new UploadFileAction(this,
                    formScreen, connection));
        }
        catch (IOException ioe)
        {
            // An IOException from opening or sizing the file shows an error and no name screen.
            ChatCanvas.instance.showMessage(LocalizedStrings.getCannotSendFileMessage());
            return;
        }
        formScreen.inputForm.setMaxLength(30);
        ChatCanvas.instance.addScreen(formScreen);
        ChatCanvas.instance.scrollToLast();
    }
}
