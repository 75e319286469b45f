// Обработчик входящих пакетов
public final
class MessageReceiver
extends MessageHandler
{
    // Владелец приемника
    public ProtocolHandler handler;


    public final void open()
    { this.handler.onConnectFailed(); }

    public final void close()
    { this.handler.onConnectionClosed(); }

    // Обрабатывает входящий пакет
    protected final void dispatch(Packet message,
                                  int code)
    {
        // Codes other than 52, 53, 54, 55 and 60 fall through without reading the packet.
        switch (code)
        {
            case 52:
            {
                String group;
                int time;
                int type;
                String text;
                // The read order is string, int, int, string, and the values go to onDownloadOffer
                // in that same order.
                group   = DataCodec.readString(message);
                time    = DataCodec.readInt(message);
                type    = DataCodec.readInt(message);
                text = DataCodec.readString(message);

                this.handler.onDownloadOffer(group, time, type, text);

                return;
            }

            case 53:
            {
                String group;
                int count;
                // A group string followed by a count, both passed to onUploadStart.
                group = DataCodec.readString(message);
                count = DataCodec.readInt(message);
                handler.onUploadStart(group, count);
                return;
            }

            case 54:
            {
                String group;
                boolean read;
                byte data[];
                group = DataCodec.readString(message);
                // The boolean comes before the byte array in the packet, and both go with the
                // group to onDownloadChunk.
                read = DataCodec.readBoolean(message);
                data = DataCodec.readByteArray(message);
                handler.onDownloadChunk(group, read, data);

                return;
            }

            case 55:
            {
                String group;
                group = DataCodec.readString(message);
                // Число не используется
                DataCodec.readInt(message);

                // Only the group reaches the handler, so the integer read above just moves past
                // that field.
                handler.onUploadChunkAck(group);

                return;
            }

            case 60:
            {
                String first, second, third;
                first = DataCodec.readString(message);
                second = DataCodec.readString(message);
                third = DataCodec.readString(message);

                // The three strings are passed positionally, in the order they were read.
                handler.onUploadDone(first, second, third);

                return;
            }
        }
    }
}
