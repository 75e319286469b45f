/**
 * Plain holder for one album photo's id, title, thumbnail bytes and comment count.
 */
public final class AlbumPhoto {
	public long photoId;
	public String title;
	public byte[] thumbnail;
	public int commentCount;
}
