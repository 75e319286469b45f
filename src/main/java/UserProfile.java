/**
 * Holds a user's profile values with no logic. The six-argument constructor sets name, title,
 * level, description, rank and flags, and the other fields keep Java defaults (0, false or null)
 * until set. Private values go through plain getters and setters that do no checking, and count
 * has accessors but no constructor argument. id, online, age, color, text, index and url are
 * public fields read and written directly.
 */
public final class UserProfile
{
    private String name;
    private String title;
    private int rank;
    private int level;
    private int count;
    private int flags;
    public int id;
    private String description;
    public boolean online;
    public int age;
    public int color;
    public String text;
    public int index;
    public String url;

    public UserProfile()
    {
    }

    public UserProfile(String name, String title, int level, String description, int rank, int flags)
    {
        this.name = name;
        this.title = title;
        this.level = level;
        this.description = description;
        this.rank = rank;
        this.flags = flags;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setTitle(String s)
    {
        title = s;
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int i)
    {
        level = i;
    }

    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String s)
    {
        description = s;
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int i)
    {
        count = i;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int i)
    {
        flags = i;
    }

    public final int getRank()
    {
        return rank;
    }

    public final void setRank(int i)
    {
        rank = i;
    }
}
