/*
 * Named group of user profiles, kept in insertion order in a public Vector, with a separately
 * stored count.
 */
import java.util.Vector;

public final class ContactGroup
{
  public Vector items;
  private String name;
  /**
   * addItem leaves this unchanged; only setCount changes it, so it can differ from the number of
   * items.
   */
  private int count;

  public ContactGroup(String name)
  {
    this.name = name;
    this.items = new Vector();
  }

  public final void addItem(UserProfile profile)
  {
    this.items.addElement(profile);
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final int getCount()
  {
    return this.count;
  }

  public final void setCount(int count)
  {
    this.count = count;
  }
}
