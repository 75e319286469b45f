public final class Bookmark {
	public Bookmark() {
		this.title = "";
		this.path = "";
	}

	public String title;
	public String path;
	public long size;
}
