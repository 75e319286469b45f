final class SplashDelay3s implements Runnable {

  private SplashDelay3s(ProfileScreen2 screen, byte unused) {
  }

  public final void run() {
    try {
      Thread.sleep(3000L);
    } catch (InterruptedException ignored) {
    }

    RequestSender.sendStringFlag(StatusFlags.host, 0);
  }

  SplashDelay3s(ProfileScreen2 screen) {
    this(screen, (byte) 0);
  }
}
