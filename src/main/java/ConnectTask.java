/*
 * Opens the server socket on a background thread, trying the primary host and port first and the
 * alternate pair only if that attempt throws. A successful attempt installs the socket and its
 * streams in Network and starts the writer and reader threads. When both attempts fail, it
 * disconnects and calls open on Network.handler if a handler is set.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class ConnectTask
implements Runnable {
    private final String ip1;
    private final int port1;
    private final String ip2;
    private final int port2;

    ConnectTask(String primaryHost, String altHost, int primaryPort, int altPort) {
        this.ip1 = primaryHost;
        this.ip2 = altHost;
        this.port1 = primaryPort;
        this.port2 = altPort;
    }

    /**
     * Both streams are stored in Network before the writer and reader threads start, and
     * connecting is cleared only after all of this succeeds; any IOException propagates to run,
     * which then tries the fallback.
     */
    private static void connectSocket(String ip, int port) throws IOException {
        System.out.println(new StringBuffer("--------------- IP = ").append(ip).toString());
        Network.setSocket((SocketConnection)Connector.open(new StringBuffer("socket://").append(ip).append(":").append(port).toString()));
        try {
            // Option 2 is SocketConnection.KEEPALIVE; if the platform rejects it, the exception is
            // ignored and the connection still proceeds.
            Network.getSocket().setSocketOption((byte)2, 1);
        }
        catch (Exception e) {
        }
        Network.setOutputStream(((OutputConnection)Network.getSocket()).openDataOutputStream());
        Network.inputStream = ((InputConnection)Network.getSocket()).openInputStream();
        Network.writerThread = new Thread(Network.getQueue());
        Network.writerThread.start();
        Network.readerThread = new Thread(new ReaderTask());
        Network.readerThread.start();
        Network.connecting = false;
        System.out.println("OK");
    }

    public final void run() {
        Network.connecting = true;
        // Runs at Thread.MIN_PRIORITY; connected is set before any attempt, so it is already true
        // while the socket is being opened.
        Thread.currentThread().setPriority(1);
        Network.connected = true;
        try {
            LogForm.getInstance();
            new StringBuffer("Try to connect: ").append(this.ip1).append(":").append(this.port1).toString();
            ConnectTask.connectSocket(this.ip1, this.port1);
            return;
        }
        catch (Exception e) {
            // fall back to the second address
            LogForm.getInstance();
            new StringBuffer("Try to connect: ").append(this.ip2).append(":").append(this.port2).toString();
            try {
                ConnectTask.connectSocket(this.ip2, this.port2);
                return;
            }
            catch (Exception e2) {
                LogForm.getInstance();
                Network.disconnect();
                if (Network.handler == null) return;
                Network.handler.open();
                return;
            }
        }
    }
}
