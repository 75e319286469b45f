/**
 * Waits two seconds, then requests page 0 of the current user's blog entries; an interrupted sleep
 * only shortens the wait.
 */
final class EntryDeletedReloadTask
  implements Runnable
{
  EntryDeletedReloadTask(BlogEntryDetailScreen session)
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
    RequestSender.requestBlogEntries(StatusFlags.userName, 0);
  }
}
