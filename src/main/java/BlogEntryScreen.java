/**
 * Screen showing individual blog entries with navigation and interaction options
 */
public final class BlogEntryScreen extends FormScreen implements Listener {
    
    // Core state
    private ListItemWidget writeButton;
    
    /**
     * Title links, one per entry; index ei here matches entries[ei], which onEvent relies on to
     * pick the entry to open.
     */
    private ListItemWidget[] entryButtons;
    /**
     * Stays null unless StatusFlags.canDeleteBlogEntries() is true; when set, it parallels
     * entryButtons and entries index for index.
     */
    private ListItemWidget[] deleteButtons;
    public String ownerName;
    private int pageIndex;
    private BlogListEntry[] entries;
    
    // Navigation buttons
    private ListItemWidget nextButton;
    private ListItemWidget prevButton;
    /**
     * Overwritten for each entry that has text, so it holds only the last "more" link created, or
     * null if no entry has text.
     */
    private ListItemWidget moreButton;

    /**
     * Constructor: builds the entry display screen
     */
    public BlogEntryScreen(String user, int pageCount, int pageIndex, BlogListEntry[] entries) {
        title = user + " - Blog Entries";
        this.ownerName = user;
        this.pageIndex = pageIndex;
        this.entries = entries;
        
        // Setup close button
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BlogEntriesCloseAction(this));
        

        // The compose link appears only when the blog shown belongs to the logged-in user.
        if (user.equals(StatusFlags.userName)) {
            writeButton = ComponentFactory.createLink(this, LocalizedStrings.getComposeBlogLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
            writeButton.color = 0xF00000;
        }
        
        // User blog entries section
        if (entries.length > 0) {
            ComponentFactory.createEmptySpacer(this, -1);
            entryButtons = new ListItemWidget[entries.length];
            
            if (StatusFlags.canDeleteBlogEntries()) {
                deleteButtons = new ListItemWidget[entries.length];
            }
            
            // Each entry gets its title link, then its delete link when deletion is allowed, then
            // its text block if it has one.
            for (int ei = 0; ei < entries.length; ei++) {
                entryButtons[ei] = ComponentFactory.createLink(this, entries[ei].title, -1, this, leftMargin + 15, cursorY, contentWidth - 15);
                
                // Add delete button
                if (deleteButtons != null) {
                    deleteButtons[ei] = ComponentFactory.createLink(this, LocalizedStrings.getDeleteLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
                }
                
                // Display the entry text when it has one
                if (!entries[ei].path.equals("")) {
                    // Entries with an empty path get only their title link, with no text view,
                    // "more" link or separator.
                    ComponentFactory.createSpacer(this, -1);
                    // Highlight the title
                	entryButtons[ei].color = 0x0099;
                    // Create content text area
                    MessageView msgView = new MessageView(leftMargin + 15, cursorY, contentWidth - 20, 40);
                    // A tag of -1 is passed the same way the factory calls here pass -1 to the
                    // widgets they create.
                    msgView.tag = -1;
                    addWidget(msgView);

                   // The x value right-aligns the label: leftMargin + contentWidth minus the
                   // label's pixel width minus 10.
                   moreButton = ComponentFactory.createLink(this, LocalizedStrings.getMoreLabel(), -1, this, leftMargin + contentWidth - TextUtil.stringWidth(LocalizedStrings.getMoreLabel()) - 10, cursorY, contentWidth);
                    
                    msgView.setText(entries[ei].path);
                    
                    // Add separator between entries
                    if (ei < entries.length - 1) {
                        // The separator and "other entries" label go between entries with text,
                        // never after the last entry.
                        ComponentFactory.createEmptySpacer(this, -1);
                        ScrollingLabel entriesLabel = ComponentFactory.createLabel(this, LocalizedStrings.getOtherEntriesLabel(), -1, leftMargin + 15, cursorY, contentWidth - 15);
                        entriesLabel.color = 0x990000;
                    }
                }
            }
        }
        
        // Pagination controls
        ComponentFactory.createEmptySpacer(this, -1);
        // Pages are zero-based, so with pageCount 3 and pageIndex 2 no next link is made, and with
        // pageIndex 0 no previous link is made.
        if (pageIndex < pageCount - 1) {
            nextButton = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        if (pageIndex > 0) {
            prevButton = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        
        // Set default focus
        if (writeButton != null) {
            // Focus prefers the compose link, then the first title link; with neither, the default
            // focus is left alone.
            focusWidget(writeButton);
        } else if (entryButtons != null) {
            focusWidget(entryButtons[0]);
        }
        
        // Runs once all widgets are added so the layout covers the whole screen.
        relayout();
    }

    /**
     * Unified event handler for all UI interactions
     */
    public final void onEvent(Widget source) {
        // Handle navigation
        if (source.equals(nextButton)) {
            // Asks for the neighbouring page of the same owner; this handler builds no screen
            // itself.
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(ownerName, pageIndex + 1);
        } else if (source.equals(prevButton)) {
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(ownerName, pageIndex - 1);
        } else if (source.equals(writeButton)) {
            // Open blog compose screen
            BlogComposeScreen composeScreen = new BlogComposeScreen();
            ChatCanvas.instance.addScreen(composeScreen);
            ChatCanvas.instance.scrollToLast();
        } else if (source.equals(moreButton)) {
            // Handle "more" action - open the first entry
            ChatCanvas.showWaiting();
            // The entry's size field is sent as its id, and comments are requested from offset 0.
            RequestSender.requestBlogEntry(entries[0].size);
            RequestSender.requestEntryComments(entries[0].size, 0);
        }
        
        // Handle entry selection
        if (entryButtons != null) {
            // Compares the source with every title link; the matching index selects which entry's
            // id is requested.
            for (int ei = 0; ei < entryButtons.length; ei++) {
                if (source.equals(entryButtons[ei])) {
                    ChatCanvas.showWaiting();
                    RequestSender.requestBlogEntry(entries[ei].size);
                    RequestSender.requestEntryComments(entries[ei].size, 0);
                }
            }
        }
        
        // Handle entry deletion
        if (deleteButtons != null) {
            for (int pi = 0; pi < deleteButtons.length; pi++) {
                if (source.equals(deleteButtons[pi])) {
                    // Send delete request
                    String user = ownerName;
                    long entryId = entries[pi].size;
                    // The packet carries the owner name and then the entry id, written in that
                    // order.
                    Packet msg = new Packet(184, 10);
                    DataCodec.writeString(user, msg);
                    DataCodec.writeLong(entryId, msg);
                    Network.send(msg);
                    
                    // Remove UI elements
                    removeWidget(deleteButtons[pi]);
                    // Only the widgets go; the arrays keep their length, so indexes for the other
                    // entries still match entries.
                    removeWidget(entryButtons[pi]);
                    
                    // Maintain focus if needed
                    if (focusIndex >= items.size()) {
                        // Runs only when removal left the focus index past the end of the widget
                        // list, and searches from the start for a focusable widget.
                        Widget focusTarget = null;
                        try {
                            // The loop has no bound: it stops at the first focusable widget, or
                            // when elementAt throws past the end, and the exception is swallowed.
                            for (int idx = 0;; idx++) {
                                focusTarget = (Widget) items.elementAt(idx);
                                if (focusTarget.focusable) break;
                            }
                        } catch (Exception e) {}
                        
                        // The check is repeated because after the exception focusTarget is the
                        // last widget tried, which is not focusable, or null if no widget is left.
                        if (focusTarget != null && focusTarget.focusable) {
                            focusWidget(focusTarget);
                            relayout();
                        } else {
                            // With no focusable widget left, the screen closes.
                            ChatCanvas.instance.closeScreen(this);
                        }
                    }
                    // Runs after every deletion, whether or not focus moved.
                    relayout();
                }
            }
        }
    }
}
