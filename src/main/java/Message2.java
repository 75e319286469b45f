public final class Message2 {
	public Message2() {
		this.buffer = new PacketBuffer();
	}

	public Message2(int type, int code) {
		this.type = type;
		this.cmd = code;
		this.buffer = new PacketBuffer();
	}

	Message2(int type, int code, byte data[]) {
		this.type = type;
		this.cmd = code;
		this.buffer = new PacketBuffer(data);
	}

	public final int getType() {
		return this.type;
	}

	public final PacketBuffer getBuffer() {
		return this.buffer;
	}

	public final void setBuffer(PacketBuffer buffer) {
		this.buffer = buffer;
	}

	public final int getCmd() {
		return this.cmd;
	}

	private int type;
	private int cmd;
	private PacketBuffer buffer;
}
