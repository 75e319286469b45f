/**
 * Runs the owning file browser's listener action; as a Runnable, it can be handed to a thread.
 */
final class FileChosenTask
implements Runnable {
    private FileBrowser owner;

    FileChosenTask(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public final void run() {
        this.owner.listener.execute();
    }
}
