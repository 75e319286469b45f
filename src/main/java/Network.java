import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

public final class Network {
	private static DataOutputStream outputStream;
	public static boolean connecting;
	public static boolean connected;
	private static SocketConnection socket = null;

	public static InputStream inputStream;
	private static Thread worker = null;
	public static Thread writerThread;
	public static Thread readerThread;
	private static PacketSender queue = new PacketSender();
	private static int retryLimit = 4;

	static void setSocket(SocketConnection mSocket) {
		socket = mSocket;
	}

	static void setOutputStream(DataOutputStream dos) {
		outputStream = dos;
	}

	static SocketConnection getSocket() {
		return socket;
	}

	static PacketSender getQueue() {
		return queue;
	}

	static DataOutputStream getOutputStream() {
		return outputStream;
	}

	public static boolean isConnected() {
		return connected;
	}

	public static void disconnect() {
		closeAll();
	}

	public static void send(Packet msg) {
		queue.enqueue(msg);
	}

	public static void connect(String primaryHost, String altHost,
			int primaryPort, int altPort) {
		if (!connected && !connecting) {
			socket = null;
			worker = new Thread(new ConnectTask(primaryHost, altHost,
					primaryPort, altPort));
			worker.start();
		}
	}

	private static void closeAll() {
		try {
			connected = false;
			connecting = false;
			if (socket != null) {
				socket.close();
				socket = null;
			}

			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}

			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}

			readerThread = null;
			writerThread = null;
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void registerHandler(int familyId, MessageHandler handler) {
		Integer key = new Integer(familyId);
		if (handlers.containsKey(key)) {
			handlers.remove(key);
		}

		handlers.put(key, handler);
	}

	public static MessageHandler handler;
	private static Hashtable handlers = new Hashtable();
	public static int sentCount;
	public static int receivedCount;

	static Hashtable getHandlers() {
		return handlers;
	}

	static void reset() {
		closeAll();
	}

	// Size of each of the three int fields that open a frame.
	static int headerLength() {
		return 4;
	}

	static int getRetryLimit() {
		return retryLimit;
	}

}
