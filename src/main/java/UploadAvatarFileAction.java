import java.io.IOException;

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
            connection = (FileConnection)Connector.open(FileBrowser.getInstance().selectedPath(), 1);
            if (connection.fileSize() > 100000L) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getFileTooBigMessage());
                return;
            }

            if (!StreamRegistry.getInstance().register("avatar.png", "ChangeMyAvatar", 0, null, connection.openInputStream(), 0, (int)connection.fileSize())) {
                ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
                return;
            }

            RequestSender.sendRecord("avatar.png", (int)connection.fileSize(), 0, "ChangeMyAvatar");
            ChatCanvas.instance.closeScreen(this.screen);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
