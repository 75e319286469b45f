final class DelayedStartTask2
  implements Runnable
{
  DelayedStartTask2(Session session)
  {
  }

  public final void run()
  {
    try
    {
      Thread.sleep(2000L);
    }
    catch (InterruptedException e)
    {
    }
    RequestSender.sendStringLevel(StatusFlags.host, 0);
  }
}
