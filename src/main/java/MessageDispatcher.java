/**
 * Incoming packets are decoded by command id, and the values go to the ProtocolHandler in the
 * handler field. Each case reads its fields with DataCodec in exactly the order the sender wrote
 * them, so the sequence of reads must stay unchanged, including values that are read and thrown
 * away. Lists arrive as an int count followed by that many records. open forwards to
 * onConnectFailed and close to onConnectionClosed. Ids with no case are ignored.
 */
public final class MessageDispatcher extends MessageHandler {

    protected final void dispatch(Packet msg, int commandId) {
        switch(commandId) {
            // A guestbook page arrives as the owner nick, page count and page index, followed by a
            // comment list in the layout readEntries expects.
            case 129: {
                String nick = DataCodec.readString(msg);
                int pageCount = DataCodec.readInt(msg);
				int pageIndex = DataCodec.readInt(msg);
                CommentEntry[] comments = readEntries(msg);
                handler.showGuestbookPage(nick, pageCount, pageIndex, comments);
                return;
            }

			// The photo count comes after the paging ints. Each photo record is id, title,
			// thumbnail bytes and comment count, in that order.
			case 127: {
                String nick = DataCodec.readString(msg);
                int pageCount = DataCodec.readInt(msg);
                int pageIndex = DataCodec.readInt(msg);
                AlbumPhoto[] photos = new AlbumPhoto[DataCodec.readInt(msg)];
                for(int i = 0; i < photos.length; i++) {
                    photos[i] = new AlbumPhoto();
                    photos[i].photoId = DataCodec.readLong(msg);
                    photos[i].title = DataCodec.readString(msg);
                    photos[i].thumbnail = DataCodec.readByteArray(msg);
                    photos[i].commentCount = DataCodec.readInt(msg);
                }
                handler.showAlbumPage(nick, pageCount, pageIndex, photos);
                return;
            }

            // The avatar notice carries the nick and a stream id, both passed straight through.
            case 115: {
                String nick = DataCodec.readString(msg);
                String streamId = DataCodec.readString(msg);
                handler.showDownloadedAvatar(nick, streamId);
                return;
            }

            // The login result is a single boolean.
            case 37: {
                boolean success = DataCodec.readBoolean(msg);
                handler.onLoginResult(success);
                return;
            }

            // The contact name comes first, then a full profile in readProfile's field order.
            case 67: {
                String contactName = DataCodec.readString(msg);
                MemberProfile profile = readProfile(msg);
                handler.showMemberProfile(contactName, profile);
                return;
            }

            case 141: {
                // This first string is read only to move past it. The stream id, description and
                // photo id follow it.
                String unused = DataCodec.readString(msg);
                String streamId = DataCodec.readString(msg);
                String description = DataCodec.readString(msg);
                long photoId = DataCodec.readLong(msg);
                handler.showFullPhoto(streamId, description, photoId);
                return;
            }

            // A transfer quote is ticket, cost and size, in wire order.
            case 10010: {
                long ticket = DataCodec.readLong(msg);
                long cost = DataCodec.readLong(msg);
                int size = DataCodec.readInt(msg);
                handler.onTransferCost(ticket, cost, size);
                return;
            }
            // This message has no payload, so nothing is read.
            case 138: {

                handler.onNotEnoughMoney();
                return;
            }

            // The payment request carries a label and an amount.
            case 139: {
                String label = DataCodec.readString(msg);
                long amount = DataCodec.readLong(msg);
                handler.askPayment(label, amount);
                return;
            }

            case 169: {
                String text = DataCodec.readString(msg);
                handler.showServerMessage(text);
                return;
            }

            // The flag comes first on the wire but is passed last to onBuyDone.
            case 196: {
                boolean bought = DataCodec.readBoolean(msg);
                String nick = DataCodec.readString(msg);
                String itemName = DataCodec.readString(msg);
                handler.onBuyDone(nick, itemName, bought);
                return;
            }

            case 162: {
                // The category is read before the subject but passed after the body. The date/time
                // between body and image is read only to skip it.
                long entryId = DataCodec.readLong(msg);
                String owner = DataCodec.readString(msg);
                int category = DataCodec.readInt(msg);
                String subject = DataCodec.readString(msg);
                String body = DataCodec.readString(msg);
                DataCodec.readDateTime(msg);
                byte[] image = DataCodec.readByteArray(msg);
                String caption = DataCodec.readString(msg);
                handler.openBlogEntry(entryId, owner, subject, body, category, image, caption);
                return;
            }
            case 202: {

                // The script bytes are passed on without being examined here.
                byte[] script = DataCodec.readByteArray(msg);
                handler.runServerScript(script);
                return;
            }
            case -6: {

                // The server list is a count n followed by n host/port pairs. ips and ports stay
                // index-aligned: a count of 2 fills ips[0] with ports[0] and ips[1] with ports[1].
                String[] ips = new String[DataCodec.readInt(msg)];
                int[] ports = new int[ips.length];
                for(int i = 0; i < ips.length; i++) {
                    ips[i] = DataCodec.readString(msg);
                    ports[i] = DataCodec.readInt(msg);
                }
                handler.saveServerList(ips, ports);
                return;
            }
            case 106: {

                // Each card is twelve fields in fixed order. The list type int follows the whole
                // card list, so it can only be read after the loop has used up every card.
                long listId = DataCodec.readLong(msg);
                int pageCount = DataCodec.readInt(msg);
                int pageIndex = DataCodec.readInt(msg);
                UserCard[] cards = new UserCard[DataCodec.readInt(msg)];
                for(int i = 0; i < cards.length; i++) {
                    cards[i] = new UserCard();
                    cards[i].title = DataCodec.readString(msg);
                    cards[i].text = DataCodec.readString(msg);
                    cards[i].url = DataCodec.readString(msg);
                    cards[i].size = DataCodec.readInt(msg);
                    cards[i].count = DataCodec.readInt(msg);
                    cards[i].flags = DataCodec.readInt(msg);
                    cards[i].timestamp = DataCodec.readLong(msg);
                    cards[i].status = DataCodec.readInt(msg);
                    cards[i].data = DataCodec.readByteArray(msg);
                    cards[i].type = DataCodec.readInt(msg);
                    cards[i].mimeType = DataCodec.readString(msg);
                    cards[i].length = DataCodec.readInt(msg);
                }
                int listType = DataCodec.readInt(msg);
                handler.showSearchPage(pageCount, pageIndex, cards, listId, listType);
                return;
            }

            case 149: {
                // The download offer is a title and a URL.
                String title = DataCodec.readString(msg);
                String url = DataCodec.readString(msg);
                handler.showDownloadLink(title, url);
                return;
            }
            case 144: {

                // The balance and price are passed in wire order.
                long balance = DataCodec.readLong(msg);
                long price = DataCodec.readLong(msg);
                handler.onMoneyCharged(balance, price);
                return;
            }
            case 62: {

                // A refresh with no payload.
                handler.refresh();
                return;
            }

            case 197: {
                // This replaces the shared TextFilter.badWords array outright rather than adding
                // to it, and calls no handler. The break has the same effect as return because
                // nothing follows the switch.
                TextFilter.badWords = new String[DataCodec.readInt(msg)];
                for(int i = 0; i < TextFilter.badWords.length; i++) {
                    TextFilter.badWords[i] = DataCodec.readString(msg);
                }
                break;
            }

            case 36: {
                // The registration result is a single boolean.
                boolean success = DataCodec.readBoolean(msg);
                handler.onRegisterResult(success);
                return;
            }

            case 161: {

                // The leading long is read and discarded. The owner, paging ints and comment list
                // follow.
                DataCodec.readLong(msg);
                String owner = DataCodec.readString(msg);
                int pageCount = DataCodec.readInt(msg);
                int pageIndex = DataCodec.readInt(msg);
                CommentEntry[] comments = readEntries(msg);
                handler.showEntryComments(owner, pageCount, pageIndex, comments);
                return;
            }

            case 183: {
                // A single boolean is passed to showRequestResult.
                boolean ok = DataCodec.readBoolean(msg);
                handler.showRequestResult(ok);
                return;
            }

            case 185: {
                // The album upload price arrives as an int.
                int price = DataCodec.readInt(msg);
                handler.onAlbumUploadPrice(price);
                return;
            }

            case 179: {
                // A table is n headers, each followed by its own column count and that many
                // strings, so rows is ragged. For n=2 with counts 3 and 1, rows[0] has 3 entries
                // and rows[1] has 1. rows[i] belongs to headers[i].
                String[] headers = new String[DataCodec.readInt(msg)];
                String[][] rows = new String[headers.length][];
                for(int i = 0; i < headers.length; i++) {
                    headers[i] = DataCodec.readString(msg);
                    int cols = DataCodec.readInt(msg);
                    rows[i] = new String[cols];
                    for(int j = 0; j < cols; j++) {
                        rows[i][j] = DataCodec.readString(msg);
                    }
                }
                handler.showTable(rows, headers);
                return;
            }

            case 175: {
                String nick = DataCodec.readString(msg);
                int kind = DataCodec.readInt(msg);
				// This int is read only to advance past it. onLevelReached then gets -1 where case
				// 178 passes the received level.
				int offset = DataCodec.readInt(msg);
                handler.onLevelReached(nick, -1, kind);
                return;
            }

            case 178: {
                String nick = DataCodec.readString(msg);
                int kind = DataCodec.readInt(msg);
                // The level comes after the kind on the wire but is passed before it.
                int level = DataCodec.readInt(msg);
                handler.onLevelReached(nick, level, kind);
                return;
            }

            case 152: {
                String nick = DataCodec.readString(msg);
                int pageCount = DataCodec.readInt(msg);
                int pageIndex = DataCodec.readInt(msg);
                // Each entry is a size, a title and a date/time that is skipped. One path string
                // follows the whole list and goes only to the first entry; it is on the wire only
                // when the count is nonzero.
                BlogListEntry[] entries = new BlogListEntry[DataCodec.readInt(msg)];
                for(int i = 0; i < entries.length; i++) {
                    entries[i] = new BlogListEntry();
                    entries[i].size = DataCodec.readLong(msg);
                    entries[i].title = DataCodec.readString(msg);
                    DataCodec.readDateTime(msg);
                }
                if(entries.length > 0) {
                    entries[0].path = DataCodec.readString(msg);
                }
                handler.showBlogEntries(nick, pageCount, pageIndex, entries);
                return;
            }

            case 177: {
                // A blog entry notice carries a nick and an entry id.
                String nick = DataCodec.readString(msg);
                long entryId = DataCodec.readLong(msg);
                handler.onBlogEntryNotice(nick, entryId);
                return;
            }

            case 189: {
                // The success flag and item name are passed in wire order.
                boolean success = DataCodec.readBoolean(msg);
                String itemName = DataCodec.readString(msg);
                handler.onBuyResult(success, itemName);
                return;
            }

            case 176: {
                // A photo notice carries a nick and a photo id.
                String nick = DataCodec.readString(msg);
                long photoId = DataCodec.readLong(msg);
                handler.onPhotoNotice(nick, photoId);
                return;
            }

            case 187: {
                // Total and offset precede the item count, and showShopItems takes them as offset
                // then total.
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                ShopItem[] items = new ShopItem[DataCodec.readInt(msg)];
                for(int i = 0; i < items.length; i++) {
                    items[i] = new ShopItem();
                    items[i].id = DataCodec.readLong(msg);
                    items[i].name = DataCodec.readString(msg);
                    items[i].description = DataCodec.readString(msg);
                    items[i].price = DataCodec.readLong(msg);
                    // The long after the price is skipped.
                    DataCodec.readLong(msg);
                    items[i].image = DataCodec.readByteArray(msg);
                    // Two trailing ints in each shop record are skipped here; case 192's records
                    // do not have them.
                    DataCodec.readInt(msg);
                    DataCodec.readInt(msg);
                }
                handler.showShopItems(items, offset, total);
                return;
            }

            case 192: {
                String nick = DataCodec.readString(msg);
                // This uses the same header order as case 187, with the nick first.
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                ShopItem[] items = new ShopItem[DataCodec.readInt(msg)];
                for(int i = 0; i < items.length; i++) {
                    items[i] = new ShopItem();
                    items[i].id = DataCodec.readLong(msg);
                    items[i].name = DataCodec.readString(msg);
                    items[i].description = DataCodec.readString(msg);
                    items[i].price = DataCodec.readLong(msg);
                    // The long after the price is skipped. These records end at the image, so this
                    // loop must not borrow case 187's two extra reads.
                    DataCodec.readLong(msg);
                    items[i].image = DataCodec.readByteArray(msg);
                }
                handler.showUserItems(nick, items, offset, total);
                return;
            }

            case 194: {
                // The wire order is seller, invite id, item name, offer price, shop price,
                // description, but onBuyInvite takes the item name before the invite id.
                String seller = DataCodec.readString(msg);
                long inviteId = DataCodec.readLong(msg);
                String itemName = DataCodec.readString(msg);
                long offerPrice = DataCodec.readLong(msg);
                long shopPrice = DataCodec.readLong(msg);
                String description = DataCodec.readString(msg);
                handler.onBuyInvite(seller, itemName, inviteId, offerPrice, shopPrice, description);
                return;
            }

            case 146: {
                // A not-activated notice with no payload.
                handler.onNotActivated();
                return;
            }

            case 131: {
                long photoId = DataCodec.readLong(msg);
                int pageCount = DataCodec.readInt(msg);
                int pageIndex = DataCodec.readInt(msg);
                // The photo id and paging ints are read into locals first, so the comment list is
                // read after them, as the wire layout needs.
                handler.showPhotoComments(photoId, pageCount, pageIndex, readEntries(msg));
                return;
            }

            case 44: {
                // The user's own profile, with no leading name.
                MemberProfile profile = readProfile(msg);
                handler.showOwnProfile(profile);
                return;
            }

            case 48: {
                // The checksum int is handed on for the handler to store.
                int checksum = DataCodec.readInt(msg);
                handler.saveProfileChecksum(checksum);
                return;
            }

            case 64: {
                // Login success is thirteen values in fixed order, forwarded in that same order.
                String displayName = DataCodec.readString(msg);
                int baseCount = DataCodec.readInt(msg);
                long money = DataCodec.readLong(msg);
                int extraCount = DataCodec.readInt(msg);
                int reserved = DataCodec.readInt(msg);
                boolean profileComplete = DataCodec.readBoolean(msg);
                boolean activated = DataCodec.readBoolean(msg);
                String firstText = DataCodec.readString(msg);
                String secondText = DataCodec.readString(msg);
                String thirdText = DataCodec.readString(msg);
                int level = DataCodec.readInt(msg);
                int rights = DataCodec.readInt(msg);
                int vipCount = DataCodec.readInt(msg);
                handler.onLoginSuccess(displayName, baseCount, money, extraCount, reserved, profileComplete, activated, firstText, secondText, thirdText, level, rights, vipCount);
                return;
            }

            case 108: {
                // The leading int is read and discarded; only the nick is used.
                DataCodec.readInt(msg);
                String nick = DataCodec.readString(msg);
                handler.showCommentNotice(nick);
                return;
            }

            case 10066: {
                // A blocked notice with no payload.
                handler.showBlocked();
                return;
            }

            default:
                // Unknown ids read nothing and leave the rest of the packet unread.
                break;
        }
    }

    public final void open() {
        handler.onConnectFailed();
    }

    public final void close() {
        handler.onConnectionClosed();
    }

    private static MemberProfile readProfile(Packet msg) {
        // The profile is 45 fields in fixed wire order, so every read here must stay in place.
        // Only statusText goes through maskProfanity; every other string is stored as received.
        MemberProfile profile = new MemberProfile();

        profile.name = DataCodec.readString(msg);
        profile.phone = DataCodec.readString(msg);
        profile.email = DataCodec.readString(msg);
        profile.birthDate = DataCodec.readDateTime(msg);
        profile.genderIdx = DataCodec.readInt(msg);
        profile.aboutYourself = DataCodec.readString(msg);
        profile.interests = DataCodec.readByteArray(msg);
        profile.hobbies = DataCodec.readByteArray(msg);
        profile.work = DataCodec.readInt(msg);
        profile.religion = DataCodec.readInt(msg);
        profile.housing = DataCodec.readInt(msg);
        profile.vehicle = DataCodec.readInt(msg);
        profile.income = DataCodec.readInt(msg);
        profile.marital = DataCodec.readInt(msg);

        profile.interest = DataCodec.readString(msg);
        profile.lookingFor = DataCodec.readString(msg);
        profile.partnerGender = DataCodec.readInt(msg);
        profile.minAge = DataCodec.readInt(msg);
        profile.maxAge = DataCodec.readInt(msg);
        profile.partnerInterestText = DataCodec.readString(msg);
        profile.partnerLookingFor = DataCodec.readString(msg);
        profile.partnerInterest = DataCodec.readInt(msg);
        profile.partnerHobby = DataCodec.readInt(msg);
        profile.partnerVehicle = DataCodec.readInt(msg);
        profile.partnerIncome = DataCodec.readInt(msg);
        profile.partnerHousing = DataCodec.readInt(msg);
        profile.partnerReligion = DataCodec.readInt(msg);
        profile.partnerClass = DataCodec.readInt(msg);
        profile.partnerMarital = DataCodec.readInt(msg);
        profile.profilePrice = DataCodec.readInt(msg);
        profile.albumPrice = DataCodec.readLong(msg);
        profile.points = DataCodec.readLong(msg);
        profile.statusText = TextFilter.maskProfanity(DataCodec.readString(msg));
        profile.level = DataCodec.readInt(msg);
        profile.ageYears = DataCodec.readLong(msg);
        profile.heightCm = DataCodec.readInt(msg);
        profile.weight = DataCodec.readInt(msg);
        profile.didYouAnswer = DataCodec.readInt(msg);
        profile.partnerWork = DataCodec.readInt(msg);
        profile.vipCount = DataCodec.readInt(msg);
        profile.slot = DataCodec.readInt(msg);
        profile.language = DataCodec.readString(msg);
        profile.about = DataCodec.readString(msg);
        profile.hobby = DataCodec.readString(msg);
        profile.pet = DataCodec.readString(msg);

        return profile;
    }

    private static CommentEntry[] readEntries(Packet msg) {
        // A comment list is a count n, then n records of text, date/time and author, then n longs
        // holding the timestamps. Because the timestamps come after all the records, a second pass
        // is needed. The display line is author(code/level): text; author A with code 5, level 3
        // and text hi gives "A(5/3): hi".
        CommentEntry[] entries = new CommentEntry[DataCodec.readInt(msg)];
        for(int i = 0; i < entries.length; i++) {
            String text = DataCodec.readString(msg);
            DateTime date = DataCodec.readDateTime(msg);
            String author = DataCodec.readString(msg);
            entries[i] = new CommentEntry();
            entries[i].name = author + '(' + date.getCode() + '/' + date.getLevel() + "): " + text;
        }
        for(int i = 0; i < entries.length; i++) {
            entries[i].timestamp = DataCodec.readLong(msg);
        }
        return entries;
    }

    /**
     * Every case except 197, and except ids with no case, calls this handler.
     */
    public ProtocolHandler handler;
}
