final class SplashDelay3s implements Runnable {

  private SplashDelay3s(OwnProfileScreen screen, byte unused) {
  }

  public final void run() {
    try {
      Thread.sleep(3000L);
    } catch (InterruptedException ignored) {
    }

    RequestSender.sendStringFlag(StatusFlags.host, 0);
  }

  SplashDelay3s(OwnProfileScreen screen) {
    this(screen, (byte) 0);
  }
}
