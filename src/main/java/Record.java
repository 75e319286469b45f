public final class Record {
	public long timestamp;
	public String sender;
	public byte[] payload;
	public int type;
}
