/*
 * Shows one page of a member's photo album and turns taps on it into server requests. For the
 * owner, the constructor first builds upload and own-album links. It then builds each AlbumPhoto
 * row: a 48x48 thumbnail, a title, three links and a report or delete button. Next and previous
 * page links follow, and the constructor focuses the first focusable widget or closes the screen.
 * onEvent matches the tapped widget against these fields and against the per-row arrays, which
 * stay aligned by index with the records. openCamera and openFilePicker start the two upload
 * sources, each with an action bound to this screen.
 */
import javax.microedition.lcdui.Image;

public final class PhotoAlbumScreen extends FormScreen implements Listener, MenuListener {

    private ListItemWidget captureButton;
    private ListItemWidget galleryButton;
    private ListItemWidget myImagesButton;
    private ScrollingLabel[] titleLabels;
    private ListItemWidget[] commentButtons;
    private ListItemWidget[] fullsizeButtons;
    private ListItemWidget[] inviteButtons;
    private ButtonItem[] actionButtons;
    /**
     * Records which upload link was used last: 0 for capture, 1 for the memory card.
     */
    int selected;
    /**
     * Records of this page; row i of every per-row widget array refers to members[i].
     */
    private AlbumPhoto[] members;
    private final PhotoPanel[] avatars;
    private ListItemWidget nextButton;
    private ListItemWidget prevButton;
    /**
     * Zero-based index of the page shown; the next and previous links request pageIndex plus or
     * minus one.
     */
    private int pageIndex;
    /**
     * Album owner, compared with StatusFlags.userName to decide on the owner links and on delete
     * versus report.
     */
    String nick;

    public PhotoAlbumScreen(String nick, int pageCount, int pageIndex, AlbumPhoto[] records) {
        this.title = new StringBuffer(String.valueOf(LocalizedStrings.getPhotoAlbumLabel())).append(" ").append(nick).toString();
        this.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BackToListAction(this));
        // Only the logged-in user's own album gets the upload links. For other albums
        // captureButton, galleryButton and myImagesButton stay null, so the equals tests on them
        // in onEvent never match.
        if (nick.equals(StatusFlags.userName)) {
            this.captureButton = ComponentFactory.createLink(this, LocalizedStrings.getCaptureShareLabel(), -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth);
            this.galleryButton = ComponentFactory.createLink(this, LocalizedStrings.getShareFromCardLabel(), -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth);
            ComponentFactory.createEmptySpacer(this, -1);
            this.myImagesButton = ComponentFactory.createLink(this, LocalizedStrings.getViewMyImagesLabel(), -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth);
            this.focusWidget(this.captureButton);
        }

        // The menu is offered only when the flags allow nick locking; onCommand handles its Lock
        // Nick entry.
        if (StatusFlags.canLockNick()) {
            this.leftCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new LockNickMenuAction(this));
        }

        this.pageIndex = pageIndex;
        this.members = records;
        this.nick = nick;
        int count = records.length;
        this.avatars = new PhotoPanel[count];
        this.titleLabels = new ScrollingLabel[count];
        this.commentButtons = new ListItemWidget[count];
        this.fullsizeButtons = new ListItemWidget[count];
        this.inviteButtons = new ListItemWidget[count];
        this.actionButtons = new ButtonItem[count];
        ComponentFactory.createSpacer(this, -1);

        for (int i = 0; i < count; ++i) {
            // Each row is laid out twice from the same top: first the thumbnail at x 3, then the
            // text column 50 pixels in from the left margin.
            int rowTop = this.cursorY;
            this.avatars[i] = new PhotoPanel();
            this.avatars[i].setSize(48, 48);
            this.avatars[i].setPosition(3, this.cursorY);
            this.avatars[i].setTileSize(48, 48);
            this.avatars[i].tag = -1;
            // A missing thumbnail, or one that fails to decode, leaves the panel without an image.
            if (records[i].thumbnail != null) {
                try {
                    this.avatars[i].setTiledImage(Image.createImage(records[i].thumbnail, 0, records[i].thumbnail.length));
                } catch (Exception e) {}
            }

            this.addWidget(this.avatars[i]);
            // The text column starts at the top of the row, beside the avatar.
            this.cursorY = rowTop;
            // The title is the screen width minus 57 wide, which leaves room for the thumbnail
            // column.
            this.titleLabels[i] = new ScrollingLabel(records[i].title, this.leftMargin + 50, this.cursorY, Screen.screenWidth - 57, ChatCanvas.fontHeight + 2);
            this.titleLabels[i].tag = -1;
            this.addWidget(this.titleLabels[i]);
            this.fullsizeButtons[i] = ComponentFactory.createLink(this, LocalizedStrings.getViewFullsizeLabel(), -1, this, this.leftMargin + 50, this.cursorY, this.contentWidth);
            this.commentButtons[i] = ComponentFactory.createLink(this, new StringBuffer(String.valueOf(LocalizedStrings.getCommentsLabel())).append(records[i].commentCount).toString(), -1, this, this.leftMargin + 50, this.cursorY, this.contentWidth);
            this.inviteButtons[i] = ComponentFactory.createLink(this, LocalizedStrings.getInviteFriendViewLabel(), -1, this, this.leftMargin + 50, this.cursorY, this.contentWidth);
            // Other members' photos get Report unless the user may delete photos; the owner and
            // users with delete rights get Delete. onEvent repeats this same test to choose the
            // request.
            if (!nick.equals(StatusFlags.userName) && !StatusFlags.canDeletePhotos()) {
                // The button sits 4 pixels under the thumbnail and is as wide as the thumbnail.
                this.actionButtons[i] = ComponentFactory.createButton(this, LocalizedStrings.getReportLabel(), -1, this, this.leftMargin, this.avatars[i].y + this.avatars[i].height + 4, this.avatars[i].width);
            } else {
                this.actionButtons[i] = ComponentFactory.createButton(this, LocalizedStrings.getDeleteLabel(), -1, this, this.leftMargin, this.avatars[i].y + this.avatars[i].height + 4, this.avatars[i].width);
            }

            int buttonBottom = this.actionButtons[i].y + this.actionButtons[i].height;
            int linkBottom = this.inviteButtons[i].y + this.inviteButtons[i].height;
            // The next row starts 5 pixels below whichever ends lower, the button or the last
            // link. For example, a button bottom of 110 and a link bottom of 96 give 115.
            this.cursorY = (buttonBottom > linkBottom ? buttonBottom : linkBottom) + 5;
            ComponentFactory.createEmptySpacer(this, -1);
        }

        // pageCount is a count, so the last page index is pageCount - 1; with 3 pages, index 2
        // gets no next link.
        if (pageIndex < pageCount - 1) {
            this.nextButton = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth);
        }

        if (pageIndex > 0) {
            this.prevButton = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth);
        }

        Widget firstFocusable = null;

        // Scans for the first focusable widget; running past the end throws and stops the scan.
        try {
            for (int i = 0; !(firstFocusable = (Widget) this.items.elementAt(i)).focusable; ++i) {
                ;
            }
        } catch (Exception e) {}

        // If the scan runs off the end, firstFocusable holds the last widget, which is not
        // focusable, so the screen closes. With no widgets at all it stays null and the screen
        // also closes.
        if (firstFocusable != null && firstFocusable.focusable) {
            this.focusWidget(firstFocusable);
            this.relayout();
        } else {
            ChatCanvas.instance.closeScreen(this);
        }
    }

    public final void onEvent(Widget widget) {
        // The upload links only ask the server to start an upload and show the wait indicator; the
        // chosen source is kept in selected.
        if (widget.equals(this.captureButton)) {
            System.out.println("foto qqqqqqqqq");
            RequestSender.requestUploadFoto();
            this.selected = 0;
            ChatCanvas.showWaiting();
        } else if (widget.equals(this.galleryButton)) {
            RequestSender.requestUploadFoto();
            this.selected = 1;
            ChatCanvas.showWaiting();
        } else if (widget.equals(this.myImagesButton)) {
            RequestSender.requestAlbum(StatusFlags.userName, 0);
            ChatCanvas.showWaiting();
        } else if (widget.equals(this.nextButton)) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(this.nick, this.pageIndex + 1);
        } else if (widget.equals(this.prevButton)) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(this.nick, this.pageIndex - 1);
        }

        if (this.fullsizeButtons != null) {
            // Rows are matched by index i, which also picks members[i] for the request.
            for (int i = 0; i < this.fullsizeButtons.length; ++i) {
                if (widget.equals(this.fullsizeButtons[i])) {
                    ChatCanvas.showWaiting();
                    RequestSender.requestFullPhoto(this.members[i].photoId);
                } else if (widget.equals(this.commentButtons[i])) {
                    ChatCanvas.showWaiting();
                    boolean found = false;

                    // Reuse an already open screen for this photo if there is one.
                    for (int j = 0; j < ChatCanvas.instance.screens.size(); ++j) {
                        Screen screen;
                        PhotoScreen photoScreen;
                        // The loop does not stop at a match, so if several open screens share the
                        // photo id, the last one ends up active.
                        if ((screen = (Screen) ChatCanvas.instance.screens.elementAt(j)) instanceof PhotoScreen
                                && (photoScreen = (PhotoScreen) screen).entryId == this.members[i].photoId) {
                            ChatCanvas.instance.setActiveScreen(photoScreen);
                            found = true;
                        }
                    }

                    if (!found) {
                        PhotoScreen newScreen;
                        (newScreen = new PhotoScreen(this.avatars[i].getImage(), this.titleLabels[i].getText())).ownerName = this.nick;
                        newScreen.entryId = this.members[i].photoId;
                        ChatCanvas.instance.addScreen(newScreen);
                        ChatCanvas.instance.scrollToLast();
                    }

                    // Comments are asked for from page 0, whether the screen was reused or newly
                    // created.
                    RequestSender.requestPhotoComments(this.members[i].photoId, 0);
                } else if (widget.equals(this.inviteButtons[i])) {
                    // The input screen is created with the string Hunifoto: followed by the photo
                    // id, for example "Hunifoto:1234".
                    TextInputScreen inputScreen = new TextInputScreen(new StringBuffer("Hunifoto:").append(this.members[i].photoId).toString());
                    ChatCanvas.instance.addScreen(inputScreen);
                    ChatCanvas.instance.scrollToLast();
                } else if (widget.equals(this.actionButtons[i])) {
                    if (!this.nick.equals(StatusFlags.userName) && !StatusFlags.canDeletePhotos()) {
                        // Every report sent from this screen uses reason 0.
                        RequestSender.reportPhoto(this.nick, this.members[i].photoId, 0);
                        ChatCanvas.instance.showMessage(LocalizedStrings.getReportedPhotoMessage());
                    } else {
                        // The row's six widgets are removed right after the request, without
                        // waiting for the server. The array entries stay in place, so the indices
                        // of the other rows remain valid.
                        RequestSender.deletePhoto(this.nick, this.members[i].photoId);
                        this.removeWidget(this.titleLabels[i]);
                        this.removeWidget(this.commentButtons[i]);
                        this.removeWidget(this.fullsizeButtons[i]);
                        this.removeWidget(this.inviteButtons[i]);
                        this.removeWidget(this.actionButtons[i]);
                        this.removeWidget(this.avatars[i]);
                        // Focus is found again the same way as in the constructor; if no focusable
                        // widget is left, the album closes.
                        Widget firstFocusable = null;

                        try {
                            for (int k = 0; !(firstFocusable = (Widget) this.items.elementAt(k)).focusable; ++k) {
                                ;
                            }
                        } catch (Exception e) {}

                        if (firstFocusable != null && firstFocusable.focusable) {
                            this.focusWidget(firstFocusable);
                            this.relayout();
                        } else {
                            ChatCanvas.instance.closeScreen(this);
                        }
                    }
                }
            }

        }
    }

    public final void openFilePicker() {
        // The listener is set before show so that the chosen file is reported to this screen.
        FileBrowser.getInstance().listener = new ChooseFileAction(this);
        FileBrowser.getInstance().show();
    }

    public final void openCamera() {
        // onCapture is set before the camera starts, so the capture goes to a PhotoShareAction
        // bound to this screen.
        CameraCanvas.instance().onCapture = new PhotoShareAction(this);
        CameraCanvas.instance().startCamera();
    }

    /**
     * Only Lock Nick is recognized, and it asks for confirmation before SendNickAction runs.
     */
    public final void onCommand(String command) {
        if (command.equals("Lock Nick")) {
            ChatCanvas.instance.showAction(new StringBuffer("Nick=\"").append(this.nick).append("\".Sure?").toString(), new SendNickAction(this));
        }

    }
}
