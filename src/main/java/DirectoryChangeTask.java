/*
 * Moves the file browser's shared static path to a chosen folder and then reloads its entries. If
 * loading throws, the display switches to the chat canvas and the error text is shown there.
 */
import javax.microedition.lcdui.Display;

final class DirectoryChangeTask
implements Runnable {
    private FileBrowser browser;
    private final String folderName;

    DirectoryChangeTask(FileBrowser fileBrowser, String string) {
        this.browser = fileBrowser;
        this.folderName = string;
    }

    public final void run() {
        int slash;
        // At the root, the folder name replaces the path instead of being appended to it.
        if (FileBrowser.getPath().equals("/")) {
            FileBrowser.setPath(this.folderName);
        } else if (this.folderName.equals("..")) {
            // go up one level, skipping the trailing slash of the current path
            if ((slash = FileBrowser.getPath().lastIndexOf(47, FileBrowser.getPath().length() - 2)) != -1) {
                // For "/a/b/", the search starts before the final character and finds index 2, so
                // the path becomes "/a/".
                FileBrowser.setPath(FileBrowser.getPath().substring(0, slash + 1));
            } else {
                FileBrowser.setPath("/");
            }
        } else {
            String path = FileBrowser.getPath();
            FileBrowser.setPath(new StringBuffer(String.valueOf(path)).append(this.folderName).toString());
        }
        try {
            // The reload runs only after the path is set, so the listing matches the new folder.
            this.browser.loadEntries();
        }
        catch (Exception e) {
            Display.getDisplay(T50MMidlet.instance).setCurrent(ChatCanvas.instance);
            ChatCanvas.instance.showMessage("ERROR: " + e.toString());
        }
    }
}
