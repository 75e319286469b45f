public final class ContactListRow {
	int align;
	String caption;
	int color;
	String hint;
	String label;
	int left;
	String title;
	int top;
	public String url;
	int maxLength;
	public int priority;
	
	boolean visible;
	int width, height;
	UserProfile layout;
	public ContactListRow() {
		this.id = -1;
	}

	int id;
}
