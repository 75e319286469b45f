final class RefreshTask
implements Runnable {
    private FileBrowser owner;

    RefreshTask(FileBrowser fileBrowser) {
        this.owner = fileBrowser;
    }

    public final void run() {
        this.owner.listener.execute();
    }
}
