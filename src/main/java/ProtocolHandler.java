import java.util.Vector;

public abstract interface ProtocolHandler
{
  public abstract void setConnected(boolean connected);

  public abstract void setLoading(boolean loading);

  public abstract void showOwnProfile(MemberProfile profile);

  public abstract void showFileList(String[] names, int[] values);

  public abstract void refresh();

  public abstract void setProgress(int progress);

  public abstract void setGroupList(ContactList groups);

  public abstract void showGuestbookPage(String nick, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void setContacts(Vector contacts);

  public abstract void showMemberProfile(String nick, MemberProfile profile);

  public abstract void showProfile(String name, int kind, long time, int status, int level, boolean online, boolean visible, String title, String text, String extra, int count, int flags, int mode);

  public abstract void showStatus(String status);

  public abstract void setGroups(Vector groups);

  public abstract void setOnlineList(Vector online);

  public abstract void setPendingList(Vector pending);

  public abstract void showTitle(String title);

  public abstract void showNotice(String notice, int code);

  public abstract void showSearchResult(String name, String text, int start, int total);

  public abstract void addContact(UserProfile profile);

  public abstract void showText(String name, String text);

  public abstract void showPair(String name, String text);

  public abstract void showDialog(String title, String text);

  public abstract void showWarning(String title, String text);

  public abstract void showInfo(String title, String text);

  public abstract void showPrompt(String title, String text, String extra, int start, int total);

  public abstract void showConfirm(String title, String text, String extra);

  public abstract void showAlert(String title, String text);

  public abstract void clearScreen();

  public abstract void showCards(int start, int total, UserCard[] records, long time, int mode);

  public abstract void showHint(String hint);

  public abstract void setCount(String name, int count);

  public abstract void showLabel(String label);

  public abstract void showTriple(String name, String text, String extra);

  public abstract void showItem(String name, int start, int total, String text);

  public abstract void saveData(String name, boolean flag, byte[] data);

  public abstract void showEntry(String name, String text);

  public abstract void resetView();

  public abstract void startTimer();

  public abstract void showAlbumPage(String nick, int pageCount, int pageIndex, AlbumPhoto[] photos);

  public abstract void showTimed(String name, String text, long time);

  public abstract void updateTimes(long start, long end, int mode);

  public abstract void showPhotoComments(long photoId, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void unlock();

  public abstract void lock();

  public abstract void showLong(String name, long value);

  public abstract void setRange(long start, long end);

  public abstract void finish();

  public abstract void showPairLabel(String name, String text);

  public abstract void showBlogEntries(String name, int start, int total, BlogListEntry[] bookmarks);

  public abstract void openBlogEntry(long id, String name, String title, String text, int size, byte[] data, String extra);

  public abstract void showEntryComments(String owner, int pageCount, int pageIndex, CommentEntry[] comments);

  public abstract void showMarker(String marker);

  public abstract void onBlogEntryNotice(String nick, long entryId);

  public abstract void onPhotoNotice(String nick, long photoId);

  public abstract void showSubset(String name, int start, int total);

  public abstract void showTable(String[][] rows, String[] headers);

  public abstract void setEnabled(boolean enabled);

  public abstract void setMode(int mode);

  public abstract void showItems(ShopItem[] files, int start, int total);

  public abstract void showNamedItems(String name, ShopItem[] files, int start, int total);

  public abstract void setFlag(boolean flag, String text);

  public abstract void showTransfer(String name, String text, long first, long second, long third, String extra);

  public abstract void showToggle(String name, String text, boolean flag);

  public abstract void playSound(byte[] data);

  public abstract void showMixed(String name, int value, String text, String extra);

  public abstract void showKey(String key);

  public abstract void showStrings(String name, String[] values);
}
