/**
 * Plain data holder with public fields for a card's type, texts, counts, flags, timestamp, status,
 * link and data.
 */
public final class UserCard {
  public int type;
  public String title;
  public String text;
  public int count;
  public int size;
  public int flags;
  public long timestamp;
  public int status;
  public String url;
  public byte[] data;
  public String mimeType;
  public int length;
}
