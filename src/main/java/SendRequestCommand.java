final class SendRequestCommand implements Action {

    /**
     * The form is not kept; name, password and status come from StatusFlags.
     */
    SendRequestCommand(LoginScreen form)
    {
    }

	public final void execute() {
        ChatCanvas.showWaiting();
        // the server closed the connection: a new one, through the app's server list
        if (!Network.connected) {
            ChatCanvas.connectToServer();
        }
        String userName = StatusFlags.userName;
        String password = StatusFlags.password;
        int status = StatusFlags.loginStatus;
        // The language packet is sent before the login packet.
        Packet languageMsg = new Packet(1016, 1);
        DataCodec.writeInt(LocalizedStrings.languageIndex, languageMsg);
        Network.send(languageMsg);
        Packet loginMsg = new Packet(35, 1);
        DataCodec.writeString(Base64.encodeReversed(userName), loginMsg);
        DataCodec.writeString(Base64.encodeReversed(password), loginMsg);
        DataCodec.writeInt(status, loginMsg);
        Network.send(loginMsg);
    }
}
