public final class CommentEntry {

	public String name;
	public long timestamp;
}
