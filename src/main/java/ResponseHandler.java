/*
 * Decodes server packets by command id and forwards the results to the ProtocolHandler in handler,
 * which must be set before any call. Each branch reads fields in a fixed order with DataCodec, so
 * the reads must match the packet layout exactly. Ids without a branch are ignored. open and close
 * forward connection events to the same handler.
 */
import java.util.Vector;

/**
 * 处理服务器发来的消息。
 *
 */
public final class ResponseHandler extends MessageHandler
{
    public ProtocolHandler handler;

    public final void open()
    {
        handler.onConnectFailed();
    }

    public final void close()
    {
        handler.onConnectionClosed();
    }

    protected final void dispatch(Packet message, int cmdid)
    {
        if (cmdid == 56)	//add contact
        {
            UserProfile profile = new UserProfile();
            profile.setName(DataCodec.readString(message));
            profile.setTitle(DataCodec.readString(message));
            profile.setLevel(DataCodec.readInt(message));
            profile.setDescription(DataCodec.readString(message));
            profile.setRank(DataCodec.readInt(message));
            profile.setFlags(DataCodec.readInt(message));
            handler.updateBuddy(profile);
        }
        else if (cmdid == 63)	//search results
        {
            int count = DataCodec.readInt(message);
            // Each result is two strings and a date-time that is read only to advance past it,
            // then shown through showPrivateMessage with zero counts.
            for (int i = 0; i < count; ++i)
            {
                String keyword = DataCodec.readString(message);
                String note = DataCodec.readString(message);
                DataCodec.readDateTime(message);
                handler.showPrivateMessage(keyword, note, 0, 0);
            }
        }
        else if (cmdid == 80)
        {
            String pair = DataCodec.readString(message);
            String contents = DataCodec.readString(message);
            handler.setBuddyStatusText(pair, contents);
        }
        else if (cmdid == 70) //contact list
        {
            int count = DataCodec.readInt(message);
            Vector contacts = new Vector();
            // Each contact is a state int then a nick, wrapped in a RequestSender object; the
            // whole list goes to updateBuddies at once.
            for (int i = 0; i < count; ++i)
            {
                int state = DataCodec.readInt(message);
                String nick = DataCodec.readString(message);
                contacts.addElement(new RequestSender(state, nick));
            }
            handler.updateBuddies(contacts);
        }
        else if (cmdid == 59)	//group list
        {
            // Nested lists: a group count, then per group a name and item count, then per item a
            // name and its details.
            ContactList result = new ContactList();
            int count = DataCodec.readInt(message);
            for (int i = 0; i < count; ++i)
            {
                ContactGroup group = new ContactGroup(DataCodec.readString(message));
                int itemCount = DataCodec.readInt(message);
                for (int j = 0; j < itemCount; ++j)
                {
                    String name = DataCodec.readString(message);
                    // An empty name ends that item with nothing more read, so no details follow it
                    // in the packet layout.
                    if (!name.equals(""))
                    {
                        // A true flag means full details follow; Java evaluates constructor
                        // arguments left to right, so the inline reads consume title, level,
                        // description, rank and flags in that order.
                        if (DataCodec.readBoolean(message))
                        {
                            UserProfile profile = new UserProfile(name,
                                    DataCodec.readString(message),
                                    DataCodec.readInt(message),
                                    DataCodec.readString(message),
                                    DataCodec.readInt(message),
                                    DataCodec.readInt(message));
                            group.addItem(profile);
                        }
                        else
                        {
                            // A false flag adds a placeholder profile labelled as waiting for
                            // acceptance, with zero and empty fields.
                            group.addItem(new UserProfile(name,
                                    LocalizedStrings.getWaitingForAcceptLabel(), 0, "", 0, 0));
                        }
                    }
                }
                result.addEntry(group);
            }
            handler.setGroupList(result);
        }
        else if (cmdid == 42)
        {
            handler.onBuddyPresence(DataCodec.readString(message),
                    DataCodec.readInt(message));
        }
        else if (cmdid == 1009)
        {
            String caption = DataCodec.readString(message);
            handler.showFriendRequest(caption);
        }
        else if (cmdid == 1010) // Mixed image & text.
        {
            // The flag selects between onFriendAccepted, which also gets caption, size and link,
            // and onFriendRefused with only the nick.
            boolean comment = DataCodec.readBoolean(message);
            String nick = DataCodec.readString(message);
            if (comment)
            {
                String imageCaption = DataCodec.readString(message);
                int imageSize = DataCodec.readInt(message);
                String imageLink = DataCodec.readString(message);
                handler.onFriendAccepted(nick, imageSize, imageLink, imageCaption);
            }
            else
            {
                handler.onFriendRefused(nick);
            }
        }
        else if (cmdid == 38)
        {
            String nick = DataCodec.readString(message);
            // The second string is read and discarded to reach the sid field.
            DataCodec.readString(message);
            String sid = DataCodec.readString(message);
            int lastVisit = DataCodec.readInt(message);
            int newFriend = DataCodec.readInt(message);
            handler.showPrivateMessage(nick, sid, lastVisit, newFriend);
        }
    }
}
