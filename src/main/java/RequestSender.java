public class RequestSender {

    public int requestCode;
    public String statusMessage;

    public RequestSender(int requestCode, String statusMessage) {
        this.requestCode = requestCode;
        this.statusMessage = statusMessage;
    }

    public RequestSender() {}

    public static void sendInt(int value) {
        Packet message = new Packet(43, 1);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }

    public static void sendString(String text) {
        Packet message = new Packet(66, 1);
        DataCodec.writeString(text, message);
        Network.send(message);
    }
    public static void sendTwoStrings(String first, String second) {
        Packet message = new Packet(136, 1);
        DataCodec.writeString(second, message);
        DataCodec.writeString(first, message);
        Network.send(message);
    }
    public static void sendEncodedString(String text, int type) {
        Packet message = new Packet(type, 1);
        DataCodec.writeString(
            TextFilter.maskProfanity(text), message
        );
        Network.send(message);
    }
    public static void sendIntPair(int value, int type) {
        Packet message = new Packet(type, 1);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }

    public static void sendBytes(byte[] data, int type) {
        Packet message = new Packet(type, 1);
        DataCodec.writeByteArray(data, 0, data.length ,message);
        Network.send(message);
    }

    public static void sendCancel() {
        Packet message;
        Network.send(message = new Packet(-2, -1));
    }

    // Asks for the own profile; the server answers 62 when the cached checksum is current.
    public static void sendCancel(int checksum) {
        sendInt(checksum);
    }

    // Comment on a profile's guestbook.
    public static void sendComment(String nick, String text) {
        sendTwoStrings(nick, text);
    }

    // Page of the shop item list.
    public static void sendCommand(int page) {
        sendIntOnly(page);
    }

    public static void sendStringFlagString(String first, boolean flag, String second) {
        Packet message = new Packet(1010, 1001);
        DataCodec.writeBoolean(flag, message);
        DataCodec.writeString(first, message);
        DataCodec.writeString(second, message);
        Network.send(message);
    }
    public static void sendRequestList() {
        Packet message;
        Network.send(message = new Packet(147, 3));
    }
    public static void sendStringArray(String name, String[] values) {
        Packet message = new Packet(1002, 1000);
        DataCodec.writeString(name, message);
        DataCodec.writeInt(values.length, message);
        for (int i = 0; i < values.length; ++i) {
            DataCodec.writeString(values[i], message);
        }
        Network.send(message);
    }
    public static void sendLeave() {
        Packet message;
        Network.send(message = new Packet(1011, 1000));
    }
    public static void sendInviteData(String target, boolean accepted, String password, String inviter) {
        Packet message = new Packet(1003, 1000);
        DataCodec.writeString(target, message);
        DataCodec.writeBoolean(accepted, message);
        DataCodec.writeString(password, message);
        DataCodec.writeString(inviter, message);
        Network.send(message);
    }
    public static void sendStringLong(String nick, long id) {
        Packet message = new Packet(180, 1);
        DataCodec.writeString(nick, message);
        DataCodec.writeLong(id, message);
        DataCodec.writeString("Thich", message);
        Network.send(message);
    }
    public static void sendProfileUpdate(int firstChoice, int value1, int value2, String text1, String text2, int choice1, int choice2, int choice3, int choice4, int choice5, int choice6, int choice7, int choice8, int choice9) {
        Packet message = new Packet(105, 7);

        // Choice values are one-based on the client and zero-based on the wire.
        DataCodec.writeInt(firstChoice-1, message);
        DataCodec.writeInt(value1, message);
        DataCodec.writeInt(value2, message);
        DataCodec.writeString(text1, message);
        DataCodec.writeString(text2, message);
        DataCodec.writeInt(choice1-1, message);
        DataCodec.writeInt(choice2-1, message);
        DataCodec.writeInt(choice3-1, message);
        
        DataCodec.writeInt(choice4-1, message);
        DataCodec.writeInt(choice5-1, message);
        DataCodec.writeInt(choice6-1, message);
        DataCodec.writeInt(choice7-1, message);
        DataCodec.writeInt(choice8-1, message);
        DataCodec.writeInt(choice9-1, message);

        Network.send(message);
    }
    public static void sendRequestInt(int value) {
        Packet message = new Packet(150, 7);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }
    public static void sendLongInt(long id, int value) {
        Packet message = new Packet(116, 7);
        DataCodec.writeInt(value, message);
        DataCodec.writeLong(id, message);
        Network.send(message);
    }

    public static void sendLongIntAlt(long id, int value) {
        Packet message = new Packet(117, 7);
        DataCodec.writeInt(value, message);
        DataCodec.writeLong(id, message);
        Network.send(message);
    }
    public static void sendPhoto(int type, String name, byte[] data) {
        Packet message = new Packet(111, 1);
        DataCodec.writeInt(type, message);
        DataCodec.writeString(name, message);
        DataCodec.writeByteArray(data, 0, data.length ,message);
        Network.send(message);
}

    public static void sendRecord(String name, int value, int reserved, String text) {
        Packet message = new Packet(52, 6);
        DataCodec.writeString(name, message);
        DataCodec.writeInt(value, message);
        DataCodec.writeInt(0, message);
        DataCodec.writeString(text, message);
        Network.send(message);
    }
    public static void sendUpload(String name, boolean flag, byte[] data, int length){
        Packet message = new Packet(54, 6);
        DataCodec.writeString(name, message);
        DataCodec.writeBoolean(flag, message);
        DataCodec.writeByteArray(data, 0, length, message);
        Network.send(message);
    }
    public static void sendStringIntAlt(String name, int value) {
        Packet message = new Packet(53, 6);
        DataCodec.writeString(name, message);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }

    public static void sendStringOnly(String text) {
        Packet message = new Packet(114, 1);
        DataCodec.writeString(text, message);
        Network.send(message);
    }
    public static void requestAlbum(String nick, int page) {
        Packet message = new Packet(125, 9);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    public static void sendLongOnly(long id) {
        Packet message = new Packet(134, 9);
        DataCodec.writeLong(id, message);
        Network.send(message);
    }
    public static void requestComment(long id, int page) {
        System.out.println("REQUEST COMMENT OF " + id);
        Packet message = new Packet(130, 9);
        DataCodec.writeLong(id, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    public static void sendArrayAndString(String name, String[] values, String text) {
        Packet message = new Packet(123, 2);
        DataCodec.writeString(name, message);
        DataCodec.writeInt(values.length, message);
        for (int i = 0; i < values.length; ++i) {
            DataCodec.writeString(values[i], message);
        }
        DataCodec.writeString(text, message);
        Network.send(message);
    }
    public static void sendStringFlag(String name, int flag) {
        Packet message = new Packet(128, 1);
        DataCodec.writeString(name, message);
        DataCodec.writeInt(flag, message);
        Network.send(message);
    }
    public static void requestBlogEntries(String nick, int page) {
        Packet message = new Packet(164, 10);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }

    public static void requestBlog(long id) {
        System.out.println("Request Blog " + id);
        Packet message = new Packet(205, 10);
        DataCodec.writeLong(id, message);
        Network.send(message);
    }
    // Asks for a member's avatar; the server starts a download and ends it with 115.
    public static void requestAvatar(String nick) {
        sendStringOnly(nick);
    }

    public static void requestEntryComments(long entryId, int page) {
        Packet message = new Packet(163, 10);
        DataCodec.writeLong(entryId, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }

    public static void sendStringLongInt(String nick, long id, int reason) {
        Packet message = new Packet(170, 1);
        DataCodec.writeInt(reason, message);
        DataCodec.writeLong(id, message);
        DataCodec.writeString(nick, message);
        Network.send(message);
    }
    public static void sendTwoStringsAlt(String first, String second) {
        Packet message = new Packet(171, 1);
        DataCodec.writeString(first, message);
        DataCodec.writeString(second, message);
        Network.send(message);
    }

    public static void sendTwoStringsBeta(String first, String second) {
        Packet message = new Packet(181, 1);
        DataCodec.writeString(first, message);
        DataCodec.writeString(second, message);
        Network.send(message);
    }
    public static void requestUploadFoto() {
        Packet message;
        Network.send(message = new Packet(185, 9));
        System.out.println("kkk requestUploadFotoMoney");
    }
    public static void sendIntOnly(int value) {
        Packet message = new Packet(188, 11);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }
    public static void sendStringIntTag(String text, int tag) {
        Packet message = new Packet(191, 11);
        DataCodec.writeString(text, message);
        DataCodec.writeInt(tag, message);
        Network.send(message);
    }
    public static void sendFlagStringLong(boolean flag, String name, long amount, String text) {
        Packet message = new Packet(195, 12);
        DataCodec.writeBoolean(flag, message);
        DataCodec.writeString(name, message);
        DataCodec.writeLong(amount, message);
        DataCodec.writeString(text, message);
        Network.send(message);
    }

    public static void sendRawBytes(byte[] data) {
        Packet message = new Packet(203, 2);
        DataCodec.writeByteArray(data, 0, data.length, message);
        Network.send(message);
    }
}
