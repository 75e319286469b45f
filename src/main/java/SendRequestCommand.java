final class SendRequestCommand implements Action {

    SendRequestCommand(LoginScreen form)
    {
    }

	public final void execute() {
        ChatCanvas.showWaiting();
        // the server closed the connection: a new one, through the app's server list
        if (!Network.connected) {
            ChatCanvas.connectToServer();
        }
        String secondHost = StatusFlags.host;
        String secondPath = StatusFlags.path;
        int secondMode = StatusFlags.mode;
        String secondPathFinal = secondPath;
        String secondHostFinal = secondHost;
        Message2 languageMsg = new Message2(1016, 1);
        DataCodec.writeInt(LocalizedStrings.languageIndex, languageMsg);
        Network.send(languageMsg);
        Message2 statusMsg = new Message2(35, 1);
        DataCodec.writeString(Base64.encodeReversed(secondHostFinal), statusMsg);
        DataCodec.writeString(Base64.encodeReversed(secondPathFinal), statusMsg);
        DataCodec.writeInt(secondMode, statusMsg);
        Network.send(statusMsg);
    }
}
