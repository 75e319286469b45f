import java.util.Vector;

/**
 * The contact list: an ordered list of ContactGroup, each holding UserProfile entries.
 */
public final class ContactList
{
  public Vector entries;

  public ContactList()
  {
    this.entries = new Vector();
  }

  public final void addEntry(ContactGroup group)
  {
    this.entries.addElement(group);
  }

  private ContactGroup findGroup(String name)
  {
    for (int i = 0; i < this.entries.size(); i++)
    {
      ContactGroup group = (ContactGroup)this.entries.elementAt(i);
      if (group.getName().equals(name))
        return group;
    }
    return null;
  }

  /** Adds the profile to the named group, creating the group when it does not exist yet. */
  public final void addContact(String groupName, UserProfile profile)
  {
    ContactGroup group = findGroup(groupName);
    if (group == null)
    {
      group = new ContactGroup(groupName);
      addEntry(group);
    }
    group.addItem(profile);
  }

  /** Returns the first profile with the given name in any group, or null. */
  public final UserProfile findContact(String name)
  {
    for (int i = 0; i < this.entries.size(); i++)
    {
      Vector items = ((ContactGroup)this.entries.elementAt(i)).items;
      for (int k = 0; k < items.size(); k++)
      {
        UserProfile profile = (UserProfile)items.elementAt(k);
        if (profile.getName().equals(name))
          return profile;
      }
    }
    return null;
  }

  /** Stores the value (1 = collapsed, 0 = expanded) on the named group. */
  public final void setCollapsed(String groupName, int value)
  {
    ContactGroup group = findGroup(groupName);
    if (group != null)
      group.setCount(value);
  }
}
