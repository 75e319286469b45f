/*
 * Declares the event callbacks an implementation must provide, one method per kind of event, with
 * values already decoded into strings, numbers, arrays and objects such as ContactList and
 * UserProfile. The interface holds no state and sets no call order. Paged results share a page
 * count, a page index and an array for that page, and transfers are tied together by a file key or
 * stream id across start, chunk and finish calls.
 */
import java.util.Vector;

/**
 * Every method is abstract, so an implementing class must define all of them, even for events it
 * ignores.
 */
public abstract interface ProtocolHandler
{
  public abstract void onLoginResult(boolean success);

  public abstract void onRegisterResult(boolean success);

  public abstract void showOwnProfile(MemberProfile profile);

  public abstract void saveServerList(String[] ips, int[] ports);

  public abstract void refresh();

  public abstract void saveProfileChecksum(int checksum);

  public abstract void setGroupList(ContactList groups);

  /**
   * The same pageCount and pageIndex pair describes which page an array holds in the search,
   * album, photo comment, blog and entry comment callbacks.
   */
  public abstract void showGuestbookPage(String nick, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void updateBuddies(Vector updates);

  public abstract void showMemberProfile(String nick, MemberProfile profile);

  public abstract void onLoginSuccess(String displayName, int baseCount, long money, int extraCount, int reserved, boolean profileComplete, boolean activated, String firstText, String secondText, String thirdText, int level, int rights, int vipCount);

  public abstract void showFriendRequest(String nick);

  public abstract void setDatingList(Vector profiles);

  public abstract void setUserRooms(Vector rooms);

  public abstract void setVipRooms(Vector rooms);

  public abstract void removeFromCommunity(String nick);

  public abstract void onBuddyPresence(String nick, int status);

  public abstract void showPrivateMessage(String sender, String text, int level, int vip);

  public abstract void updateBuddy(UserProfile buddy);

  public abstract void setCommunityStatusText(String nick, String statusText);

  public abstract void setBuddyStatusText(String nick, String statusText);

  public abstract void onRoomJoin(String roomId, String nick);

  public abstract void onRoomJoinDenied(String roomId, String nick);

  public abstract void onRoomLeave(String roomId, String nick);

  public abstract void showRoomMessage(String from, String roomId, String text, int level, int vip);

  public abstract void showRoomInvite(String roomId, String roomTitle, String inviter);

  public abstract void onRoomJoined(String roomId, String roomTitle);

  public abstract void showBlocked();

  public abstract void showSearchPage(int pageCount, int pageIndex, UserCard[] cards, long listId, int listType);

  public abstract void showCommentNotice(String nick);

  /**
   * Upload calls share fileKey: a start, an acknowledgement per chunk, then a done call that
   * carries the resulting item id.
   */
  public abstract void onUploadStart(String fileKey, int busy);

  public abstract void onUploadChunkAck(String fileKey);

  public abstract void onUploadDone(String fileKey, String itemId, String action);

  /**
   * A download is announced with its size and chunk size, then delivered through chunk calls for
   * the same streamId, with the last flag marking the final one.
   */
  public abstract void onDownloadOffer(String streamId, int size, int chunkSize, String tag);

  public abstract void onDownloadChunk(String streamId, boolean last, byte[] data);

  public abstract void showDownloadedAvatar(String nick, String streamId);

  public abstract void onConnectFailed();

  public abstract void onConnectionClosed();

  public abstract void showAlbumPage(String nick, int pageCount, int pageIndex, AlbumPhoto[] photos);

  public abstract void showFullPhoto(String streamId, String description, long photoId);

  public abstract void onTransferCost(long ticket, long cost, int size);

  public abstract void showPhotoComments(long photoId, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void dismissPopup();

  public abstract void onNotEnoughMoney();

  public abstract void askPayment(String label, long amount);

  public abstract void onMoneyCharged(long balance, long price);

  public abstract void onNotActivated();

  public abstract void showDownloadLink(String title, String url);

  public abstract void showBlogEntries(String nick, int pageCount, int pageIndex, BlogListEntry[] entries);

  public abstract void openBlogEntry(long entryId, String owner, String subject, String body, int category, byte[] image, String caption);

  public abstract void showEntryComments(String owner, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void showServerMessage(String text);

  public abstract void onBlogEntryNotice(String nick, long entryId);

  public abstract void onPhotoNotice(String nick, long photoId);

  public abstract void onLevelReached(String nick, int level, int kind);

  public abstract void showTable(String[][] rows, String[] headers);

  public abstract void showRequestResult(boolean ok);

  public abstract void onAlbumUploadPrice(int price);

  public abstract void showShopItems(ShopItem[] items, int offset, int total);

  public abstract void showUserItems(String nick, ShopItem[] items, int offset, int total);

  public abstract void onBuyResult(boolean success, String itemName);

  public abstract void onBuyInvite(String seller, String itemName, long inviteId, long offerPrice, long shopPrice, String description);

  public abstract void onBuyDone(String nick, String itemName, boolean bought);

  public abstract void runServerScript(byte[] script);

  public abstract void onFriendAccepted(String nick, int status, String description, String title);

  public abstract void onFriendRefused(String nick);

  public abstract void showRoomMembers(String roomId, String[] members);
}
