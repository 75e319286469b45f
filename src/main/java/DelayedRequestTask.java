/**
 * Waits two seconds on its own thread, then asks the server for the first page of comments on the
 * photo screen's entry.
 */
final class DelayedRequestTask implements Runnable {

    private PhotoScreen item;

    DelayedRequestTask(PhotoScreen item) {
        this.item = item;
    }

    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {}

        RequestSender.requestPhotoComments(this.item.entryId, 0);
    }
}
