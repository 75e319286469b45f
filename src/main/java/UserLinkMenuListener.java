/*
 * A four-option menu is offered for the user named by a tapped list item, and the chosen option is
 * then carried out. onEvent stores the item text up to its first space as the user name. onCommand
 * is called later with the chosen label, matches it against the localized labels and works on that
 * stored name. Each profile, album or blog request first shows the waiting indicator, and album
 * and blog requests start at page 0.
 */
import java.util.Vector;

final class UserLinkMenuListener implements Listener, MenuListener {

    UserLinkMenuListener(ChatCanvas chatCanvas) {
    }

    public final void onEvent(Widget widget) {
        if(widget instanceof ListItemWidget) {
            userName = ((ListItemWidget)widget).text;
            int spacePos;
            // Only the part before the first space is kept as the name; text "user1 2" gives
            // "user1".
            if((spacePos = userName.indexOf(" ")) != -1)
                userName = userName.substring(0, spacePos);
            Vector options = new Vector();
            options.addElement(LocalizedStrings.getChatLabel());
            options.addElement(LocalizedStrings.getViewProfileLabel());
            options.addElement(LocalizedStrings.getViewBlogLabel());
            options.addElement(LocalizedStrings.getViewPhotoAlbumLabel());
            ChatCanvas.instance.showMenu(options, 2, this);

        }
    }

    public final void onCommand(String label) {
        if(label.equals(LocalizedStrings.getChatLabel())) {
            // An open screen with this name is selected instead of opening a second chat room for
            // it.
            if(ChatCanvas.instance.hasScreen(userName)) {
                ChatCanvas.instance.selectByName(userName);
                return;
            }
            ChatCanvas.openChatRoom(userName, userName);
            return;
        }
        if(label.equals(LocalizedStrings.getViewProfileLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestProfile(userName);
            return;
        }
        if(label.equals(LocalizedStrings.getViewPhotoAlbumLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(userName, 0);
            return;
        }
        if(label.equals(LocalizedStrings.getViewBlogLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(userName, 0);
            return;
        }
    }

    private String userName;
}
