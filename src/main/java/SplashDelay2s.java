final class SplashDelay2s implements Runnable {

  SplashDelay2s(BlogComposeScreen screen) {
  }

  public final void run() {
    try {
      Thread.sleep(2000L);
    } catch (InterruptedException ignored) {
    }

    RequestSender.sendStringLevel(StatusFlags.host, 0);
  }
}
