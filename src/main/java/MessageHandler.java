public abstract class MessageHandler {
	public MessageHandler() {
	}

	protected abstract void dispatch(Packet m, int type);
	public abstract void close();
	public abstract void open();


	public final void handle(Packet msg) {
		int msgtype = msg.getType();
		LogForm.getInstance();
		new StringBuffer("..............Type=").append(msgtype).append(" Cmd=").append(msg.getCmd()).toString();

		try {
			dispatch(msg, msgtype);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
