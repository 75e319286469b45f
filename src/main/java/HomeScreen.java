import java.util.Vector;

// The home menu shown after login: one link per part of the application.
public final class HomeScreen extends FormScreen implements Listener, MenuListener {
    // "Lock Nick" for moderators (permission bit 32), added by ChatCanvas.onLoginSuccess
    public ListItemWidget lockNickButton;
    // one-shot notice of new messages; ShiftItemsAction removes it once followed
    public ListItemWidget newMessagesLink;

    private ListItemWidget profileLink;
    private ListItemWidget datingLink;
    private ListItemWidget albumLink;
    private ListItemWidget vipLink;
    private ListItemWidget friendsLink;
    private ListItemWidget nearbyLink;
    private ListItemWidget shopLink;
    private ListItemWidget moreLink;
    private ListItemWidget settingsLink;
    private ListItemWidget exitLink;
    private ListItemWidget activateLink;
    private ListItemWidget logoutLink;

    public HomeScreen() {
        this.title = LocalizedStrings.getMainMenuLabel();
        this.leftCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new OpenMenuAction(this));
    }

    // count: new messages waiting; agreed: false while the account is not activated
    public final void buildMenu(int count, boolean agreed) {
        ComponentFactory.createLabel(this, StatusFlags.displayName, -1, this.leftMargin + 10, this.cursorY, this.contentWidth - 10);
        ComponentFactory.createEmptySpacer(this, -1);
        if (count > 0) {
            this.newMessagesLink = addLink(LocalizedStrings.getYouHavePrefix() + count + LocalizedStrings.getNewMessageSuffix());
        }
        this.profileLink = addLink(LocalizedStrings.getMyProfileLabel());
        this.datingLink = addLink(LocalizedStrings.getDatingLabel());
        this.albumLink = addLink(LocalizedStrings.getPhotoAlbumLabel());
        this.vipLink = addLink(LocalizedStrings.getChatWithVipPrompt());
        this.friendsLink = addLink(LocalizedStrings.getFriendListLabel());
        this.nearbyLink = addLink(LocalizedStrings.getNearbyFriendsLabel());
        this.shopLink = addLink(LocalizedStrings.getShopLabel());
        this.moreLink = addLink(LocalizedStrings.getMoreFunctionsLabel());
        this.settingsLink = addLink(LocalizedStrings.getSettingsLabel());
        this.exitLink = addLink(LocalizedStrings.getExitLabel());
        if (!agreed) {
            this.activateLink = addLink(LocalizedStrings.getActivateIdLabel());
        }
        this.logoutLink = addLink(LocalizedStrings.getLogoutLabel());
        this.focusWidget(this.newMessagesLink != null ? this.newMessagesLink : this.profileLink);
        this.relayout();
    }

    private ListItemWidget addLink(String text) {
        return ComponentFactory.createLink(this, text, -1, this, this.leftMargin + 10, this.cursorY, this.contentWidth - 10);
    }

    // the items of the "Menu" soft key
    public final Vector getMenuItems() {
        Vector items = new Vector();
        items.addElement(LocalizedStrings.getSettingsLabel());
        items.addElement(LocalizedStrings.getLogoutLabel());
        items.addElement(LocalizedStrings.getExitLabel());
        return items;
    }

    private Vector getMoreItems() {
        Vector items = new Vector();
        items.addElement(LocalizedStrings.getBlogLabel());
        items.addElement(LocalizedStrings.getCreateRoomLabel());
        items.addElement(LocalizedStrings.getAdvanceOptionsLabel());
        return items;
    }

    public final void onEvent(Widget widget) {
        ChatCanvas canvas = ChatCanvas.instance;
        if (widget.equals(this.newMessagesLink)) {
            canvas.openOwnProfile();
            new ShiftItemsAction(this).execute();
            this.newMessagesLink = null;
        } else if (widget.equals(this.profileLink)) {
            canvas.openOwnProfile();
        } else if (widget.equals(this.datingLink) || widget.equals(this.vipLink)) {
            canvas.showCommunity();
        } else if (widget.equals(this.albumLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(StatusFlags.userName, 0);
        } else if (widget.equals(this.friendsLink)) {
            canvas.showBuddyScreen();
        } else if (widget.equals(this.nearbyLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestNearbyFriends(0);
        } else if (widget.equals(this.shopLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestShopItems(0);
        } else if (widget.equals(this.moreLink)) {
            canvas.showMenu(getMoreItems(), 2, this);
        } else if (widget.equals(this.settingsLink)) {
            onCommand(LocalizedStrings.getSettingsLabel());
        } else if (widget.equals(this.exitLink)) {
            canvas.stop();
        } else if (widget.equals(this.activateLink)) {
            new OwnProfileOpenAction(canvas).execute();
        } else if (widget.equals(this.logoutLink)) {
            canvas.logout();
        } else if (widget.equals(this.lockNickButton)) {
            TextEntryScreen dialog = new TextEntryScreen("Lock Nick", "Nick:");
            dialog.setAction(new ConfirmNickAction(this, dialog));
            canvas.addScreen(dialog);
            canvas.scrollToLast();
        }
    }

    // a choice from the "Menu" or "More" pop-up
    public final void onCommand(String command) {
        ChatCanvas canvas = ChatCanvas.instance;
        if (command.equals(LocalizedStrings.getSettingsLabel())) {
            canvas.addScreen(new SettingsScreen());
            canvas.scrollToLast();
        } else if (command.equals(LocalizedStrings.getLogoutLabel())) {
            canvas.logout();
        } else if (command.equals(LocalizedStrings.getExitLabel())) {
            canvas.stop();
        } else if (command.equals(LocalizedStrings.getBlogLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(StatusFlags.userName, 0);
        } else if (command.equals(LocalizedStrings.getCreateRoomLabel())) {
            canvas.showCreateRoomForm();
        } else if (command.equals(LocalizedStrings.getAdvanceOptionsLabel())) {
            // the server's own page of further functions, asked for by name as a page's links do
            Packet request = new Packet(0, 0);
            DataCodec.writeInt(0, request);
            DataCodec.writeString("home", request);
            RequestSender.sendRawBytes(request.getBuffer().getBuffer());
        }
    }
}
