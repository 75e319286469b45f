/**
 * Builds and sends the client's requests to the server. Each static method creates a Packet from
 * two numbers, appends its arguments in a fixed order with DataCodec writers, and passes it to
 * Network.send, so the receiving side must read the fields in that same order. No method returns a
 * reply. Some methods only forward to another one under a second name. Instances carry just a
 * request code and a status message, which none of the static senders read.
 */
public class RequestSender {

    public int requestCode;
    public String statusMessage;

    public RequestSender(int requestCode, String statusMessage) {
        this.requestCode = requestCode;
        this.statusMessage = statusMessage;
    }

    public RequestSender() {}

    /**
     * Packet 43 carries the client's cached profile checksum; requestOwnProfile forwards here.
     */
    public static void sendProfileChecksum(int checksum) {
        Packet message = new Packet(43, 1);
        DataCodec.writeInt(checksum, message);
        Network.send(message);
    }

    /**
     * Asks for another member's profile by nick under packet 66.
     */
    public static void requestProfile(String nick) {
        Packet message = new Packet(66, 1);
        DataCodec.writeString(nick, message);
        Network.send(message);
    }
    /**
     * The text goes on the wire before the nick, the reverse of the argument order.
     */
    public static void sendGuestbookComment(String nick, String text) {
        Packet message = new Packet(136, 1);
        DataCodec.writeString(text, message);
        DataCodec.writeString(nick, message);
        Network.send(message);
    }
    /**
     * fieldId doubles as the packet's first number, so each profile field is its own request. The
     * text is masked for profanity before it is written.
     */
    public static void sendProfileText(String text, int fieldId) {
        Packet message = new Packet(fieldId, 1);
        DataCodec.writeString(
            TextFilter.maskProfanity(text), message
        );
        Network.send(message);
    }
    /**
     * Same scheme as sendProfileText, for a numeric field.
     */
    public static void sendProfileInt(int value, int fieldId) {
        Packet message = new Packet(fieldId, 1);
        DataCodec.writeInt(value, message);
        Network.send(message);
    }

    /**
     * Same scheme for a byte field; data must not be null, since its length is read.
     */
    public static void sendProfileBytes(byte[] data, int fieldId) {
        Packet message = new Packet(fieldId, 1);
        DataCodec.writeByteArray(data, 0, data.length ,message);
        Network.send(message);
    }

    /**
     * Packet (-2, -1) is sent with no body.
     */
    public static void sendCancel() {
        Packet message;
        Network.send(message = new Packet(-2, -1));
    }

    // Asks for the own profile; the server answers 62 when the cached checksum is current.
    public static void requestOwnProfile(int checksum) {
        sendProfileChecksum(checksum);
    }

    // Comment on a profile's guestbook.
    public static void sendComment(String nick, String text) {
        sendGuestbookComment(nick, text);
    }

    // Page of the shop item list.
    public static void requestShop(int page) {
        requestShopItems(page);
    }

    /**
     * Friend request answer under (1010, 1001): the accept flag first, then the nick and the
     * group.
     */
    public static void answerFriendRequest(String nick, boolean accepted, String group) {
        Packet message = new Packet(1010, 1001);
        DataCodec.writeBoolean(accepted, message);
        DataCodec.writeString(nick, message);
        DataCodec.writeString(group, message);
        Network.send(message);
    }
    public static void requestDatingList() {
        Packet message;
        Network.send(message = new Packet(147, 3));
    }
    /**
     * The count is written before the nicks so the reader knows how many strings follow; an empty
     * array sends a count of 0 and no names.
     */
    public static void inviteToRoom(String roomId, String[] nicks) {
        Packet message = new Packet(1002, 1000);
        DataCodec.writeString(roomId, message);
        DataCodec.writeInt(nicks.length, message);
        for (int i = 0; i < nicks.length; ++i) {
            DataCodec.writeString(nicks[i], message);
        }
        Network.send(message);
    }
    public static void requestRoomLists() {
        Packet message;
        Network.send(message = new Packet(1011, 1000));
    }
    /**
     * The password field is sent with both answers, since InviteScreen passes the field's text
     * either way.
     */
    public static void sendInviteData(String roomId, boolean accepted, String password, String inviter) {
        Packet message = new Packet(1003, 1000);
        DataCodec.writeString(roomId, message);
        DataCodec.writeBoolean(accepted, message);
        DataCodec.writeString(password, message);
        DataCodec.writeString(inviter, message);
        Network.send(message);
    }
    /**
     * Photo deletion under (180, 1): the nick, the photo id, then a fixed string.
     */
    public static void deletePhoto(String nick, long photoId) {
        Packet message = new Packet(180, 1);
        DataCodec.writeString(nick, message);
        DataCodec.writeLong(photoId, message);
        DataCodec.writeString("Thich", message);
        Network.send(message);
    }
    /**
     * Ages are sent as entered, while every choice value is shifted down by one. So choice 1 goes
     * out as 0, and a choice of 0 would go out as -1.
     */
    public static void requestSearch(int genderChoice, int ageFrom, int ageTo, String country, String city, int hobbyChoice, int interestChoice, int livingChoice, int travelChoice, int maritalChoice, int religionChoice, int classChoice, int incomeChoice, int workChoice) {
        Packet message = new Packet(105, 7);

        // Choice values are one-based on the client and zero-based on the wire.
        DataCodec.writeInt(genderChoice-1, message);
        DataCodec.writeInt(ageFrom, message);
        DataCodec.writeInt(ageTo, message);
        DataCodec.writeString(country, message);
        DataCodec.writeString(city, message);
        DataCodec.writeInt(hobbyChoice-1, message);
        DataCodec.writeInt(interestChoice-1, message);
        DataCodec.writeInt(livingChoice-1, message);
        
        DataCodec.writeInt(travelChoice-1, message);
        DataCodec.writeInt(maritalChoice-1, message);
        DataCodec.writeInt(religionChoice-1, message);
        DataCodec.writeInt(classChoice-1, message);
        DataCodec.writeInt(incomeChoice-1, message);
        DataCodec.writeInt(workChoice-1, message);

        Network.send(message);
    }
    public static void requestNearbyFriends(int page) {
        Packet message = new Packet(150, 7);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    /**
     * The page is written before the list id, the reverse of the argument order; sendLongIntAlt
     * uses the same layout under packet 117.
     */
    public static void sendLongInt(long listId, int page) {
        Packet message = new Packet(116, 7);
        DataCodec.writeInt(page, message);
        DataCodec.writeLong(listId, message);
        Network.send(message);
    }

    public static void sendLongIntAlt(long listId, int page) {
        Packet message = new Packet(117, 7);
        DataCodec.writeInt(page, message);
        DataCodec.writeLong(listId, message);
        Network.send(message);
    }
    /**
     * Avatar choice: slot, item id, then all bytes of data, which must not be null.
     */
    public static void sendAvatarChoice(int slot, String itemId, byte[] data) {
        Packet message = new Packet(111, 1);
        DataCodec.writeInt(slot, message);
        DataCodec.writeString(itemId, message);
        DataCodec.writeByteArray(data, 0, data.length ,message);
        Network.send(message);
}

    /**
     * Opens an upload under (52, 6). It writes the file key, the total size, then a zero int and
     * the action string; the same key appears again in every chunk.
     */
    public static void startUpload(String fileKey, int size, int reserved, String action) {
        Packet message = new Packet(52, 6);
        DataCodec.writeString(fileKey, message);
        DataCodec.writeInt(size, message);
        DataCodec.writeInt(0, message);
        DataCodec.writeString(action, message);
        Network.send(message);
    }
    /**
     * last marks the final chunk. Only the first length bytes of data are sent, so the buffer may
     * be larger than the payload.
     */
    public static void sendUploadChunk(String fileKey, boolean last, byte[] data, int length){
        Packet message = new Packet(54, 6);
        DataCodec.writeString(fileKey, message);
        DataCodec.writeBoolean(last, message);
        DataCodec.writeByteArray(data, 0, length, message);
        Network.send(message);
    }
    /**
     * Reply to a download offer under (53, 6), made of the stream id and the waitForUser value.
     */
    public static void answerDownloadOffer(String streamId, int waitForUser) {
        Packet message = new Packet(53, 6);
        DataCodec.writeString(streamId, message);
        DataCodec.writeInt(waitForUser, message);
        Network.send(message);
    }

    public static void requestAvatarDownload(String nick) {
        Packet message = new Packet(114, 1);
        DataCodec.writeString(nick, message);
        Network.send(message);
    }
    /**
     * Album page request; PhotoAlbumScreen uses it for the user's own album at page 0 and for the
     * next and previous pages.
     */
    public static void requestAlbum(String nick, int page) {
        Packet message = new Packet(125, 9);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    public static void requestFullPhoto(long photoId) {
        Packet message = new Packet(134, 9);
        DataCodec.writeLong(photoId, message);
        Network.send(message);
    }
    /**
     * DelayedRequestTask and PhotoAlbumScreen both ask for page 0, the first page.
     */
    public static void requestPhotoComments(long photoId, int page) {
        System.out.println("REQUEST COMMENT OF " + photoId);
        Packet message = new Packet(130, 9);
        DataCodec.writeLong(photoId, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    /**
     * Broadcast: the sender, the recipient count, each recipient, then the text. The count tells
     * the reader how many names come before the text.
     */
    public static void sendBroadcast(String fromNick, String[] toNicks, String text) {
        Packet message = new Packet(123, 2);
        DataCodec.writeString(fromNick, message);
        DataCodec.writeInt(toNicks.length, message);
        for (int i = 0; i < toNicks.length; ++i) {
            DataCodec.writeString(toNicks[i], message);
        }
        DataCodec.writeString(text, message);
        Network.send(message);
    }
    public static void requestGuestbook(String nick, int page) {
        Packet message = new Packet(128, 1);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    /**
     * Blog entry list of a member under (164, 10); requestBlogEntry asks for one entry by id under
     * 205.
     */
    public static void requestBlogEntries(String nick, int page) {
        Packet message = new Packet(164, 10);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }

    public static void requestBlogEntry(long entryId) {
        System.out.println("Request Blog " + entryId);
        Packet message = new Packet(205, 10);
        DataCodec.writeLong(entryId, message);
        Network.send(message);
    }
    // Asks for a member's avatar; the server starts a download and ends it with 115.
    public static void requestAvatar(String nick) {
        requestAvatarDownload(nick);
    }

    public static void requestEntryComments(long entryId, int page) {
        Packet message = new Packet(163, 10);
        DataCodec.writeLong(entryId, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }

    /**
     * Photo report: reason first, then photo id, then the owner's nick.
     */
    public static void reportPhoto(String nick, long photoId, int reason) {
        Packet message = new Packet(170, 1);
        DataCodec.writeInt(reason, message);
        DataCodec.writeLong(photoId, message);
        DataCodec.writeString(nick, message);
        Network.send(message);
    }
    public static void kickUser(String nick, String reason) {
        Packet message = new Packet(171, 1);
        DataCodec.writeString(nick, message);
        DataCodec.writeString(reason, message);
        Network.send(message);
    }

    /**
     * Same layout as kickUser, under packet 181.
     */
    public static void lockNick(String nick, String reason) {
        Packet message = new Packet(181, 1);
        DataCodec.writeString(nick, message);
        DataCodec.writeString(reason, message);
        Network.send(message);
    }
    /**
     * Upload request with no body; PhotoAlbumScreen sends it for both the capture link and the
     * card link.
     */
    public static void requestUploadFoto() {
        Packet message;
        Network.send(message = new Packet(185, 9));
        System.out.println("kkk requestUploadFotoMoney");
    }
    public static void requestShopItems(int page) {
        Packet message = new Packet(188, 11);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    public static void requestProfileItems(String nick, int page) {
        Packet message = new Packet(191, 11);
        DataCodec.writeString(nick, message);
        DataCodec.writeInt(page, message);
        Network.send(message);
    }
    /**
     * Answer to a buy offer under (195, 12): accept flag, seller, offer id and item name.
     */
    public static void answerBuyOffer(boolean accepted, String seller, long offerId, String itemName) {
        Packet message = new Packet(195, 12);
        DataCodec.writeBoolean(accepted, message);
        DataCodec.writeString(seller, message);
        DataCodec.writeLong(offerId, message);
        DataCodec.writeString(itemName, message);
        Network.send(message);
    }

    /**
     * Sends all bytes of data under (203, 2); data must not be null.
     */
    public static void sendRawBytes(byte[] data) {
        Packet message = new Packet(203, 2);
        DataCodec.writeByteArray(data, 0, data.length, message);
        Network.send(message);
    }
}
