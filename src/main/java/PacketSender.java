/*
 * Drains a queue of packets onto Network's output stream on its own thread while the connection
 * lasts, framing each packet and pacing the sends. Other threads call enqueue, and Vector's
 * synchronized methods keep adds and removals consistent between them. An IOException disconnects,
 * and when the loop ends, the handler's close is called if Network.connected is still set.
 */
import java.io.IOException;
import java.util.Vector;

final class PacketSender
implements Runnable {
    private final Vector queue = new Vector();

    public PacketSender() {
    }

    public final void enqueue(Packet message) {
        this.queue.addElement(message);
    }

    /**
     * Big-endian, so 258 becomes 00 00 01 02.
     */
    private static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        int n = 3;
        while (n >= 0) {
            bytes[n] = (byte)value;
            value >>= 8;
            --n;
        }
        return bytes;
    }

    public final void run() {
        while (Network.isConnected()) {
            try {
                while (this.queue.size() > 0) {
                    long startTime = System.currentTimeMillis();
                    Packet message = (Packet)this.queue.elementAt(0);
                    this.queue.removeElementAt(0);
                    ByteBuffer buffer = message.getBuffer();
                    // frame: size, type, command, payload
                    int size = 8 + buffer.length();
                    // The size field excludes its own 4 bytes, so a 10-byte payload gives size 18
                    // and puts 22 bytes on the wire, which is what sentCount adds.
                    byte[] header = PacketSender.intToBytes(size);
                    Network.getOutputStream().write(header, 0, 4);
                    Network.getOutputStream().write(PacketSender.intToBytes(message.getType()), 0, 4);
                    Network.getOutputStream().write(PacketSender.intToBytes(message.getCmd()), 0, 4);
                    Network.getOutputStream().write(buffer.getBuffer(), 0, size - 8);
                    Network.sentCount += size + 4;
                    Network.getOutputStream().flush();
                    // send at most one packet every 100 ms
                    long delay = 100L - (System.currentTimeMillis() - startTime);
                    // If writing took 30 ms, the thread sleeps 70; a send slower than 100 ms moves
                    // straight to the next packet.
                    if (delay <= 0) continue;
                    Thread.sleep(delay);
                }
                // Polls again after 50 ms while the queue is empty.
                Thread.sleep(50L);
            }
            catch (IOException e) {
                e.printStackTrace();
                Network.disconnect();
                continue;
            }
            catch (Exception e) {
            }
        }
        if (!Network.connected) return;
        if (Network.handler == null) return;
        Network.handler.close();
    }
}
