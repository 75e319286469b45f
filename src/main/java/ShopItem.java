/**
 * Plain data holder for a shop item's name, description, id, price and image bytes.
 */
public final class ShopItem {

	public String name;
	public String description;
	public long id;
	public long price;
	public byte[] image;
}
