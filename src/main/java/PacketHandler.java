import java.util.Vector;

/**
 * Chat-room packets (family 1000): room lists, joining, members coming and
 * going, room lines and invitations.
 */
public final class PacketHandler extends MessageHandler {

	public ProtocolHandler handler;

	public PacketHandler() {
	}

	public final void open() {
		this.handler.onConnectFailed();
	}

	public final void close() {
		this.handler.onConnectionClosed();
	}

	protected final void dispatch(Packet message, int type) {
		switch (type) {
			case 1011: {
				this.handler.setUserRooms(readRooms(message));
				break;
			}
			case 1012: {
				this.handler.setVipRooms(readRooms(message));
				break;
			}
			case 1003: {
				String roomId = DataCodec.readString(message);
				String roomTitle = DataCodec.readString(message);
				this.handler.onRoomJoined(roomId, roomTitle);
				break;
			}
			case 1013: {
				String roomId = DataCodec.readString(message);
				String[] members = new String[DataCodec.readInt(message)];
				for (int i = 0; i < members.length; i++) {
					members[i] = DataCodec.readString(message);
				}
				this.handler.showRoomMembers(roomId, members);
				break;
			}
			case 1004: {
				String roomId = DataCodec.readString(message);
				String nick = DataCodec.readString(message);
				this.handler.onRoomJoin(roomId, nick);
				break;
			}
			case 1006: {
				String roomId = DataCodec.readString(message);
				String nick = DataCodec.readString(message);
				this.handler.onRoomJoinDenied(roomId, nick);
				break;
			}
			case 1008: {
				String roomId = DataCodec.readString(message);
				String nick = DataCodec.readString(message);
				this.handler.onRoomLeave(roomId, nick);
				break;
			}
			case 1005: {
				String from = DataCodec.readString(message);
				String roomId = DataCodec.readString(message);
				String text = DataCodec.readString(message);
				int level = DataCodec.readInt(message);
				int vip = DataCodec.readInt(message);
				this.handler.showRoomMessage(from, roomId, text, level, vip);
				break;
			}
			case 1002: {
				String roomId = DataCodec.readString(message);
				String roomTitle = DataCodec.readString(message);
				String inviter = DataCodec.readString(message);
				this.handler.showRoomInvite(roomId, roomTitle, inviter);
				break;
			}
			case 1007: {
				this.handler.showBlocked();
				break;
			}
		}
	}

	// Room rows: name, room id (join key), kind (5 public, 6 special,
	// 7 password), tooltip, password, colour.
	private static Vector readRooms(Packet message) {
		Vector rooms = new Vector();
		int count = DataCodec.readInt(message);
		for (int i = 0; i < count; i++) {
			String name = DataCodec.readString(message);
			String roomId = DataCodec.readString(message);
			int kind = DataCodec.readInt(message);
			String tooltip = DataCodec.readString(message);
			String password = DataCodec.readString(message);
			int colour = DataCodec.readInt(message);
			UserProfile room = new UserProfile(name, "", kind, tooltip, 0, colour);
			room.text = roomId;
			room.url = password;
			rooms.addElement(room);
		}
		return rooms;
	}
}
