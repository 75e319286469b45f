/*
 * Shows a scrollable contact list built from a ContactList model of named groups of UserProfile
 * entries, with a header row per group followed by that group's contact rows. rebuildItems
 * flattens the model into the items vector of ContactListRow objects, copying profile fields into
 * row fields, and every change to selection, filter, collapse state or model contents ends either
 * in a rebuild or in a matching edit of both the model and items. Selection, scroll target and
 * first visible row are recomputed together on each move; tick eases scrollOffset toward
 * scrollTarget and paint draws from firstVisible. Key, tap and drag input, plus the context menu
 * answered in onCommand, all act on the selected row.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GroupListPanel extends Widget implements MenuListener {
    /**
     * Indexed directly by a contact row's width (the profile level), so levels must stay in 0..7;
     * entries whose image fails to load stay null.
     */
    public static Image[] statusIcons = new Image[8];
    /**
     * Indexed by a header row's width, so only 0 and 1 can be drawn.
     */
    private static Image[] groupStatusIcons = new Image[2];
    /**
     * Index 1 is drawn for a marked row and index 0 for an unmarked one in mark mode.
     */
    private static Image[] checkIcons = new Image[2];
    /**
     * When true, rebuildItems drops contact rows whose level is 0 or 2, so any level change must
     * trigger a rebuild instead of an in-place row edit.
     */
    public boolean filterActive;
    /**
     * While true, onKey consumes every key without acting and paint shows only the waiting
     * animation.
     */
    public boolean busy;
    private String filterText;
    /**
     * True only while setFilter holds non-empty text; filterText keeps its last value after the
     * filter is cleared.
     */
    private boolean filtering;
    /**
     * Scroll position, in pixels, that tick eases scrollOffset toward; it is set from the
     * selection or from dragging.
     */
    private int scrollTarget;
    private int scrollVelocity;
    /**
     * Low four bits carry the fractional part of scrolling between ticks.
     */
    private int scrollSpeed;
    /**
     * Pixel offset of the list content currently drawn, kept in 0..maxScroll by tick and onDrag.
     */
    private int scrollOffset;
    private int maxScroll;
    /**
     * Counts held-key events so onKeyHeld only acts on every fourth one.
     */
    private int keyRepeatCount;
    /**
     * Empty means no tooltip is drawn; otherwise it holds the truncated name shown as the
     * tooltip's first line.
     */
    private String tooltipText = "";
    private String[] tooltipLines;
    private int tooltipColor;
    /**
     * Pixel height of one list row, at least the height of the first status icon.
     */
    private int rowHeight;
    private final int lineHeight;
    /**
     * Index of the first row paint draws; it is recomputed on each selection move and derived from
     * scrollOffset while scrolling.
     */
    private int firstVisible;
    private int visibleCount;
    /**
     * Index into items of the selected row, or -1 when the list is empty.
     */
    private int selectedIndex;
    /**
     * Command styles assigned to fireCommand depending on the kind of the selected row.
     */
    private DataCodec plainStyle = new DataCodec(LocalizedStrings.getSelectLabel(), null);
    private DataCodec headerStyle = new DataCodec("", null);
    private DataCodec markedStyle = new DataCodec(LocalizedStrings.getMarkLabel(), null);
    private DataCodec inviteStyle = new DataCodec(LocalizedStrings.getJoinLabel(), null);
    /**
     * In mark mode, activating a contact toggles its mark instead of opening the menu, check boxes
     * are drawn and the tooltip is hidden.
     */
    private boolean markMode = false;
    public ContactList dataModel;
    /**
     * Flattened rows built by rebuildItems; a row with left 1 is a group header and left 0 is a
     * contact.
     */
    public Vector items;
    /**
     * Lines drawn centered when there are no rows to show.
     */
    public String[] hints = {LocalizedStrings.getEmptyFriendListLabel()};
    /**
     * Labels of the contact menu; onCommand compares the chosen label against the same
     * LocalizedStrings calls.
     */
    private Vector menuOptions;
    /**
     * Text colors for level-1 contacts, indexed by the row's height field (the profile flags);
     * index 0 stays 0.
     */
    private int[] groupColors;
    private int tooltipHeight;
    private int tooltipWidth;
    private int tooltipX;
    private int tooltipY;
    /**
     * Set by onDrag once movement exceeds one pixel, so the next onClick is treated as the end of
     * a drag rather than a tap.
     */
    private boolean dragging;
    private int dragStartX;
    private int dragStartY;

    static {
        // Loads the eight contact status icons; a missing resource leaves its slot null without
        // failing class loading.
        for (int i = 0; i < 8; i++) {
            try {
                statusIcons[i] = Image.createImage("/status" + i + ".png");
            } catch (IOException e) {
            }
        }

        for (int i = 0; i < 2; i++) {
            try {
                groupStatusIcons[i] = Image.createImage("/gstatus" + i + ".png");
            } catch (IOException e) {
            }
        }

        for (int i = 0; i < 2; i++) {
            try {
                checkIcons[i] = Image.createImage("/ch" + i + ".png");
            } catch (IOException e) {
            }
        }
    }

    /**
     * Only stores the flag; fireCommand picks up the new style on the next selection move or
     * rebuild.
     */
    public final void setMarkMode(boolean markMode) {
        this.markMode = markMode;
    }

    public final ContactList getDataModel() {
        return this.dataModel;
    }

    /**
     * Resets the selection to -1 so rebuildItems clamps it to the first row of the new data.
     */
    public final void setDataModel(ContactList dataModel) {
        this.dataModel = dataModel;
        this.selectedIndex = -1;
        this.rebuildItems();
    }

    /**
     * The widget is always placed at 1,1; x and y are not passed on.
     */
    public GroupListPanel(int x, int y, int width, int height) {
        super(1, 1, width, height, true);
        // Slot 0 is left at 0, so a level-1 contact whose flags are 0 is drawn in black.
        int[] colors = new int[8];
        colors[1] = 786680;
        colors[2] = 39190;
        colors[3] = 11403391;
        colors[4] = 14024704;
        colors[5] = 14024704;
        colors[6] = 14024704;
        colors[7] = 14024704;
        this.groupColors = colors;
        this.clickable = true;
        this.menuOptions = new Vector();
        this.menuOptions.addElement(LocalizedStrings.getChatLabel());
        this.menuOptions.addElement(LocalizedStrings.getViewProfileLabel());
        this.menuOptions.addElement(LocalizedStrings.getViewBlogLabel());
        this.menuOptions.addElement(LocalizedStrings.getViewPhotoAlbumLabel());
        this.menuOptions.addElement(LocalizedStrings.getViewFriendListLabel());
        // Reads statusIcons[0], so the first status icon must have loaded by now.
        this.rowHeight = ChatCanvas.fontHeight + 3;
        this.lineHeight = ChatCanvas.fontHeight + 2;
        if (this.rowHeight < statusIcons[0].getHeight()) {
            this.rowHeight = statusIcons[0].getHeight();
        }

        // The tooltip spans the right two thirds of the widget: with width 240 it is 160 wide and
        // starts at x 78.
        this.tooltipWidth = (width << 1) / 3;
        this.tooltipX = width / 3 - 2;
        this.tooltipY = 1;
        // Starts with an empty model so methods that walk dataModel.entries work before
        // setDataModel is called.
        this.dataModel = new ContactList();
    }

    /**
     * Recreates items from the model, then clamps the selection and recomputes the visible window,
     * scroll limits and command style; with no groups it resets everything to the empty state that
     * paint shows as hints.
     */
    public final void rebuildItems() {
        this.items = new Vector();
        if (this.dataModel != null && this.dataModel.entries != null && this.dataModel.entries.size() != 0) {
            Vector groups = this.dataModel.entries;
            // Only needed while filtering, so that just the first matching contact takes the
            // selection.
            boolean matchFound = false;

            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                ContactGroup group = (ContactGroup) groups.elementAt(groupIndex);
                // Each group first gets a header row; its width is the group's getCount value and
                // decides both the header icon and whether contacts follow.
                ContactListRow header;
                (header = new ContactListRow()).left = 1;
                header.width = group.getCount();
                header.label = group.getName();
                this.items.addElement(header);
                // A header width of 1 hides the group's contacts; the header itself is still
                // listed.
                if (header.width != 1) {
                    Vector profiles = group.items;

                    for (int profileIndex = 0; profileIndex < profiles.size(); profileIndex++) {
                        UserProfile profile = (UserProfile) profiles.elementAt(profileIndex);
                        // Copies the profile into the row; the row keeps its own copies, so edits
                        // to the profile alone are not seen until a rebuild or a matching row
                        // edit.
                        ContactListRow row;
                        (row = new ContactListRow()).caption = profile.text;
                        row.label = profile.getName();
                        row.width = profile.getLevel();
                        row.hint = profile.getTitle();
                        row.id = profile.getRank();
                        row.height = profile.getFlags();
                        row.color = profile.id;
                        row.maxLength = profile.age;
                        row.align = profile.color;
                        row.priority = profile.index;
                        row.title = profile.url;
                        row.top = profile.getCount();
                        // With filterActive, contacts at level 0 or 2 are left out; every other
                        // contact passes on to the text filter.
                        if (!this.filterActive || row.width != 0 && row.width != 2) {
                            if (this.filtering) {
                                // Keeps a contact only if the filter text occurs in its name or
                                // title, case-sensitively; headers are never filtered, so every
                                // group header stays listed.
                                if (row.label.indexOf(this.filterText) == -1 && row.hint.indexOf(this.filterText) == -1) {
                                    continue;
                                }

                                // select the first row matching the filter
                                if (!matchFound) {
                                    this.selectedIndex = this.items.size();
                                    matchFound = true;
                                }
                            }

                            // The row's visible field mirrors the profile's online flag, which
                            // mark mode toggles in both places so the mark survives a rebuild.
                            row.visible = profile.online;
                            row.url = profile.getDescription();
                            // Accents are removed from descriptions except when languageIndex is
                            // 2.
                            if (row.url != null && LocalizedStrings.languageIndex != 2) {
                                row.url = TextFilter.removeAccents(row.url);
                            }

                            // Keeps a link to the profile so mark toggling can write back to the
                            // model.
                            row.layout = profile;
                            this.items.addElement(row);
                        }
                    }
                }
            }

            // Without a filter match the previous selection is kept and only clamped to the new
            // size; -1 from setDataModel becomes 0.
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            if (this.selectedIndex >= this.items.size()) {
                this.selectedIndex = this.items.size() - 1;
            }

            // One extra row covers a partly shown row: height 100 and rowHeight 15 give 7 rows.
            this.visibleCount = this.height / this.rowHeight + 1;
            // Allows scrolling one row past the last row: 10 rows of 15 pixels in a height of 100
            // give 150 - 100 + 3 + 15 = 68.
            this.maxScroll = this.items.size() * this.rowHeight - this.height + 3 + this.rowHeight;
            // Centers the selected row; the value can be negative, and tick clamps the resulting
            // offset to 0.
            this.scrollTarget = this.selectedIndex * this.rowHeight - (this.height >> 1);
            this.firstVisible = this.selectedIndex - (this.visibleCount >> 1);
            // Near the end the window is pinned to the last rows: with 10 rows, 7 visible and
            // selection 8, 10 - 8 = 2 is below 3, so firstVisible becomes 3.
            if (this.items.size() - this.selectedIndex < this.visibleCount >> 1) {
                this.firstVisible = this.items.size() - this.visibleCount;
            }

            if (this.firstVisible < 0) {
                this.firstVisible = 0;
            }

            // items is never empty here because each group adds a header, so elementAt cannot run
            // out of range.
            if (((ContactListRow) this.items.elementAt(this.selectedIndex)).left == 1) {
                this.fireCommand = this.headerStyle;
            } else if (this.markMode) {
                this.fireCommand = this.markedStyle;
            } else {
                this.fireCommand = this.plainStyle;
            }
        } else {
            this.firstVisible = 0;
            this.visibleCount = 0;
            this.selectedIndex = -1;
            this.maxScroll = 0;
        }
    }

    /**
     * Only up (13) and down (12) repeat; since onKey resets keyRepeatCount, a held key moves once
     * every fourth event.
     */
    public final void onKeyHeld(int key) {
        if (key == 13 || key == 12) {
            this.keyRepeatCount++;
            if (this.keyRepeatCount % 4 == 0) {
                this.onKey(key);
            }
        }
    }

    /**
     * Key 12 moves the selection up, 13 moves it down and 16 activates the selected row; every key
     * is reported as handled, even on an empty or busy list.
     */
    public final boolean onKey(int key) {
        this.keyRepeatCount = 0;
        if (this.busy) {
            return true;
        } else if (this.items != null && this.items.size() != 0) {
            // At the top row nothing moves, but the canvas is still repainted.
            if (key == 12) {
                if (this.selectedIndex > 0) {
                    this.selectedIndex--;
                    ContactListRow item = (ContactListRow) this.items.elementAt(this.selectedIndex);
                    // Headers, invite rows (width 5), marked-mode contacts and ordinary contacts
                    // each get a different fireCommand.
                    if (item.left == 1) {
                        this.fireCommand = this.headerStyle;
                    } else if (item.width == 5) {
                        this.fireCommand = this.inviteStyle;
                    } else if (this.markMode) {
                        this.fireCommand = this.markedStyle;
                    } else {
                        this.fireCommand = this.plainStyle;
                    }

                    // Same centering and end pinning as in rebuildItems, so keyboard moves and
                    // rebuilds keep the window consistent.
                    this.scrollTarget = this.selectedIndex * this.rowHeight - (this.height >> 1);
                    this.firstVisible = this.selectedIndex - (this.visibleCount >> 1);
                    if (this.items.size() - this.selectedIndex < this.visibleCount >> 1) {
                        this.firstVisible = this.items.size() - this.visibleCount;
                    }

                    if (this.firstVisible < 0) {
                        this.firstVisible = 0;
                    }

                    this.updateTooltip();
                }

                ChatCanvas.instance.repaint();
            }

            // Mirror of the upward move; at the last row only a repaint happens.
            if (key == 13) {
                if (this.selectedIndex < this.items.size() - 1) {
                    this.selectedIndex++;
                    ContactListRow item = (ContactListRow) this.items.elementAt(this.selectedIndex);
                    if (item.left == 1) {
                        this.fireCommand = this.headerStyle;
                    } else if (item.width == 5) {
                        this.fireCommand = this.inviteStyle;
                    } else if (this.markMode) {
                        this.fireCommand = this.markedStyle;
                    } else {
                        this.fireCommand = this.plainStyle;
                    }

                    this.scrollTarget = this.selectedIndex * this.rowHeight - (this.height >> 1);
                    this.firstVisible = this.selectedIndex - (this.visibleCount >> 1);
                    if (this.items.size() - this.selectedIndex < this.visibleCount >> 1) {
                        this.firstVisible = this.items.size() - this.visibleCount;
                    }

                    if (this.firstVisible < 0) {
                        this.firstVisible = 0;
                    }

                    this.updateTooltip();
                }

                ChatCanvas.instance.repaint();
            }

            if (key == 16) {
                this.activateSelected();
                ChatCanvas.instance.repaint();
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * The tooltip appears only for a row with a non-blank description; its body is built by
     * prepending count lines, so the final order is items, photo, blog, then the description.
     */
    private void updateTooltip() {
        String description;
        if ((description = this.getSelectedItem().url) != null && !description.trim().equals("")) {
            // The name is cut to the tooltip's inner width, 14 pixels narrower than the box.
            this.tooltipText = TextUtil.truncateText(this.getSelectedItem().label, this.tooltipWidth - 14);
            String text = this.getSelectedItem().url;
            // The maxLength count is shown with the blog word.
            if (this.getSelectedItem().maxLength > 0) {
                text = this.getSelectedItem().maxLength + " " + LocalizedStrings.getBlogWord() + "\n" + text;
            }

            if (this.getSelectedItem().align > 0) {
                text = this.getSelectedItem().align + " " + LocalizedStrings.getPhotoWord() + "\n" + text;
            }

            if (this.getSelectedItem().priority > 0) {
                text = this.getSelectedItem().priority + " " + LocalizedStrings.getItemsWord() + "\n" + text;
            }

            // The title line is drawn in the row's top value, copied from the profile's getCount.
            this.tooltipColor = this.getSelectedItem().top;
            this.tooltipLines = TextUtil.wrapText(text, this.tooltipWidth - 14);
            // One line per wrapped body line plus one for the title and 4 pixels of padding: 3
            // body lines at lineHeight 14 give 60.
            this.tooltipHeight = this.lineHeight * this.tooltipLines.length + this.lineHeight + 4;
        } else {
            this.tooltipText = "";
        }
    }

    /**
     * Chooses the action by row kind: special rows by width first (4, 7, 5), then contacts by left
     * 0, and any remaining row is a header whose collapse state is toggled.
     */
    private void activateSelected() {
        if (this.selectedIndex == -1) {
            return;
        }

        ContactListRow item;
        // Width 4 rows are action entries told apart only by their localized label; an unmatched
        // label does nothing.
        if ((item = (ContactListRow) this.items.elementAt(this.selectedIndex)).width == 4) {
            if (item.label.equals(LocalizedStrings.getMoreFriendsLabel())) {
                ChatCanvas.showWaiting();
                RequestSender.requestDatingList();
                return;
            }

            if (item.label.equals(LocalizedStrings.getMoreRoomsLabel())) {
                ChatCanvas.showWaiting();
                RequestSender.requestRoomLists();
                return;
            }

            if (item.label.equals(LocalizedStrings.getCreateRoomLabel())) {
                ChatCanvas.instance.showCreateRoomForm();
            }
            return;
        }

        // Width 7 rows open a password entry screen; the join itself is left to the ConfirmAction
        // built with this panel and the row.
        if (item.width == 7) {
            TextEntryScreen passwordScreen;
            (passwordScreen = new TextEntryScreen("Join Room", LocalizedStrings.getPasswordLabel())).setAction(new ConfirmAction(this, item, passwordScreen));
            ChatCanvas.instance.addScreen(passwordScreen);
            ChatCanvas.instance.scrollToLast();
            return;
        }

        // Width 5 rows send invite data for the row's caption and show the waiting state; no
        // rebuild happens here.
        if (item.width == 5) {
            RequestSender.sendInviteData(item.caption, true, "", "");
            ChatCanvas.showWaiting();
            return;
        }

        if (item.left == 0) {
            // Toggles both the row and its profile so the next rebuild keeps the same mark.
            if (this.markMode) {
                ContactListRow marked;
                (marked = (ContactListRow) this.items.elementAt(this.selectedIndex)).visible = !marked.visible;
                marked.layout.online = !marked.layout.online;
                return;
            }

            // The menu reports the chosen label back through onCommand on this panel.
            ChatCanvas.instance.showMenu(this.menuOptions, 2, this);
            return;
        }

        // A header with width 0 is passed 1 and any other width is passed 0, then the list is
        // rebuilt so the change shows.
        if (item.width == 0) {
            this.dataModel.setCollapsed(item.label, 1);
        } else {
            this.dataModel.setCollapsed(item.label, 0);
        }

        this.rebuildItems();
    }

    /**
     * Draws in content coordinates: after shifting by scrollOffset, each row's y starts at
     * firstVisible times rowHeight, and visibleCount + 1 rows are drawn so a partly scrolled row
     * is filled in.
     */
    public final void paint(Graphics g) {
        g.setClip(this.x + 1, this.y + 1, this.width - 3, this.height - 1);
        if (this.busy) {
            g.setColor(5592541);
            TextUtil.drawText(g, LocalizedStrings.getPleaseWaitLabel(), this.width >> 1, 20, 1);
            // Picks one 16-pixel frame of the busy strip from frameCount, cycling through 8
            // frames.
            g.drawRegion(ChatCanvas.busyImage, 16 * (ChatCanvas.instance.frameCount % 8), 0, 16, 16, 0, this.width >> 1, ChatCanvas.fontHeight + 35, 3);
        } else if (this.visibleCount == 0) {
            g.setColor(5592541);

            for (int i = 0; i < this.hints.length; i++) {
                TextUtil.drawText(g, this.hints[i], this.width >> 1, 20 + i * ChatCanvas.fontHeight, 1);
            }
        } else {
            g.translate(2, 2);
            g.translate(0, -this.scrollOffset);
            int rowY = this.firstVisible * this.rowHeight;

            for (int index = this.firstVisible; index <= this.firstVisible + this.visibleCount && index < this.items.size(); index++) {
                ContactListRow item = (ContactListRow) this.items.elementAt(index);
                int itemHeight = this.rowHeight;
                int textX;
                // A selected contact with a title takes two row heights, pushing later rows down
                // by one row; onClick corrects tap positions for this.
                if (index == this.selectedIndex) {
                    if (item.left == 0 && !item.hint.equals("")) {
                        itemHeight <<= 1;
                    }

                    g.setColor(Theme.getSelectedColor());
                    g.fillRect(1, rowY + 1, this.width - 4, itemHeight - 1);
                    g.setColor(Theme.getFocusColor());
                    g.drawRect(1, rowY + 1, this.width - 4, itemHeight - 1);
                    // The second line of a double-height row shows the name and any items, blog
                    // and photo counts.
                    if (itemHeight > this.rowHeight) {
                        g.setColor(8947848);
                        String details = item.label;
                        if (item.priority > 0) {
                            details = details + " (" + item.priority + " " + LocalizedStrings.getItemsWord() + ")";
                        }

                        if (item.maxLength > 0) {
                            details = details + " (" + item.maxLength + " " + LocalizedStrings.getBlogWord() + ")";
                        }

                        if (item.align > 0) {
                            details = details + " (" + item.align + " " + LocalizedStrings.getPhotoWord() + ")";
                        }

                        TextUtil.drawText(g, details, 22, rowY + 3 + this.rowHeight, 0);
                    }
                }

                g.setColor(0);
                // Headers use the group icon at x 9 with text at 16; contacts use an icon at 17
                // with text at 30.
                if (item.left == 1) {
                    textX = 16;
                    g.drawImage(groupStatusIcons[item.width], 9, rowY + (this.rowHeight >> 1), 3);
                } else {
                    textX = 30;
                    // A positive color field (the profile id) wins over status, then level 1 with
                    // rank 1 or 2 uses the profile screen's icons, else the status icon of the
                    // level.
                    if (item.color > 0) {
                        g.drawImage(OwnProfileScreen.menuIcons[4], 17, rowY + (this.rowHeight >> 1) + 1, 3);
                    } else if (item.width == 1) {
                        if (item.id == 1) {
                            g.drawImage(OwnProfileScreen.statusIcons[0], 17, rowY + (this.rowHeight >> 1) + 1, 3);
                        } else if (item.id == 2) {
                            g.drawImage(OwnProfileScreen.statusIcons[1], 17, rowY + (this.rowHeight >> 1) + 1, 3);
                        } else {
                            g.drawImage(statusIcons[item.width], 17, rowY + (this.rowHeight >> 1) + 1, 3);
                        }
                    } else {
                        g.drawImage(statusIcons[item.width], 17, rowY + (this.rowHeight >> 1) + 1, 3);
                    }
                }

                String text = item.label;
                if (item.left == 1) {
                    g.setColor(Theme.getBackgroundColor());
                    TextUtil.drawText(g, text, textX, rowY + 3, 0);
                } else {
                    // Contacts show their title instead of the name when one is set, followed by
                    // the description after a dash.
                    if (!item.hint.equals("")) {
                        text = item.hint;
                    }

                    if (item.url != null && !item.url.equals("")) {
                        text = text + " - " + item.url;
                    }

                    // Text color is chosen by level, with level 1 colored by flags through
                    // groupColors, so flags must stay in 0..7.
                    switch (item.width) {
                        case 1:
                            g.setColor(this.groupColors[item.height]);
                            break;
                        case 4:
                            g.setColor(4473975);
                            break;
                        case 5:
                            g.setColor(26214);
                            break;
                        case 6:
                            g.setColor(16711680);
                            break;
                        default:
                            g.setColor(6710886);
                    }

                    // A marked or online row overrides the level color.
                    if (item.visible) {
                        g.setColor(10027008);
                    }

                    TextUtil.drawText(g, text, textX, rowY + 3, 0);
                    // Level 3 rows get no check box in mark mode.
                    if (this.markMode && item.width != 3) {
                        g.drawImage(checkIcons[item.visible ? 1 : 0], this.width - 12, rowY + (this.rowHeight >> 1), 3);
                    }
                }

                rowY += itemHeight;
            }

            // Undoes only the scroll shift, so the tooltip stays in place while the list scrolls
            // beneath it.
            g.translate(0, this.scrollOffset);
            if (!this.tooltipText.equals("") && !this.markMode) {
                g.setColor(16777215);
                g.fillRect(this.tooltipX, this.tooltipY, this.tooltipWidth, this.tooltipHeight);
                g.setColor(Theme.getBorderColor());
                g.drawRect(this.tooltipX, this.tooltipY, this.tooltipWidth - 1, this.tooltipHeight);
                // Clips to the inside of the box so long lines do not spill past the border.
                g.setClip(this.tooltipX + 2, this.tooltipY + 2, this.tooltipWidth - 4, this.tooltipHeight - 4);
                g.setColor(this.tooltipColor);
                TextUtil.drawText(g, this.tooltipText, this.tooltipX + 4, this.tooltipY + 2, 0);
                g.setColor(6710886);

                for (int line = 0; line < this.tooltipLines.length; line++) {
                    TextUtil.drawText(g, this.tooltipLines[line], this.tooltipX + 4, line * this.lineHeight + this.tooltipY + this.lineHeight + 3, 0);
                }
            }

        }
    }

    public final void paintFocus(Graphics g) {
    }

    /**
     * Called repeatedly to animate scrolling; nothing changes once scrollOffset equals
     * scrollTarget.
     */
    public final void tick() {
        if (this.scrollOffset != this.scrollTarget) {
            // eased scrolling towards the target offset, keeping the fractional remainder
            this.scrollVelocity = this.scrollTarget - this.scrollOffset << 2;
            // The shift binds after the subtraction, so each tick moves a quarter of the distance:
            // a gap of 40 adds 160, moving 10 pixels with no remainder; a gap of 3 adds 12, moves
            // 0 and carries 12 into the next tick.
            this.scrollSpeed += this.scrollVelocity;
            this.scrollOffset += this.scrollSpeed >> 4;
            // Masking keeps speed equal to 16 times the moved amount plus the remainder, also for
            // negative speed: -12 moves -1 and leaves 4.
            this.scrollSpeed &= 15;
            if (this.scrollOffset > this.maxScroll) {
                this.scrollOffset = this.maxScroll;
            }

            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }

            // Starts one row above the first row in view so a partly hidden row is still drawn.
            this.firstVisible = this.scrollOffset / this.rowHeight - 1;
            if (this.firstVisible < 0) {
                this.firstVisible = 0;
            }
        }

    }

    /**
     * Records the touch point that onDrag measures movement from.
     */
    public final void onPress(int x, int y) {
        this.dragStartX = x;
        this.dragStartY = y;
    }

    /**
     * Ends a drag with a fling of five times the last movement step, or else turns the tap's y
     * into a row index and selects or activates that row.
     */
    public final void onClick(int y) {
        if (this.dragging) {
            this.dragging = false;
            this.scrollTarget -= (y - this.dragStartY) * 5;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            } else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        } else {
            int clickedIndex;
            // Assumes rows of equal height; y is taken relative to the list's top.
            if ((clickedIndex = (y + this.scrollOffset) / this.rowHeight) < 0) {
                clickedIndex = 0;
            }

            if (clickedIndex > this.items.size() - 1) {
                clickedIndex = this.items.size() - 1;
            }

            // With no rows the clamp gives -1 and the tap is ignored.
            if (clickedIndex < 0) {
                return;
            }

            // Tapping the already selected row activates it, so selecting needs one tap and acting
            // needs a second.
            if (this.selectedIndex == clickedIndex) {
                this.activateSelected();
                return;
            }

            // Rows above the selection are not shifted by a double-height row, so the index is
            // used as is.
            if (this.selectedIndex > clickedIndex) {
                this.selectedIndex = clickedIndex;
                return;
            }

            // a selected row with a hint is drawn at double height
            ContactListRow selected;
            if ((selected = (ContactListRow) this.items.elementAt(this.selectedIndex)).hint == null || selected.hint.equals("")) {
                this.selectedIndex = clickedIndex;
                return;
            }

            // Below a double-height selection every computed index is one too large: with
            // rowHeight 15 and row 2 selected, a tap at 50 gives 3, which maps back to 2 and
            // activates it.
            if (this.selectedIndex == clickedIndex - 1) {
                this.activateSelected();
                return;
            }

            this.selectedIndex = clickedIndex - 1;
            this.updateTooltip();
        }

    }

    /**
     * Each drag event moves scrollTarget against the finger by the step since the last event and
     * jumps scrollOffset there directly, skipping the easing of tick.
     */
    public final void onDrag(int x, int y) {
        if (abs(x - this.dragStartX) > 1 || abs(y - this.dragStartY) > 1) {
            this.dragging = true;
            this.scrollTarget -= y - this.dragStartY;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            } else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }

            this.scrollOffset = this.scrollTarget;
            this.firstVisible = this.scrollOffset / this.rowHeight - 1;
            if (this.firstVisible < 0) {
                this.firstVisible = 0;
            }

            // Resetting the start point makes the next step relative to this event.
            this.dragStartX = x;
            this.dragStartY = y;
        }

    }

    private static int abs(int value) {
        return value > 0 ? value : -value;
    }

    /**
     * Sets a contact's level in the model and in the list, returning true only when a shown row
     * actually changed.
     */
    public final boolean setItemValue(String name, int level) {
        // The break leaves only the inner loop, so the first match from the end of each group is
        // updated, in every group that lists the name.
        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            ContactGroup group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex);

            for (int profileIndex = group.items.size() - 1; profileIndex >= 0; --profileIndex) {
                if (((UserProfile) group.items.elementAt(profileIndex)).getName().equals(name)) {
                    ((UserProfile) group.items.elementAt(profileIndex)).setLevel(level);
                    break;
                }
            }
        }

        if (this.items == null) {
            return false;
        }

        // Without filterActive the row is edited in place, and an unchanged level returns false.
        if (!this.filterActive) {
            for (int index = this.items.size() - 1; index >= 0; --index) {
                ContactListRow item;
                if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(name)) {
                    if (item.width == level) {
                        return false;
                    }

                    item.width = level;
                    return true;
                }
            }

            return false;
        }

        // With filterActive the level decides whether the row is listed at all, so the list is
        // rebuilt and false is returned.
        this.rebuildItems();
        return false;
    }

    /**
     * Sets a contact's description in each group that lists the name, then in every shown row with
     * that name, or through a rebuild while filterActive.
     */
    public final void setItemDescription(String name, String description) {
        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            ContactGroup group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex);

            for (int profileIndex = group.items.size() - 1; profileIndex >= 0; --profileIndex) {
                if (((UserProfile) group.items.elementAt(profileIndex)).getName().equals(name)) {
                    ((UserProfile) group.items.elementAt(profileIndex)).setDescription(description);
                    break;
                }
            }
        }

        if (this.items == null) {
            return;
        }

        if (this.filterActive) {
            this.rebuildItems();
            return;
        }

        for (int index = this.items.size() - 1; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(name)) {
                item.url = description;
            }
        }
    }

    /**
     * Walks upward from the selection to the nearest header; with selection -1 the loop does not
     * run and "" is returned.
     */
    public final String getCurrentHeader() {
        for (int index = this.selectedIndex; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 1) {
                return item.label;
            }
        }

        return "";
    }

    /**
     * Returns null when the list is empty; callers such as onCommand and updateTooltip rely on a
     * row being selected.
     */
    public final ContactListRow getSelectedItem() {
        return this.selectedIndex < 0 ? null : (ContactListRow) this.items.elementAt(this.selectedIndex);
    }

    /**
     * Removes only groups with this name that have no profiles, then drops the header row only
     * once no group of that name remains in the model.
     */
    public final void removeGroup(String name) {
        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            ContactGroup group;
            if ((group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex)).getName().equals(name) && group.items.size() == 0) {
                this.dataModel.entries.removeElementAt(groupIndex);
            }
        }

        if (this.filterActive) {
            this.rebuildItems();
            return;
        }

        for (int index = this.items.size() - 1; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 1 && item.label.equals(name) && this.getItemNames(name) == null) {
                this.items.removeElementAt(index);
                // Keeps the selection on the same row when a row above goes, and clamps it when it
                // was past the new end: with 5 rows, selection 4 and row 4 removed, it becomes 3.
                if (index < this.selectedIndex || this.selectedIndex >= this.items.size()) {
                    this.selectedIndex--;
                }
            }
        }
    }

    /**
     * Removes the contact from the model, then removes every shown row of that name or rebuilds
     * while filterActive.
     */
    public final void removeItem(String name) {
        if (this.dataModel == null) {
            return;
        }

        // only the first matching profile is removed
        groups:
        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            // Groups are searched from last to first, so the match in the highest-indexed group is
            // the one removed.
            ContactGroup group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex);

            for (int profileIndex = group.items.size() - 1; profileIndex >= 0; --profileIndex) {
                if (((UserProfile) group.items.elementAt(profileIndex)).getName().equals(name)) {
                    group.items.removeElementAt(profileIndex);
                    break groups;
                }
            }
        }

        if (this.filterActive) {
            this.rebuildItems();
        } else {
            for (int index = this.items.size() - 1; index >= 0; --index) {
                ContactListRow item;
                if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(name)) {
                    this.items.removeElementAt(index);
                    // Same selection adjustment as in removeGroup.
                    if (index < this.selectedIndex || this.selectedIndex >= this.items.size()) {
                        this.selectedIndex--;
                    }
                }
            }

        }
    }

    /**
     * Renames a group and its header row, changing only the first match from the end in each;
     * contact rows are not touched.
     */
    public final void renameItem(String oldName, String newName) {
        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            ContactGroup group;
            if ((group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex)).getName().equals(oldName)) {
                group.setName(newName);
                break;
            }
        }

        for (int index = this.items.size() - 1; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 1 && item.label.equals(oldName)) {
                item.label = newName;
                break;
            }
        }

    }

    /**
     * Looks only at shown contact rows, so contacts in collapsed groups or filtered out are
     * reported as absent.
     */
    public final boolean hasItem(String name) {
        if (this.items == null) {
            return false;
        }
        for (int index = this.items.size() - 1; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks shown header rows only.
     */
    public final boolean hasHeader(String name) {
        for (int index = this.items.size() - 1; index >= 0; --index) {
            ContactListRow item;
            if ((item = (ContactListRow) this.items.elementAt(index)).left == 1 && item.label.equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty string turns filtering off but keeps filterText; non-empty text turns filterActive
     * off so hidden levels can match.
     */
    public final void setFilter(String filterText) {
        if (filterText.equals("")) {
            this.filtering = false;
        } else {
            this.filtering = true;
            this.filterText = filterText;
            this.filterActive = false;
        }

        this.rebuildItems();
    }

    /**
     * Names are in model order, and null is returned only without a model.
     */
    public final String[] getGroupNames() {
        if (this.dataModel == null) {
            return null;
        } else {
            String[] names = new String[this.dataModel.entries.size()];

            for (int i = 0; i < this.dataModel.entries.size(); i++) {
                names[i] = ((ContactGroup) this.dataModel.entries.elementAt(i)).getName();
            }

            return names;
        }
    }

    /**
     * Takes the profile out of each group named fromGroup and adds the last one found to toGroup
     * through the model; if none is found only a rebuild happens.
     */
    public final void moveItem(String name, String fromGroup, String toGroup) {
        UserProfile moved = null;

        for (int groupIndex = this.dataModel.entries.size() - 1; groupIndex >= 0; --groupIndex) {
            ContactGroup group;
            if ((group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex)).getName().equals(fromGroup)) {
                for (int profileIndex = group.items.size() - 1; profileIndex >= 0; --profileIndex) {
                    UserProfile profile;
                    if ((profile = (UserProfile) group.items.elementAt(profileIndex)).getName().equals(name)) {
                        moved = profile;
                        group.items.removeElementAt(profileIndex);
                        break;
                    }
                }
            }
        }

        if (moved != null) {
            this.dataModel.addContact(toGroup, moved);
        }

        this.rebuildItems();
    }

    /**
     * Each update's requestCode is a running profile position over all groups and statusMessage
     * its new description; the matched profile also gets level 1, and the list is always rebuilt.
     */
    public final void applyBatch(Vector updates) {
        if (updates.size() != 0) {
            int updateIndex = 0;
            RequestSender update;
            // The list must be in ascending position order: a position at or below one already
            // passed is never reached, so it and every later update are skipped.
            int targetPosition = (update = (RequestSender) updates.elementAt(0)).requestCode;
            String description = update.statusMessage;
            int position = 0;

            // updates address profiles by their running position over all groups
            outer:
            for (int groupIndex = 0; groupIndex < this.dataModel.entries.size(); groupIndex++) {
                ContactGroup group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex);

                for (int profileIndex = 0; profileIndex < group.items.size(); profileIndex++) {
                    if (position == targetPosition) {
                        // With groups of 3 and 2 profiles, position 1 is the second profile of the
                        // first group and position 4 the second profile of the second group.
                        UserProfile profile;
                        (profile = (UserProfile) group.items.elementAt(profileIndex)).setDescription(description);
                        profile.setLevel(1);
                        ++updateIndex;
                        if (updateIndex >= updates.size()) {
                            break outer;
                        }

                        targetPosition = (update = (RequestSender) updates.elementAt(updateIndex)).requestCode;
                        description = update.statusMessage;
                    }

                    ++position;
                }
            }
        }

        this.rebuildItems();
    }

    /**
     * Returns the title of the first shown contact row with this name from the bottom, or "" when
     * none is shown or there is no model.
     */
    public final String getItemHint(String name) {
        if (this.dataModel != null && this.items != null) {
            for (int index = this.items.size() - 1; index >= 0; --index) {
                ContactListRow item;
                if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(name)) {
                    return item.hint;
                }
            }

            return "";
        } else {
            return "";
        }
    }

    // copies the given profile's data onto every stored profile and list row with the same name
    public final void updateItem(UserProfile source) {
        // Profiles are matched by name, so setName writes back the same value.
        for (int groupIndex = 0; groupIndex < this.dataModel.entries.size(); groupIndex++) {
            ContactGroup group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex);

            for (int profileIndex = 0; profileIndex < group.items.size(); profileIndex++) {
                UserProfile profile;
                if ((profile = (UserProfile) group.items.elementAt(profileIndex)).getName().equals(source.getName())) {
                    profile.setName(source.getName());
                    profile.setTitle(source.getTitle());
                    profile.setLevel(source.getLevel());
                    profile.setDescription(source.getDescription());
                    profile.setRank(source.getRank());
                    profile.setFlags(source.getFlags());
                }
            }
        }

        // Without filterActive only the last shown row with the name is updated, since the loop
        // stops at the first match from the end.
        if (this.filterActive) {
            this.rebuildItems();
        } else {
            for (int index = this.items.size() - 1; index >= 0; --index) {
                ContactListRow item;
                if ((item = (ContactListRow) this.items.elementAt(index)).left == 0 && item.label.equals(source.getName())) {
                    item.label = source.getName();
                    item.hint = source.getTitle();
                    item.width = source.getLevel();
                    item.url = source.getDescription();
                    item.id = source.getRank();
                    item.height = source.getFlags();
                    break;
                }
            }

        }
    }

    /**
     * Called with the label chosen from the menu opened in activateSelected and applied to the
     * selected contact; an unknown label does nothing.
     */
    public final void onCommand(String command) {
        ContactListRow selected = this.getSelectedItem();
        if (command.equals(LocalizedStrings.getChatLabel())) {
            // Reuses an open screen named after the contact, or else opens a new chat titled with
            // the contact's title, falling back to the name.
            if (ChatCanvas.instance.hasScreen(selected.label)) {
                ChatCanvas.instance.selectByName(selected.label);
            } else {
                ChatCanvas.openChatRoom(selected.label, selected.hint.equals("") ? selected.label : selected.hint);
            }
        } else if (command.equals(LocalizedStrings.getViewProfileLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestProfile(selected.label);
        } else if (command.equals(LocalizedStrings.getViewPhotoAlbumLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(selected.label, 0);
        } else if (command.equals(LocalizedStrings.getViewBlogLabel())) {
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(selected.label, 0);
        } else if (command.equals(LocalizedStrings.getViewFriendListLabel())) {
            ChatCanvas.showWaiting();
            String name = selected.label;
            // Builds a packet with code 208 and argument 1 carrying the contact's name as a
            // string, then sends it directly.
            Packet request = new Packet(208, 1);
            DataCodec.writeString(name, request);
            Network.send(request);
        }
    }

    /**
     * Returns the profile names of the first group with this name, or null when no such group
     * exists; removeGroup relies on that null.
     */
    public final String[] getItemNames(String groupName) {
        if (this.dataModel == null) {
            return null;
        } else {
            for (int groupIndex = 0; groupIndex < this.dataModel.entries.size(); groupIndex++) {
                ContactGroup group;
                if ((group = (ContactGroup) this.dataModel.entries.elementAt(groupIndex)).getName().equals(groupName)) {
                    String[] names = new String[group.items.size()];

                    for (int i = 0; i < names.length; i++) {
                        names[i] = ((UserProfile) group.items.elementAt(i)).getName();
                    }

                    return names;
                }
            }

            return null;
        }
    }
}
