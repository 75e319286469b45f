/**
 * Waits three seconds, then requests page zero of the logged-in user's guestbook; both
 * constructors ignore their arguments.
 */
final class GuestbookReloadTask implements Runnable {

  private GuestbookReloadTask(OwnProfileScreen screen, byte unused) {
  }

  public final void run() {
    try {
      Thread.sleep(3000L);
    } catch (InterruptedException ignored) {
    }

    RequestSender.requestGuestbook(StatusFlags.userName, 0);
  }

  GuestbookReloadTask(OwnProfileScreen screen) {
    this(screen, (byte) 0);
  }
}
