public final class Record2 {

	public String name;
	public long timestamp;
}
