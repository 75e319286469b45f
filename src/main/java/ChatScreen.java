/**
 * Forwards connection events and two packet types to the handler: open reports onConnectFailed and
 * close onConnectionClosed. Type 1009 reads one string for showFriendRequest. Type 1010 reads a
 * flag and a key, then either detail, number and label for onFriendAccepted, or just calls
 * onFriendRefused. Other types are ignored.
 */
public final class ChatScreen extends MessageHandler {

	public ProtocolHandler handler;

	public final void open() {
		this.handler.onConnectFailed();
	}

	public final void close() {
		this.handler.onConnectionClosed();
	}

	protected final void dispatch(Packet message, int type) {
		switch (type) {
			case 1009: {
				String status = DataCodec.readString(message);
				this.handler.showFriendRequest(status);
				break;
			}
			case 1010: {
				boolean hasDetails = DataCodec.readBoolean(message);
				String key = DataCodec.readString(message);
				if (hasDetails) {
					String detail = DataCodec.readString(message);
					int number = DataCodec.readInt(message);
					String label = DataCodec.readString(message);
					this.handler.onFriendAccepted(key, number, label, detail);
				} else {
					this.handler.onFriendRefused(key);
				}
			}
		}

	}
}
