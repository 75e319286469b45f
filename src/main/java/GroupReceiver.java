/*
 * Decodes incoming packets by their code and passes the decoded values to the ProtocolHandler in
 * the handler field. That can be one string, a name and description pair, or a list of profiles.
 * Codes other than the three handled here are ignored. The handler field must be set before any
 * open, close or handled packet arrives, because each of those paths uses it.
 */
import java.util.Vector;

// Обработчик входящих пакетов со списком профилей
public final
class GroupReceiver
extends MessageHandler
{
    public ProtocolHandler handler;


    public final void open()
    { this.handler.onConnectFailed(); }

    public final void close()
    { this.handler.onConnectionClosed(); }


    // Обрабатывает входящий пакет
    protected final void dispatch(Packet message,
                                  int code)
    {
        // Each case reads fields in the order the packet holds them, so every read must stay in
        // the sender's order.
        switch (code)
        {
            // Заголовок
            case 42:
            {
                String title;
                title = DataCodec.readString(message);
                this.handler.removeFromCommunity(title);

                return;
            }

            // Имя и описание
            case 80:
            {
                String name;
                String description;

                // The name comes before the description in the packet.
                name        = DataCodec.readString(message);
                description = DataCodec.readString(message);
                this.handler.setCommunityStatusText(name, description);

                return;
            }

            // Список профилей
            case 148:
            {
                Vector profiles;
                profiles  = new Vector();
                int count;
                // A count of zero or less skips the loop, and an empty vector still reaches the
                // handler.
                count = DataCodec.readInt(message);

                for (int i = 0; i < count; i++)
                {
                    UserProfile profile;
                    profile = new UserProfile();
                    profile.setName(DataCodec.readString(message));
                    // The title and description go through profanity masking, while the name is
                    // stored as it was received.
                    profile.setTitle(TextFilter.maskProfanity(DataCodec.readString(message)));
                    profile.setDescription(TextFilter.maskProfanity(DataCodec.readString(message)));
                    profile.setRank(DataCodec.readInt(message));
                    profile.setFlags(DataCodec.readInt(message));
                    profile.id = DataCodec.readInt(message);
                    // Level is not in the packet and is always set to 1 here.
                    profile.setLevel(1);
                    profiles.addElement(profile);
                }

                // The extra fields come column by column: all ages, then all colors, then all
                // indexes. With a count of 2, the reads after the main records are age0, age1,
                // color0, color1, index0, index1. If a read throws, the remaining reads are
                // skipped, and the profiles keep whatever those fields already held.
                try
                {
                    // Дополнительные поля идут отдельными блоками, их может и не быть
                    for (int i = 0; i < count; i++)
                        ((UserProfile)profiles.elementAt(i)).age = DataCodec.readInt(message);

                    for (int i = 0; i < count; i++)
                        ((UserProfile)profiles.elementAt(i)).color = DataCodec.readInt(message);

                    for (int i = 0; i < count; i++)
                        ((UserProfile)profiles.elementAt(i)).index = DataCodec.readInt(message);
                }
                catch (Exception exc) { }

                // This runs even when the extra blocks are missing or cut short, so the main
                // records are always delivered.
                this.handler.setDatingList(profiles);
            }
        }
    }
 }
