public final class Packet {
	public Packet() {
		this.buffer = new ByteBuffer();
	}

	public Packet(int type, int code) {
		this.type = type;
		this.cmd = code;
		this.buffer = new ByteBuffer();
	}

	Packet(int type, int code, byte data[]) {
		this.type = type;
		this.cmd = code;
		this.buffer = new ByteBuffer(data);
	}

	public final int getType() {
		return this.type;
	}

	public final ByteBuffer getBuffer() {
		return this.buffer;
	}

	public final void setBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public final int getCmd() {
		return this.cmd;
	}

	private int type;
	private int cmd;
	private ByteBuffer buffer;
}
