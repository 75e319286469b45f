/*
 * Uploads the file picked in FileBrowser as the new avatar under a fixed name and target, then
 * closes the avatar screen.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class UploadAvatarFileAction implements Action {
    private AvatarSelectScreen screen;

    UploadAvatarFileAction(AvatarSelectScreen s) {
        this.screen = s;
    }

    public final void execute() {
        FileConnection connection;
        try {
            // Mode 1 is Connector.READ.
            connection = (FileConnection)Connector.open(FileBrowser.getInstance().selectedPath(), 1);
            // Files over 100000 bytes are refused before any stream is opened.
            if (connection.fileSize() > 100000L) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getFileTooBigMessage());
                connection.close();
                return;
            }

            InputStream stream = connection.openInputStream();
            // A false result is reported as an upload with the same name already in progress; the
            // stream and the connection are closed and nothing is sent.
            if (!StreamRegistry.getInstance().register("avatar.png", "ChangeMyAvatar", 0, null, stream, 0, (int)connection.fileSize())) {
                ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
                stream.close();
                connection.close();
                return;
            }

            RequestSender.startUpload("avatar.png", (int)connection.fileSize(), 0, "ChangeMyAvatar");
            // Only the connection is closed on success, because the stream was registered for the
            // upload.
            connection.close();
            ChatCanvas.instance.closeScreen(this.screen);
        } catch (IOException e) {
            e.printStackTrace();
            ChatCanvas.instance.showMessage(LocalizedStrings.getCannotSendFileMessage());
        }

    }
}
