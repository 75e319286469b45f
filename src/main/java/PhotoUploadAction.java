/*
 * Uploads the file chosen in the file browser as a blog photo. It opens the selected path
 * read-only, refuses files over 100000 bytes, registers the file's input stream under a fixed
 * name, starts the upload and shows a wait notice in the compose screen. An IOException shows a
 * cannot-send message.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class PhotoUploadAction implements Action {
	private BlogComposeScreen chooser;

	PhotoUploadAction(BlogComposeScreen blogPhotoChooser) {
		chooser = blogPhotoChooser;
	}

	public final void execute() {
		try {
			FileConnection file;
			// A file of exactly 100000 bytes passes; only larger ones are refused and closed.
			if ((file = (FileConnection) Connector.open(FileBrowser.getInstance().selectedPath(), Connector.READ)).fileSize() > 100000) {
				ChatCanvas.instance.showMessage(LocalizedStrings.getFileTooBigMessage());
				file.close();
				return;
			}

			if (!StreamRegistry.getInstance().register("blogfoto.png", "BlogFoto", 0, null, file.openInputStream(), 0, (int) file.fileSize())) {
				ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
				file.close();
				return;
			}
			RequestSender.startUpload("blogfoto.png", (int) file.fileSize(), 0, "BlogFoto");
			file.close();
			chooser.replaceImageItem("Đang up ảnh. Xin chờ..");
		} catch (IOException ioex) {
			ioex.printStackTrace();
			ChatCanvas.instance.showMessage(LocalizedStrings.getCannotSendFileMessage());
		}
	}
}
