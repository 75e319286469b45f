/*
 * Runs the network receive loop for as long as Network reports a connection. Each pass reads a
 * fixed-length header, a big-endian total length, a message type, a command type and then the
 * body, builds a Packet and hands it to the MessageHandler registered for its command id. End of
 * stream or a negative body length ends the loop. Network.handler is shared static state left
 * pointing at the last looked-up handler. That handler is closed when the loop exits while
 * Network.connected is still set, and the socket is then reset.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ReaderTask implements Runnable
{

    public final void run()
    {
        try
        {
            while (Network.isConnected())
            {
                InputStream input = Network.inputStream;
                int headerLength = Network.headerLength();
                byte[] header = new byte[headerLength];
                int offset;
                // Each empty loop refills the buffer until it is full; a read returning -1 at
                // offset 0 leaves offset at -1, which is treated as end of stream.
                for (offset = 0; offset >= 0 && offset < headerLength; offset += input.read(header, offset, headerLength - offset))
                {
                }
                Packet message;
                if (offset == -1)
                {
                    message = null;
                }
                else
                {
                    // The first four header bytes give the length; the header buffer is then
                    // reused for the two type fields.
                    int length = bytesToInt(header);
                    for (offset = 0; offset >= 0 && offset < 4; offset += input.read(header, offset, headerLength - offset))
                    {
                    }
                    if (offset == -1)
                    {
                        message = null;
                    }
                    else
                    {
                        int messageType = bytesToInt(header);
                        for (offset = 0; offset >= 0 && offset < 4; offset += input.read(header, offset, headerLength - offset))
                        {
                        }
                        if (offset == -1)
                        {
                            message = null;
                        }
                        else
                        {
                            int commandType = bytesToInt(header);
                            // The length field counts the two type fields as well.
                            int bodyLength = length - 8;
                            int received = 0;
                            ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
                            // For length 20 the body is 12 bytes; a length below 8 makes it
                            // negative and ends the loop.
                            if (bodyLength < 0)
                            {
                                received = -1;
                            }
                            else
                            {
                                // The chunk is at most 4096 bytes; for a zero-length body the loop
                                // never runs and the packet gets an empty body.
                                byte[] chunk = new byte[Math.min(bodyLength, 4096)];
                                while (received >= 0 && received < bodyLength)
                                {
                                    int read = input.read(chunk, 0, Math.min(chunk.length, bodyLength - received));
                                    // A read of 0 just loops again; only -1 aborts the body.
                                    if (read > 0)
                                    {
                                        bodyStream.write(chunk, 0, read);
                                        received += read;
                                    }
                                    else if (read < 0)
                                    {
                                        received = -1;
                                    }
                                }
                            }
                            if (received == -1)
                            {
                                message = null;
                            }
                            else
                            {
                                byte[] body = bodyStream.toByteArray();
                                // The counter adds the header bytes read first plus the body
                                // bytes.
                                Network.receivedCount += headerLength + bodyLength;
                                System.out.println("messageType = " + messageType
                                        + "; commandType = " + commandType);
                                message = new Packet(messageType, commandType, body);
                            }
                        }
                    }
                }
                if (message == null)
                {
                    break;
                }
                // Finds the registered handler based on command ID.
                Integer key = new Integer(message.getCmd());
                // Commands with no registered handler are dropped silently.
                Network.handler = (MessageHandler) Network.getHandlers().get(key);
                if (Network.handler != null)
                {
                    // Let the handler handle the command.
                    Network.handler.handle(message);
                }
            }
        }
        catch (Exception e)
        {
            LogForm.getInstance();
        }
        if (Network.connected)
        {
            if (Network.handler != null)
            {
                Network.handler.close();
            }
            if (Network.getSocket() != null)
            {
                Network.reset();
            }
        }
    }

    // Big-endian int from the first four bytes.
    private static int bytesToInt(byte[] bytes)
    {
        int value = 0;
        for (int i = 0; i < 4; i++)
        {
            // Masking with 0xff stops sign extension; bytes 00 00 01 FF give 511.
            value = (value << 8) | 0xff & bytes[i];
        }
        return value;
    }

}
