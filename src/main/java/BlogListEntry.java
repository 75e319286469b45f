public final class BlogListEntry {
	public BlogListEntry() {
		this.title = "";
		this.path = "";
	}

	public String title;
	public String path;
	public long size;
}
