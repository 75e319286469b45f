public final class ShopItem {

	public String name;
	public String path;
	public long size;
	public long modified;
	public byte[] content;
}
