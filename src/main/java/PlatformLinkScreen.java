/*
 * Shows a label with a download link and a close link; choosing download asks the platform to open
 * the stored URL.
 */
import javax.microedition.io.ConnectionNotFoundException;

final class PlatformLinkScreen extends FormScreen implements Listener {
    private String url;
    private ListItemWidget openButton;

    public PlatformLinkScreen(ChatCanvas canvas, String label, String link) {
        this.url = link;
        this.title = "Download ";
        ComponentFactory.createLabel(this, label, -1, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        ComponentFactory.createEmptySpacer(this, -1);
        this.openButton = ComponentFactory.createLink(this, LocalizedStrings.getDownloadLabel(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        ComponentFactory.createLink(this, LocalizedStrings.getCloseLabel(), -1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
        this.focusWidget(this.openButton);
    }

    /**
     * Any event closes the screen except a failed open, which reports not found and leaves the
     * screen up; a successful request clears the canvas dirty flag before closing.
     */
    public final void onEvent(Widget w) {
        if (w.equals(this.openButton)) {
            try {
                T50MMidlet.instance.platformRequest(this.url);
            } catch (ConnectionNotFoundException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getNotFoundMessage());
                return;
            }

            ChatCanvas.instance.dirty = false;
        }

        ChatCanvas.instance.closeScreen(this);
    }
}
