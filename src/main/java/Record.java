public final class Record {
	public long photoId;
	public String title;
	public byte[] thumbnail;
	public int commentCount;
}
