import java.util.Vector;

public abstract interface ProtocolHandler
{
  public abstract void setConnected(boolean success);

  public abstract void setLoading(boolean success);

  public abstract void showOwnProfile(MemberProfile profile);

  public abstract void showFileList(String[] ips, int[] ports);

  public abstract void refresh();

  public abstract void setProgress(int checksum);

  public abstract void setGroupList(ContactList groups);

  public abstract void showGuestbookPage(String nick, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void setContacts(Vector updates);

  public abstract void showMemberProfile(String nick, MemberProfile profile);

  public abstract void showProfile(String displayName, int baseCount, long money, int extraCount, int reserved, boolean connected, boolean agreed, String firstText, String secondText, String thirdText, int level, int flags, int retryCount);

  public abstract void showStatus(String nick);

  public abstract void setGroups(Vector profiles);

  public abstract void setOnlineList(Vector rooms);

  public abstract void setPendingList(Vector rooms);

  public abstract void showTitle(String nick);

  public abstract void showNotice(String nick, int status);

  public abstract void showSearchResult(String sender, String text, int level, int vip);

  public abstract void addContact(UserProfile buddy);

  public abstract void showText(String nick, String statusText);

  public abstract void showPair(String nick, String statusText);

  public abstract void showDialog(String roomId, String nick);

  public abstract void showWarning(String roomId, String nick);

  public abstract void showInfo(String roomId, String nick);

  public abstract void showPrompt(String from, String roomId, String text, int level, int vip);

  public abstract void showConfirm(String roomId, String roomTitle, String inviter);

  public abstract void showAlert(String roomId, String roomTitle);

  public abstract void clearScreen();

  public abstract void showCards(int pageCount, int pageIndex, UserCard[] cards, long listId, int listType);

  public abstract void showHint(String nick);

  public abstract void setCount(String fileKey, int busy);

  public abstract void showLabel(String fileKey);

  public abstract void showTriple(String fileKey, String itemId, String action);

  public abstract void showItem(String streamId, int size, int chunkSize, String tag);

  public abstract void saveData(String streamId, boolean last, byte[] data);

  public abstract void showEntry(String nick, String streamId);

  public abstract void resetView();

  public abstract void startTimer();

  public abstract void showAlbumPage(String nick, int pageCount, int pageIndex, AlbumPhoto[] photos);

  public abstract void showTimed(String streamId, String description, long photoId);

  public abstract void updateTimes(long ticket, long cost, int size);

  public abstract void showPhotoComments(long photoId, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void unlock();

  public abstract void lock();

  public abstract void showLong(String label, long amount);

  public abstract void setRange(long balance, long price);

  public abstract void finish();

  public abstract void showPairLabel(String title, String url);

  public abstract void showBlogEntries(String nick, int pageCount, int pageIndex, BlogListEntry[] entries);

  public abstract void openBlogEntry(long entryId, String owner, String subject, String body, int category, byte[] image, String caption);

  public abstract void showEntryComments(String owner, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void showMarker(String text);

  public abstract void onBlogEntryNotice(String nick, long entryId);

  public abstract void onPhotoNotice(String nick, long photoId);

  public abstract void showSubset(String nick, int level, int kind);

  public abstract void showTable(String[][] rows, String[] headers);

  public abstract void setEnabled(boolean ok);

  public abstract void setMode(int price);

  public abstract void showItems(ShopItem[] items, int offset, int total);

  public abstract void showNamedItems(String nick, ShopItem[] items, int offset, int total);

  public abstract void setFlag(boolean success, String itemName);

  public abstract void showTransfer(String seller, String itemName, long inviteId, long offerPrice, long shopPrice, String description);

  public abstract void showToggle(String nick, String itemName, boolean bought);

  public abstract void playSound(byte[] script);

  public abstract void showMixed(String nick, int status, String description, String title);

  public abstract void showKey(String nick);

  public abstract void showStrings(String roomId, String[] members);
}
