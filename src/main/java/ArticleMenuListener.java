import java.util.Vector;

final class ArticleMenuListener implements Listener, CommandListener2 {

    ArticleMenuListener(ChatCanvas chatCanvas) {
    }

    public final void onEvent(Widget2 widget) {
        if(widget instanceof ListItemWidget) {
            url = ((ListItemWidget)widget).text;
            int spacePos;
            if((spacePos = url.indexOf(" ")) != -1)
                url = url.substring(0, spacePos);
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
            if(ChatCanvas.instance.hasScreen(url)) {
                ChatCanvas.instance.selectByName(url);
                return;
            }
            ChatCanvas.openChatRoom(url, url);
            return;
        }
        if(label.equals(LocalizedStrings.getViewProfileLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.sendString(url);
            return;
        }
        if(label.equals(LocalizedStrings.getViewPhotoAlbumLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.sendStringCode(url, 0);
            return;
        }
        if(label.equals(LocalizedStrings.getViewBlogLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.sendStringLevel(url, 0);
            return;
        }
    }

    private String url;
}
