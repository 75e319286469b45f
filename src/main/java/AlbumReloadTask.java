// Runs after an album photo upload has finished: gives the server a moment, then reloads the own album.
final class AlbumReloadTask implements Runnable {
    AlbumReloadTask(ChatCanvas owner) {
    }

    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        RequestSender.requestAlbum(StatusFlags.userName, 0);
    }
}
