/**
 * Waits two seconds, then requests page zero of the logged-in user's blog entries; the screen
 * argument is ignored.
 */
final class EntryPostedReloadTask implements Runnable {

  EntryPostedReloadTask(BlogComposeScreen screen) {
  }

  public final void run() {
    try {
      Thread.sleep(2000L);
    } catch (InterruptedException ignored) {
    }

    RequestSender.requestBlogEntries(StatusFlags.userName, 0);
  }
}
