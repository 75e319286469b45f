/*
 * Runs a tabbed chat client on one full-screen canvas. A thread started by the constructor runs a
 * frame loop of about 35 ms. Each frame turns key and pointer events, which the canvas callbacks
 * store in flag arrays, into actions for the top layer: the modal pop-up, the pop-up list, the
 * smiley grid or the selected tab screen. It then repaints. Tabs live in the screens vector, and
 * addScreen, closeScreen and the selection helpers keep selectedIndex, scrollIndex, visibleCount
 * and itemWidth consistent for paintMainScreen. The handler objects wired in startSession hold
 * this canvas as their ProtocolHandler, so server replies reach the public on/show methods, which
 * open, replace or update tabs, raise pop-ups and toasts, and send follow-up packets.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runnable supplies the frame loop thread, and ProtocolHandler is the type the network handlers
 * see this canvas as. The tab, overlay and input fields below are read and written both by that
 * loop and by the protocol callbacks.
 */
public final class ChatCanvas extends Canvas implements ProtocolHandler, Runnable {
    /**
     * Values of state, which run and paint both switch on. state starts at 0, so the loop only
     * updates the splash layout until state is set to STATE_MAIN.
     */
    private static final int STATE_SPLASH = 0;
    private static final int STATE_MAIN = 2;

    /**
     * Shared handle used by the static helpers restoreDisplay, showWaiting and openChatRoom, and
     * by several instance methods. init assigns it.
     */
    public static ChatCanvas instance;
    /**
     * Loop guard for run. stop clears it; the loop then ends after the current frame and the
     * midlet is destroyed.
     */
    boolean running;
    // cleared to leave the application after the current frame (restart, platform download)
    public boolean dirty = true;
    // copy/paste buffer shared by the chat input lines
    public static String clipboard = "";
    public static boolean soundOff;
    /**
     * One-shot key flags, set by keyPressed and by pointer taps and cleared by clearKeyPressed.
     * Indexes 0 to 9 are the digits, 10 star, 11 hash, 12 and 13 move up and down in lists and the
     * grid, 14 and 15 move left and right, 16 is select, 17 and 18 are the left and right soft
     * keys, 19 is clear and 20 is the last mapped key.
     */
    private boolean[] keyPressedFlags;
    /**
     * Same indexes as keyPressedFlags, but an entry stays true while the key is down; keyReleased
     * clears it.
     */
    private boolean[] keyHeldFlags;
    /**
     * One-element array so that a screen given it in handleInput sees the latest character key
     * code (32 or above) without a getter.
     */
    private int[] lastKeyCode;
    /**
     * True from a press or drag until release. While it is true, the loop sends the position to
     * the active screen's handleDrag each frame.
     */
    private boolean pointerDown;
    /**
     * Set by pointerReleased and consumed by the next frame, which resolves the tap against the
     * top layer.
     */
    private boolean pointerUpPending;
    /**
     * Set by pointerPressed. It is consumed only in a frame without the modal pop-up, so a press
     * made during the pop-up is delivered after it closes.
     */
    private boolean pointerDownPending;
    /**
     * Last pointer position in canvas coordinates. Only the latest position between two frames is
     * kept, and the loop converts y to screen-area coordinates by subtracting Screen.screenY.
     */
    private int pointerX;
    private int pointerY;

    /**
     * Canvas size read in init after full-screen mode is set. The tab, bar, pop-up and overlay
     * layout all derive from it.
     */
    int width;
    int height;
    int state = 0;

    /**
     * Advanced once per main-state frame and wrapped at 100000. It drives the keep-alive, the
     * toggle cycle, the pop-up text blink and the busy spinner frame.
     */
    int frameCount;
    /**
     * Deferred work, run once on the loop thread at the start of the next main-state frame and
     * then cleared.
     */
    public Action pendingAction;
    /**
     * True when Canvas.FIRE reports key code -20. keyPressed and keyReleased then translate this
     * device's codes to the ones their switches handle.
     */
    private boolean nokiaKeys;

    /**
     * Layout metrics set in init from the font height: rowHeight is one list row, boxHeight the
     * tab strip height, innerPad and headerHeight derive from the same font height, and
     * bottomBarHeight is the soft-key bar.
     */
    private static int rowHeight;
    public static int fontHeight;
    private static int boxHeight;
    public static int innerPad;
    private static int topOffset;
    public static int bottomBarHeight;
    private static int headerHeight;
    private static int listStartY;
    private static int screenTop;
    /**
     * Width of each << and >> arrow zone, and the most tabs that fit. They are recomputed whenever
     * the tab count changes; with a single tab they are -1 and 0.
     */
    private static int navWidth;
    private static int maxVisible;

    /**
     * Open tabs in display order. selectedIndex and scrollIndex index into it, and titles are
     * unique because addScreen skips a repeated title.
     */
    Vector screens;

    /**
     * True while the modal text pop-up is up. It then takes all key input, blocks pointer handling
     * except the soft-key bar, and stops showMenu and openGrid from opening.
     */
    private boolean showMenu;
    /**
     * Adds the animated spinner and 10 extra pixels of height to the pop-up. closePopup clears it.
     */
    public boolean showBusy;

    /**
     * Wrapped pop-up text and its three soft-key commands. A null command leaves that key with no
     * label and no effect.
     */
    private String[] popupLines;
    private DataCodec softLeft;
    private DataCodec softCenter;
    private DataCodec softRight;

    /**
     * Three toast slots, indexed 0 to 2. slotTimers is nonzero while a slot is shown, slotX and
     * slotY give its animated position, slotBaseY its resting top row, slotWidths and slotHeight
     * its box size, and slotTexts and slotImages its content.
     */
    private int[] slotTimers;
    private String[] slotTexts;
    private int[] slotWidths;
    private int[] slotX;
    private int[] slotBaseY;
    private int[] slotHeight;
    private int[] slotY;
    private int[] slotOffset;
    private Image[] slotImages;

    /**
     * Pop-up list opened by showMenu. listY is its final top and listDrawY the animated top that
     * slides toward it. listSelected indexes listItems, and listListener receives the chosen
     * string.
     */
    private boolean listMode;
    private Vector listItems;
    private MenuListener listListener;
    private int listSelected;
    private int listX;
    private int listY;
    private int listWidth;
    private int listHeight;
    private int listDrawY;

    public static String emptyText;

    /**
     * Network handlers created in startSession. Each is given this canvas as its handler, and each
     * is registered with Network for one or two message families.
     */
    private MessageDispatcher dispatcher;
    private ResponseHandler serverHandler;
    private GroupReceiver commandHandler;
    private PacketHandler packetHandler;
    private MessageReceiver imageHandler;
    private ChatScreen chatScreen;

    /**
     * Smiley grid: 5 by 5 cells of 20 px. gridCol and gridRow are the highlighted cell, and
     * gridAnimY is the animated top sliding up to gridY. Only gridState 0 inserts a smiley on
     * confirm.
     */
    private boolean gridOpen;
    private int gridCol;
    private int gridRow;
    private int gridState;
    private int gridX;
    private int gridY;
    private int gridWidth;
    private int gridHeight;
    private int gridAnimY;

    /**
     * Set in init from the stored version byte. When true, a private message arriving on a tab
     * that is not in front vibrates the device.
     */
    public static boolean firstRun;
    /**
     * Tab strip window: scrollIndex is the first visible tab, visibleCount how many are drawn,
     * selectedIndex the active tab (-1 after clearScreens) and itemWidth each tab's width in
     * pixels.
     */
    private int scrollIndex;
    private int visibleCount;
    private int selectedIndex;
    private int itemWidth;
    public OwnProfileScreen profileScreen;
    private LoginScreen loginScreen;
    public HomeScreen homeScreen;
    public BuddyListScreen buddyList;
    public CommunityScreen community;
    public PhotoAlbumScreen photoAlbum;
    private ImagePage imagePage;

    public static String portText;
    // SMS number of the account requests (password reset)
    public static String requestAddress;
    public static Image busyImage;
    /**
     * Nine built-in avatars, loaded from av1.png to av9.png. A profile slot value n from 1 to 9
     * picks avatarImages[n - 1].
     */
    public static Image[] avatarImages;
    /**
     * Links of the most recent form built by showInviteBuy; each new form overwrites them.
     */
    ListItemWidget buyYesLink;
    ListItemWidget buyNoLink;

    /**
     * ToggleState entries checked each frame. Every 2000 frames each one is re-enabled, and once
     * slot 1 is idle an enabled entry is switched off and starts slot 1 again.
     */
    private Vector toggles;

    static {
        firstRun = true;
        emptyText = "";

        // A missing or unreadable image is ignored and leaves busyImage null. The pop-up spinner
        // draws from it.
        try {
            busyImage = Image.createImage("/busy.png");
        } catch(Exception _ex) {
        }

        portText = "8200";
        requestAddress = portText;
        // If an avatar fails to load, the loop stops there: the array keeps the images loaded so
        // far and holds nulls after them.
        try {
            avatarImages = new Image[9];
            for(int i = 0; i < avatarImages.length; i++) {
                avatarImages[i] = Image.createImage("/av" + (i + 1) + ".png");
            }
            busyImage = Image.createImage("/busy.png");
        } catch(Exception _ex) {
        }
    }

    /**
     * Sizes and places a toast slot and starts its timer if the slot is idle. Calling it while the
     * slot shows replaces the text without restarting slot 0's count. The width is the text width
     * plus 15 px of padding plus the image width, so 60 px of text with a 16 px icon gives 91 px.
     */
    void setSlot(String text, Image image, int slot) {
        slotImages[slot] = image;
        int imageWidth = (slotImages[slot] != null) ? slotImages[slot].getWidth() : 0;
        slotTexts[slot] = text;
        slotWidths[slot] = TextUtil.stringWidth(text) + 5 + 5 + imageWidth + 5;
        if(slotTimers[slot] == 0) {
            slotTimers[slot] = 1;
        }
        // Height is the font or the image, whichever is taller, plus 3 px.
        slotHeight[slot] = fontHeight + 3;
        if(slotImages[slot] != null && slotHeight[slot] < slotImages[slot].getHeight() + 3) {
            slotHeight[slot] = slotImages[slot].getHeight() + 3;
        }
        // Slots 0 and 2 sit right-aligned with a 2 px margin, so on a 240 px screen a 91 px slot
        // starts at x 147. Slot 1 starts half off the left edge, and the loop slides it right.
        if(slot == 0) {
            slotX[slot] = width - slotWidths[slot] - 1 - 1;
        } else if(slot == 1) {
            slotX[slot] = -(slotWidths[slot] >> 1);
        } else {
            slotX[slot] = width - slotWidths[slot] - 1 - 1;
        }
        // Every call returns the slot to its resting row.
        slotY[slot] = slotBaseY[slot];
    }

    /**
     * Opens the smiley grid as a 110 px square in the lower left, just above the soft-key bar.
     * gridAnimY starts at the bar's top, so the grid slides up over the next frames. Refused while
     * the modal pop-up is up.
     */
    public final void openGrid(int mode) {
        if(showMenu) {
            return;
        }
        gridState = 0;
        gridWidth = 110;
        gridHeight = 110;
        gridX = 1;
        gridY = height - bottomBarHeight - gridHeight - 1;
        gridAnimY = height - bottomBarHeight;
        gridOpen = true;
    }

    /**
     * Creates the own-profile tab once and reuses it. If the tab is already open, addScreen skips
     * it by title and it is just selected.
     */
    public final void showProfileScreen() {
        if(profileScreen == null) {
            profileScreen = new OwnProfileScreen();
        }
        addScreen(profileScreen);
        setActiveScreen(profileScreen);
    }

    // the own profile tab; a new tab shows the cached profile; a new or closed tab asks the server for the current one
    public final void openOwnProfile() {
        boolean fresh = profileScreen == null;
        boolean closed = fresh || !screens.contains(profileScreen);
        showProfileScreen();
        if(fresh) {
            profileScreen.loadProfile();
        }
        if(closed) {
            RequestSender.requestOwnProfile(T50MMidlet.readChecksum());
        }
    }

    /**
     * buddyList is created in onLoginSuccess and set to null by logout.
     */
    public final void showBuddyScreen() {
        addScreen(buddyList);
        setActiveScreen(buddyList);
    }

    public final void showCommunity() {
        if(community == null) {
            community = new CommunityScreen();
        }
        addScreen(community);
        setActiveScreen(community);
    }

    /**
     * closeScreen does nothing when the profile tab is not open.
     */
    public final void closeProfile() {
        closeScreen(profileScreen);
    }

    /**
     * Allocates the input and slot arrays, applies a saved language and starts the frame loop
     * thread at once. The loop therefore starts before init, in the splash state, which does not
     * touch the tab list.
     */
    ChatCanvas() {
        lastKeyCode = new int[1];
        keyPressedFlags = new boolean[21];
        keyHeldFlags = new boolean[21];
        slotTimers = new int[3];
        slotTexts = new String[3];
        slotWidths = new int[3];
        slotX = new int[3];
        slotBaseY = new int[3];
        slotHeight = new int[3];
        slotY = new int[3];
        slotOffset = new int[3];
        slotImages = new Image[3];
        scrollIndex = 0;
        visibleCount = 0;
        itemWidth = 0;
        toggles = new Vector();
        setFullScreenMode(true);
        // -1 means no language has been stored.
        int savedLang = T50MMidlet.readLang();
        if(savedLang != -1) {
            LocalizedStrings.languageIndex = savedLang;
        }
        new Thread(this).start();
    }

    /**
     * Selects the newest tab; callers use it right after addScreen. If addScreen skipped a
     * duplicate title, this still selects the last tab, not the one that already had the title.
     */
    public final void scrollToLast() {
        setSelected(screens.size() - 1);
    }

    /**
     * Selects a tab by index and moves the scroll window so the tab is in view. With maxVisible 3,
     * scrollIndex 0 and index 5, scrollIndex becomes 5 - 3 + 1 = 3, showing tabs 3 to 5. With one
     * tab maxVisible is 0, so index 0 first pushes scrollIndex to 1, and the last check pulls it
     * back to 0.
     */
    private void setSelected(int index) {
        selectedIndex = index;
        if(scrollIndex > selectedIndex) {
            scrollIndex = selectedIndex;
        }
        if(scrollIndex + (maxVisible) - 1 < selectedIndex) {
            scrollIndex = (selectedIndex - (maxVisible) + 1);
        }
        if(scrollIndex > screens.size() - 1) {
            scrollIndex = screens.size() - 1;
        }
    }

    /**
     * Searches from the newest tab by title, then adjusts the window as setSelected does. When
     * nothing matches, the loop ends with i at -1, so selectedIndex becomes -1, which
     * currentScreen reports as null.
     */
    public final void selectByName(String name) {
        int i;
        for(i = screens.size() - 1; i >= 0; i--) {
            if(((Screen)screens.elementAt(i)).title.equals(name)) {
                break;
            }
        }
        selectedIndex = i;
        if(scrollIndex > selectedIndex) {
            scrollIndex = selectedIndex;
        }
        if(scrollIndex + (maxVisible) - 1 < selectedIndex) {
            scrollIndex = (selectedIndex - (maxVisible) + 1);
        }
        if(scrollIndex > screens.size() - 1) {
            scrollIndex = screens.size() - 1;
        }
    }

    /**
     * Matches by equals rather than by title. A null or absent screen falls back to the first tab.
     */
    public final void setActiveScreen(Screen screen) {
        if(screen == null) {
            setSelected(0);
            return;
        }
        int i;
        for(i = screens.size() - 1; i >= 0; i--) {
            if(((Screen)screens.elementAt(i)).equals(screen)) {
                break;
            }
        }
        if(i == -1) {
            setSelected(0);
            return;
        }
        selectedIndex = i;
        if(scrollIndex > selectedIndex) {
            scrollIndex = selectedIndex;
        }
        if(scrollIndex + (maxVisible) - 1 < selectedIndex) {
            scrollIndex = (selectedIndex - (maxVisible) + 1);
        }
        if(scrollIndex > screens.size() - 1) {
            scrollIndex = screens.size() - 1;
        }
    }

    /**
     * Makes the shared canvas the current displayable again and re-applies full-screen mode.
     */
    public static void restoreDisplay() {
        Display.getDisplay(T50MMidlet.instance).setCurrent(instance);
        instance.setFullScreenMode(true);
    }

    /**
     * Second stage of setup. Full-screen mode is set before the size is read, so width and height
     * cover the whole screen. It then fixes the layout metrics, restores the theme and caret
     * settings, picks the text input mode, and shows either the language picker or the session
     * start.
     */
    public final void init() {
        instance.setFullScreenMode(true);
        System.gc();
        instance = this;

        // Detects the remapped key layout once; keyPressed and keyReleased read the flag on every
        // event.
        nokiaKeys = getKeyCode(Canvas.FIRE) == -20;

        width = getWidth();
        height = getHeight();

        TextField.midlet = T50MMidlet.instance;
        TextField.canvas = this;

        // A fresh tab list; any tabs from before are dropped.
        screens = new Vector();

        // With a 14 px font: rowHeight 17, boxHeight 18, innerPad 16 and bottomBarHeight 17.
        // Because listStartY is -1, the tab strip's top line sits just above the canvas, and
        // screenTop = -1 + 18 + 1 = 18.
        rowHeight = (fontHeight = TextUtil.fontHeight()) + 3;
        topOffset = 0;
        listStartY = -1;
        boxHeight = fontHeight + 4;
        innerPad = fontHeight + 2;
        headerHeight = boxHeight;
        bottomBarHeight = fontHeight + 3;

        screenTop = listStartY + boxHeight + 1;
        Screen.screenX = 0;
        Screen.screenY = screenTop;
        Screen.screenWidth = width;
        // The active screen gets the area between the tab strip and the soft-key bar, for example
        // 320 - 18 - 17 = 285 px high on a 320 px screen.
        Screen.screenHeight = height - screenTop - bottomBarHeight;

        Theme.index = T50MMidlet.readColor();
        TextField.inputMode = T50MMidlet.readCaret();

        slotBaseY[0] = 2;
        slotBaseY[1] = 2;
        slotBaseY[2] = 2;

        // The property can be null, and the check below allows for that.
        String platform = System.getProperty("microedition.platform");
        LogForm.getInstance();

        // Input mode 1 for the remapped key layout, 0 when the platform name contains the checked
        // substring, 2 otherwise.
        if(nokiaKeys) {
            TextField.setInputMode(1);
        } else if(platform != null && platform.toLowerCase().indexOf("nokia") != -1) {
            TextField.setInputMode(0);
        } else {
            TextField.setInputMode(2);
        }

        // No stored language means only the language picker is shown; the session is not started
        // here.
        if(T50MMidlet.readLang() == -1) {
            addScreen(new LanguageSelectScreen());
        } else {
            startSession();
        }

        // A zero version byte sets firstRun, which turns on vibration for new private messages.
        firstRun = T50MMidlet.readVersionByte() == 0;
    }

    /**
     * Shows the connecting pop-up with a spinner and a Close command, and wires one handler object
     * per message family to this canvas. The dispatcher is also set as Network.handler and takes
     * family 1; ResponseHandler takes 2, GroupReceiver 3, MessageReceiver 4 and 6, PacketHandler
     * 1000 and ChatScreen 1001. It then connects and puts the login tab behind the pop-up.
     */
    public final void startSession() {
        showPopup(LocalizedStrings.getConnectingMessage(), null, null,
                new DataCodec(LocalizedStrings.getCloseLabel(), new ConnectCancelAction(this)));
        showBusy = true;
        dispatcher = new MessageDispatcher();
        dispatcher.handler = this;
        serverHandler = new ResponseHandler();
        serverHandler.handler = this;
        commandHandler = new GroupReceiver();
        commandHandler.handler = this;
        packetHandler = new PacketHandler();
        packetHandler.handler = this;
        imageHandler = new MessageReceiver();
        imageHandler.handler = this;
        chatScreen = new ChatScreen();
        chatScreen.handler = this;
        Network.handler = dispatcher;
        Network.registerHandler(1, dispatcher);
        Network.registerHandler(2, serverHandler);
        Network.registerHandler(3, commandHandler);
        Network.registerHandler(1000, packetHandler);
        Network.registerHandler(4, imageHandler);
        // file-transfer replies answer requests sent on family 6
        Network.registerHandler(6, imageHandler);
        Network.registerHandler(1001, chatScreen);
        connectToServer();
        // The login screen is created once and kept, so logout and returnToLogin can add the same
        // instance back.
        if(loginScreen == null) {
            loginScreen = new LoginScreen();
        }
        addScreen(loginScreen);
        setActiveScreen(loginScreen);
    }

    /**
     * Builds the server list from stored records and connects to one entry chosen by the clock. A
     * negative stored count means no stored list, and a missing record leaves a null address at
     * that index. When nothing is stored, a single built-in address and port are used.
     */
    public static void connectToServer() {
        String[] ips;
        int count = T50MMidlet.readIpCount();
        if(count >= 0) {
            ips = new String[count];

            for(int i = 0; i < ips.length; ++i) {
                byte[] record = T50MMidlet.readRecord("_IP" + i);
                ips[i] = record == null ? null : new String(record);
                LogForm.getInstance();
                (new StringBuffer()).append(">> Get IP from RMS: ").append(ips[i]).toString();
            }
        } else {
            ips = new String[0];
        }

        // Ports are read with the same index as addresses, so the stored port list must line up
        // entry by entry with the stored address list, as saveServerList writes them.
        int[] ports = T50MMidlet.loadPorts();
        System.out.println("IPs = " + ips.length);
        int index;
        if(ips.length > 0) {
            for(index = 0; index < ips.length; ++index) {
                System.out.println("IPs i = " + ips[index] + "; ports = " + ports[index]);
            }
        }

        if(ips.length == 0) {
            ips = new String[]{"203.0.113.10"};
        }

        if(ports.length == 0) {
            ports = new int[]{11887};
        }

        // pick a server at random
        index = (int)(System.currentTimeMillis() % (long)ips.length);
        LogForm.getInstance();
        (new StringBuffer()).append("Randomize n=").append(index).toString();
        // Connects to the chosen address and port; the second address and port are the same
        // built-in values used as the fallback above. A clock reading of 1000 ms with three
        // servers gives index 1000 % 3 = 1.
        Network.connect(ips[index], "203.0.113.10", ports[index], 11887);
    }

    /**
     * Appends a tab unless one with the same title exists. A duplicate is dropped without notice,
     * which is why callers that replace a tab close the old one first. It then recomputes the
     * strip: on a 240 px screen with a 12 px '<<', navWidth = 18, maxVisible = (240 - 36 - 20) /
     * 50 = 3, and itemWidth = 204 / 3 = 68 once three or more tabs are open.
     */
    public final void addScreen(Screen screen) {
        for(int i = 0; i < screens.size(); i++) {
            if(((Screen)screens.elementAt(i)).title.equals(screen.title)) {
                return;
            }
        }
        screens.addElement(screen);
        visibleCount = screens.size();
        // A single tab gets no arrow zones: navWidth -1 and itemWidth width + 1 place its edges
        // just outside the canvas.
        if(screens.size() == 1) {
            navWidth = -1;
            maxVisible = 0;
            selectedIndex = 0;
            visibleCount = 1;
            itemWidth = width + 1;
        } else {
            navWidth = TextUtil.stringWidth("<<") + 3 + 3;
            maxVisible = (width - 2 * navWidth - 5 - 5 - 5 - 5) / 50;
            if(visibleCount > maxVisible) {
                visibleCount = maxVisible;
            }
            itemWidth = (width - 2 * navWidth) / visibleCount;
        }
        // Every title is truncated again to fit the new tab width minus 2 px of border.
        for(int i = 0; i < screens.size(); i++) {
            ((Screen)screens.elementAt(i)).updateTitle(itemWidth - 1 - 1);
        }
    }

    /**
     * Removes the first tab equal to screen and keeps the same tab selected where possible. With
     * tabs A B C D and C selected (index 2), closing B makes selectedIndex 1, which is still C;
     * closing C itself selects B. Does nothing when screen is not open.
     */
    public final void closeScreen(Screen screen) {
        for(int i = 0; i < screens.size(); i++) {
            if(screens.elementAt(i).equals(screen)) {
                if(i <= selectedIndex) {
                    selectedIndex--;
                    if(selectedIndex < 0) {
                        selectedIndex = 0;
                    }
                }
                // Keeps the same first visible tab when a tab before it is removed.
                if(i < scrollIndex) {
                    scrollIndex--;
                }
                if(selectedIndex < scrollIndex) {
                    scrollIndex = selectedIndex;
                }
                if(scrollIndex < 0) {
                    scrollIndex = 0;
                }
                screens.removeElementAt(i);
                // Same layout rules as addScreen. When the last tab closes, visibleCount becomes 0
                // and itemWidth is left as it was, so no division by zero occurs.
                if(screens.size() == 1) {
                    navWidth = -1;
                    maxVisible = 0;
                    visibleCount = 1;
                    itemWidth = width + 1;
                } else {
                    navWidth = TextUtil.stringWidth("<<") + 3 + 3;
                    maxVisible = (width - 2 * navWidth - 5 - 5 - 5 - 5) / 50;
                    visibleCount = screens.size();
                    if(visibleCount > maxVisible) {
                        visibleCount = maxVisible;
                    }
                    // Pulls the window back so that it stays full: with 4 tabs, 3 visible and
                    // scrollIndex 2, scrollIndex becomes 1.
                    if(scrollIndex + visibleCount > screens.size()) {
                        scrollIndex = screens.size() - visibleCount;
                    }
                    if(visibleCount > 0) {
                        itemWidth = (width - 2 * navWidth) / visibleCount;
                    }
                }
                for(int j = 0; j < screens.size(); j++) {
                    ((Screen)screens.elementAt(j)).updateTitle(itemWidth - 1 - 1);
                }
                return;
            }
        }
    }

    public final void stop() {
        running = false;
    }

    /**
     * Frame loop. Each pass updates the current state, repaints synchronously with
     * serviceRepaints, and sleeps to hold about 35 ms per frame. An exception within a frame is
     * printed and the loop goes on. The loop ends when stop clears running or when dirty is
     * cleared, and the midlet is then destroyed.
     */
    public final void run() {
        running = true;
        while(running) {
            if(!dirty) {
                break;
            }
            long startTime = System.currentTimeMillis();
            try {
                switch(state) {
                    case STATE_SPLASH  :
                        SplashScreen.updateLayout();
                        break;

                    case STATE_MAIN  :
                        // 100000 is a multiple of 2000, so the 2000-frame cycles below keep their
                        // spacing across the wrap.
                        frameCount++;
                        if(frameCount >= 100000) {
                            frameCount = 0;
                        }

                        // periodic keep-alive
                        if(frameCount % 2000 == 0 && Network.connected) {
                            // At 35 ms or more per frame, 2000 frames last at least 70 s. The
                            // packet carries no payload.
                            Network.send(new Packet(145, 1));
                        }

                        // Queued work runs on the loop thread, before this frame's input handling
                        // and paint.
                        if(pendingAction != null) {
                            pendingAction.execute();
                            pendingAction = null;
                        }

                        // The cycle re-enables each toggle, but one only starts slot 1 while slot
                        // 1 is idle, so a running slot-1 toast is never cut off.
                        if(toggles != null) {
                            for(int i = toggles.size() - 1; i >= 0; i--) {
                                ToggleState toggle = (ToggleState)toggles.elementAt(i);
                                if(toggle != null) {
                                    if(frameCount % 2000L == 0L) {
                                        toggle.enabled = true;
                                    }
                                    if(toggle.enabled && slotTimers[1] == 0) {
                                        toggle.enabled = false;
                                        setSlot(null, null, 1);
                                        slotOffset[1] = 0;
                                    }
                                }
                            }
                        }

                        // Slides the pop-up list up by half the remaining distance each frame, at
                        // least 1 px. From 300 toward a target of 200 it passes 250, 225, 213,
                        // 207, 204, 202, 201 and 200.
                        if(listDrawY > listY) {
                            int delta = (listDrawY - listY) >> 1;
                            if(delta <= 0) {
                                delta = 1;
                            }
                            listDrawY -= delta;
                        }

                        // Advances the toasts. Slot 1 scrolls 4 px per frame and ends once it is
                        // fully past the right edge. Slot 0 counts frames and hides after 70,
                        // about 2.5 s. Slot 2's timer is not advanced here, so it stays until
                        // slotTimers[2] is set to 0, as the transfer handlers do.
                        for(int i = 0; i < 3; i++) {
                            if(slotTimers[i] > 0) {
                                if(i == 1) {
                                    slotX[i] += 4;
                                    // With a 240 px screen and a 100 px slot, x starts at -50 and
                                    // the slot ends once x > 290, about (290 + 50) / 4 = 85 frames
                                    // later.
                                    if(slotX[i] > width + (slotWidths[i] >> 1)) {
                                        slotTimers[i] = 0;
                                    }
                                } else if(i == 0) {
                                    slotTimers[i]++;
                                    if(slotTimers[i] > 70) {
                                        slotTimers[i] = 0;
                                    }
                                } else if(i == 2) {
                                    if(slotTimers[i] < slotHeight[i]) {
                                        if(slotY[i] < slotBaseY[i]) {
                                            slotY[i]++;
                                        }
                                    } else if(slotTimers[i] > 170 - slotHeight[i]) {
                                        slotY[i]--;
                                    }
                                    if(slotTimers[i] > 170) {
                                        slotTimers[i] = 0;
                                    }
                                }
                            }
                        }

                        // Same half-distance slide for the smiley grid.
                        if(gridAnimY > gridY) {
                            int delta = (gridAnimY - gridY) >> 1;
                            if(delta <= 0) {
                                delta = 1;
                            }
                            gridAnimY -= delta;
                        }

                        // A tap is resolved against the top layer: the soft-key bar first, then
                        // the pop-up list, the grid, the tab strip and finally the active screen.
                        // Taps become key flags, so the key handling below acts on them in the
                        // same frame.
                        if(pointerUpPending) {
                            // The bar is split into thirds: the left third is the left soft key
                            // (17), the right third the right soft key (18), the middle select
                            // (16). This works even while the modal pop-up is up.
                            if(pointerY > height - bottomBarHeight) {
                                if(pointerX < width / 3) {
                                    keyPressedFlags[17] = true;
                                } else if(pointerX > 2 * width / 3) {
                                    keyPressedFlags[18] = true;
                                } else {
                                    keyPressedFlags[16] = true;
                                }
                            } else if(!showMenu) {
                                if(listMode) {
                                    if(pointerX >= listX && pointerX <= listX + listWidth && pointerY <= listY + listHeight &&
                                                            pointerY >= listY) {
                                        // Row under the finger, measured from listY and clamped to
                                        // the list. With rowHeight 17, a tap 40 px below listY
                                        // picks row 40 / 17 = 2. One tap both selects and
                                        // confirms.
                                        int index = (pointerY - listY) / rowHeight;
                                        if(index < 0) {
                                            index = 0;
                                        }
                                        if(index >= listItems.size()) {
                                            index = listItems.size() - 1;
                                        }
                                        listSelected = index;
                                        keyPressedFlags[16] = true;
                                    } else {
                                        // Tapping outside the list dismisses it without a choice.
                                        listMode = false;
                                    }
                                } else if(gridOpen) {
                                    if(pointerX >= gridX && pointerX <= gridX + gridWidth && pointerY <= gridY + gridHeight &&
                                                            pointerY >= gridY) {
                                        // Cell under the finger after the 5 px margin, clamped to
                                        // 0..4. gridX 1 and x 48 give (48 - 1 - 5) / 20 = 2. The
                                        // first tap on a cell moves the highlight; a second tap on
                                        // the highlighted cell confirms it.
                                        int col = (pointerX - gridX - 5) / 20;
                                        int row = (pointerY - gridY - 5) / 20;
                                        if(col < 0) {
                                            col = 0;
                                        }
                                        if(col > 4) {
                                            col = 4;
                                        }
                                        if(row < 0) {
                                            row = 0;
                                        }
                                        if(row > 4) {
                                            row = 4;
                                        }
                                        if(col == gridCol && row == gridRow) {
                                            keyPressedFlags[16] = true;
                                        } else {
                                            gridCol = col;
                                            gridRow = row;
                                        }
                                    } else {
                                        // Tapping outside the grid closes it.
                                        gridOpen = false;
                                    }
                                } else if(pointerY > listStartY && pointerY < listStartY + boxHeight) {
                                    if(pointerX < navWidth) {
                                        selectedIndex = scrollIndex;
                                        keyPressedFlags[14] = true;
                                    } else if(pointerX > width - navWidth) {
                                        selectedIndex = scrollIndex + visibleCount - 1;
                                        keyPressedFlags[15] = true;
                                    } else {
                                        // Otherwise the tab under the finger. With navWidth 18 and
                                        // itemWidth 68, x 100 gives (100 - 18) / 68 = 1, the
                                        // second visible tab. With a single tab navWidth is -1, so
                                        // every x lands here with index 0.
                                        int index = (pointerX - navWidth) / itemWidth;
                                        if(index >= visibleCount) {
                                            index = visibleCount - 1;
                                        }
                                        if(index < 0) {
                                            index = 0;
                                        }
                                        selectedIndex = (scrollIndex + index);
                                    }
                                } else {
                                    // Anything else is a click inside the active screen, given in
                                    // screen-area coordinates.
                                    Screen screen = (Screen)screens.elementAt(selectedIndex);
                                    screen.handleClick(pointerX, pointerY - Screen.screenY);
                                }
                            }
                            pointerUpPending = false;
                        }

                        // Press and drag go only to the active screen and are held back while the
                        // modal pop-up is up.
                        if(pointerDownPending && !showMenu) {
                            Screen screen = (Screen)screens.elementAt(selectedIndex);
                            screen.handlePress(pointerX, pointerY - Screen.screenY);
                            pointerDownPending = false;
                        }

                        if(pointerDown && !showMenu) {
                            Screen screen = (Screen)screens.elementAt(selectedIndex);
                            screen.handleDrag(pointerX, pointerY - Screen.screenY);
                        }

                        // The modal pop-up takes all keys: only soft keys that have a command act,
                        // and all flags are then discarded. break leaves only the switch, so the
                        // frame still repaints.
                        if(showMenu) {
                            if(keyPressedFlags[17] && softLeft != null) {
                                softLeft.callback.execute();
                            }
                            if(keyPressedFlags[18] && softRight != null) {
                                softRight.callback.execute();
                            }
                            if(keyPressedFlags[16] && softCenter != null) {
                                softCenter.callback.execute();
                            }
                            clearKeyPressed();
                            break;
                        }

                        // The pop-up list wraps around at both ends. Select or the left soft key
                        // picks the row and passes its text to the listener; the right soft key
                        // cancels. listMode is cleared before the listener runs, so the listener
                        // can open another list.
                        if(listMode) {
                            if(keyPressedFlags[12]) {
                                listSelected--;
                                if(listSelected < 0) {
                                    listSelected = listItems.size() - 1;
                                }
                            } else if(keyPressedFlags[13]) {
                                listSelected++;
                                if(listSelected > listItems.size() - 1) {
                                    listSelected = 0;
                                }
                            } else if(keyPressedFlags[16] || keyPressedFlags[17]) {
                                listMode = false;
                                listListener.onCommand((String)listItems.elementAt(listSelected));
                            } else if(keyPressedFlags[18]) {
                                listMode = false;
                            }
                            clearKeyPressed();
                            break;
                        }

                        // Grid keys: select or the left soft key inserts the highlighted smiley,
                        // the right soft key closes the grid, and the arrow keys move the
                        // highlight with wrap-around.
                        if(gridOpen) {
                            if(keyPressedFlags[17] || keyPressedFlags[16]) {
                                gridOpen = false;
                                try {
                                    // Inserts smiley row * 5 + col (row 2, column 3 gives 13) into
                                    // the message box of the active tab. When that tab is not a
                                    // ChatRoom, the cast fails and the exception is swallowed, so
                                    // the grid just closes.
                                    if(gridState == 0) {
                                        ChatRoom room = (ChatRoom)currentScreen();
                                        room.messageBox.insertText(ChatView.smileys[gridRow * 5 + gridCol]);
                                    }
                                } catch(Exception _ex) {
                                }
                            }
                            if(keyPressedFlags[18]) {
                                gridOpen = false;
                            }
                            if(keyPressedFlags[12]) {
                                gridRow--;
                                if(gridRow < 0) {
                                    gridRow = 4;
                                }
                            }
                            if(keyPressedFlags[13]) {
                                gridRow++;
                                if(gridRow > 4) {
                                    gridRow = 0;
                                }
                            }
                            if(keyPressedFlags[14]) {
                                gridCol--;
                                if(gridCol < 0) {
                                    gridCol = 4;
                                }
                            }
                            if(keyPressedFlags[15]) {
                                gridCol++;
                                if(gridCol > 4) {
                                    gridCol = 0;
                                }
                            }
                            clearKeyPressed();
                            break;
                        }

                        // Left and right are read before handleInput, which receives the flag
                        // arrays themselves. The active tab's visible flag, which paint uses to
                        // colour tabs with unseen activity, is cleared while the tab is in front.
                        boolean leftPressed = keyPressedFlags[14];
                        boolean rightPressed = keyPressedFlags[15];
                        ((Screen)screens.elementAt(selectedIndex)).visible = false;
                        // when the screen passes left/right on, switch tabs
                        if(((Screen)screens.elementAt(selectedIndex)).handleInput(keyPressedFlags,
                                keyHeldFlags, lastKeyCode)) {
                            // Moving left keeps the scroll window in step, and the first tab stays
                            // put. The right-hand case below does the same at the last tab.
                            if(leftPressed) {
                                keyPressedFlags[14] = false;
                                if(selectedIndex > 0) {
                                    selectedIndex--;
                                    if(scrollIndex > selectedIndex) {
                                        scrollIndex = selectedIndex;
                                    }
                                    screens.elementAt(selectedIndex);
                                }
                                break;
                            }
                            if(rightPressed) {
                                keyPressedFlags[15] = false;
                                if(selectedIndex < screens.size() - 1) {
                                    selectedIndex++;
                                    if(scrollIndex + (maxVisible) - 1 < selectedIndex) {
                                        scrollIndex = (selectedIndex - (maxVisible) + 1);
                                    }
                                    screens.elementAt(selectedIndex);
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
                // The repaint is requested and serviced on this thread, so painting is finished
                // before the frame's time is measured.
                repaint();
                serviceRepaints();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            // Holds frames at about 35 ms: a 20 ms frame sleeps 15 ms, and a 50 ms frame sleeps 1
            // ms.
            long elapsed = System.currentTimeMillis() - startTime;
            long sleepTime = elapsed < 35L ? 35L - elapsed : 1L;
            try {
                Thread.sleep(sleepTime);
            } catch(Exception _ex) {
            }
        }
        // Reached only after the loop has exited.
        T50MMidlet.instance.notifyDestroyed();
    }

    /**
     * Turns key codes into flags. With nokiaKeys set, the device's codes are first mapped onto the
     * codes handled below; for example -20 becomes -5 (select), and 21 or -21 become -6 (left soft
     * key). Codes of 32 and above are also recorded as the last character key.
     */
    protected final void keyPressed(int keyCode) {
        if(nokiaKeys) {
            switch(keyCode) {
                case -6: // '\uFFFA'
                    keyCode = -2;
                    break;

                case -5: // '\uFFFB'
                    keyCode = -4;
                    break;

                case -2: // '\uFFFE'
                    keyCode = -3;
                    break;

                case -20:
                    keyCode = -5;
                    break;

                case -22:
                case 22: // '\026'
                    keyCode = -7;
                    break;

                case -21:
                case 21: // '\025'
                    keyCode = -6;
                    break;

                case -23:
                    keyCode = -8;
                    break;
            }
        }
        // Character codes are kept for text entry; digits, star and hash also set their flags
        // below.
        if(keyCode >= 32) {
            lastKeyCode[0] = keyCode;
        }
        // Codes -1 to -8 and -11 map to flags 12 to 20; 10 and 13 also count as select, and 8 as
        // clear. Digits '0' to '9' map to flags 0 to 9 by subtracting 48, so '7' (55) sets flag 7.
        switch(keyCode) {
            default:
                break;

            case -1:
            case -38:
                keyHeldFlags[12] = true;
                keyPressedFlags[12] = true;
                break;

            case -2:
            case -39:
                keyHeldFlags[13] = true;
                keyPressedFlags[13] = true;
                break;

            case -3:
                keyHeldFlags[14] = true;
                keyPressedFlags[14] = true;
                break;

            case -4:
                keyHeldFlags[15] = true;
                keyPressedFlags[15] = true;
                break;

            case -5:
            case 10: // '\n'
            case 13: // '\r'
                keyHeldFlags[16] = true;
                keyPressedFlags[16] = true;
                break;

            case -6:
            case -21:
                keyHeldFlags[17] = true;
                keyPressedFlags[17] = true;
                break;

            case -7:
            case -22:
                keyHeldFlags[18] = true;
                keyPressedFlags[18] = true;
                break;

            case -8:
            case 8: // '\b'
                keyHeldFlags[19] = true;
                keyPressedFlags[19] = true;
                break;

            case -11:
                keyHeldFlags[20] = true;
                keyPressedFlags[20] = true;
                break;

            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
                keyPressedFlags[keyCode - 48] = true;
                keyHeldFlags[keyCode - 48] = true;
                break;

            case 42: // '*'
                keyHeldFlags[10] = true;
                keyPressedFlags[10] = true;
                break;

            case 35: // '#'
                keyHeldFlags[11] = true;
                keyPressedFlags[11] = true;
                break;
        }
    }

    /**
     * Mirrors keyPressed but only clears held flags. The one-shot pressed flags stay until
     * clearKeyPressed, so a press released before the next frame still registers.
     */
    protected final void keyReleased(int keyCode) {
        if(nokiaKeys) {
            switch(keyCode) {
                case -6:
                    keyCode = -2;
                    break;

                case -5:
                    keyCode = -4;
                    break;

                case -2:
                    keyCode = -3;
                    break;

                case -20:
                    keyCode = -5;
                    break;

                case -22:
                    keyCode = -7;
                    break;

                case -21:
                    keyCode = -6;
                    break;

                case -23:
                    keyCode = -8;
                    break;
            }
        }
        switch(keyCode) {
            default:
                break;

            case -1:
            case -38:
                keyHeldFlags[12] = false;
                break;

            case -2:
            case -39:
                keyHeldFlags[13] = false;
                break;

            case -3:
                keyHeldFlags[14] = false;
                break;

            case -4:
                keyHeldFlags[15] = false;
                break;

            case -5:
            case 10: // '\n'
            case 13: // '\r'
                keyHeldFlags[16] = false;
                break;

            case -6:
            case -21:
                keyHeldFlags[17] = false;
                break;

            case -7:
            case -22:
                keyHeldFlags[18] = false;
                break;

            case -8:
            case 8: // '\b'
                keyHeldFlags[19] = false;
                break;

            case -11:
                keyHeldFlags[20] = false;
                break;

            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
                keyHeldFlags[keyCode - 48] = false;
                break;

            case 42: // '*'
                keyHeldFlags[10] = false;
                break;

            case 35: // '#'
                keyHeldFlags[11] = false;
                break;
        }
    }

    /**
     * Used by the modal layers after each frame's keys are handled, so the same press is not acted
     * on twice. 21 is the length of both flag arrays.
     */
    public final void clearKeyPressed() {
        for(int i = 0; i < 21; i++) {
            keyPressedFlags[i] = false;
        }
    }

    /**
     * Marks every key as released.
     */
    public final void clearKeyHeld() {
        for(int i = 0; i < 21; i++) {
            keyHeldFlags[i] = false;
        }
    }

    /**
     * Only records the position; the loop passes it to handleDrag each frame while pointerDown is
     * set.
     */
    protected final void pointerDragged(int x, int y) {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Queues a press for the next frame.
     */
    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        pointerDownPending = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Ends the drag and queues a tap at the release point for the next frame.
     */
    protected final void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerUpPending = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * paintMainScreen changes the clip and translation, so each paint starts again from the full
     * canvas. Exceptions are printed, not rethrown.
     */
    protected final void paint(Graphics g) {
        try {
            g.setClip(0, 0, width, height);
            switch(state) {
                default:
                    return;

                case STATE_SPLASH  :
                    SplashScreen.paint2(g);
                    return;

                case STATE_MAIN  :
                    paintMainScreen(g);
                    return;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws back to front: background and header, the tab strip with its arrow zones, the active
     * screen, the soft-key bar with labels, the toasts, then the overlay that is up (pop-up, list
     * or grid) with its own bar labels. An exception ends the rest of the frame without notice.
     */
    private void paintMainScreen(Graphics g) {
        try {
            g.setColor(Theme.getWindowColor());
            g.fillRect(0, 0, width, height);

            g.setColor(Theme.getHeaderColor());
            g.fillRect(0, 0, width, 0);

            g.setColor(Theme.getBackgroundColor());
            g.fillRect(0, 0, width, headerHeight);

            // No tab strip is drawn when there are no tabs, as after clearScreens.
            if(visibleCount != 0) {
                g.setColor(Theme.getScrollColor());
                g.drawLine(0, listStartY + boxHeight, navWidth, listStartY + boxHeight);
                g.drawLine(width - navWidth - 1, listStartY + boxHeight, width, listStartY + boxHeight);

                int x = navWidth;
                for(int tabIndex = scrollIndex; tabIndex < scrollIndex + visibleCount && tabIndex < screens.size(); tabIndex++) {
                    // The selected tab is drawn 2 px taller than the others; a lone tab is drawn
                    // at the unselected height.
                    int tabYOffset = tabIndex == selectedIndex ? 0 : 2;
                    if(screens.size() == 1) {
                        tabYOffset = 2;
                    }

                    g.setColor(Theme.getScrollColor());
                    g.drawLine(x, listStartY + tabYOffset, x + itemWidth, listStartY + tabYOffset);
                    g.drawLine(x, listStartY + tabYOffset, x, listStartY + boxHeight);
                    g.drawLine(x + itemWidth, listStartY + tabYOffset, x + itemWidth, listStartY + boxHeight);

                    if(tabIndex == selectedIndex) {
                        g.setColor(Theme.getSelectedColor());
                        // The selected tab is two-toned. The shift binds after the subtraction, so
                        // with boxHeight 18 and offset 0 the upper band is (18 - 0 - 1) >> 1 = 8
                        // px high, and the lower band starts 8 px down and is 9 px high.
                        g.fillRect(x + 1, listStartY + tabYOffset + 1, itemWidth - 1, boxHeight - tabYOffset - 1 >> 1);

                        g.setColor(Theme.getButtonBorderColor());
                        g.fillRect(x + 1, listStartY + tabYOffset + 1 + (boxHeight - tabYOffset - 1 >> 1), itemWidth - 1,
                                (boxHeight - tabYOffset - 1 >> 1) + 1);
                    } else {
                        // An unselected tab with visible set, meaning unseen activity, uses the
                        // tab colour instead of the link colour.
                        g.setColor(Theme.getLinkColor());
                        if(((Screen)screens.elementAt(tabIndex)).visible) {
                            g.setColor(Theme.getTabColor());
                        }
                        g.fillRect(x + 1, listStartY + tabYOffset + 1, itemWidth - 1, boxHeight - tabYOffset);
                    }

                    g.setColor(tabIndex == selectedIndex ? Theme.getButtonBorderColor() : Theme.getScrollColor());
                    g.drawLine(x + 1, listStartY + boxHeight, (x + itemWidth) - 1, listStartY + boxHeight);

                    if(tabIndex == selectedIndex) {
                        g.setColor(Theme.getHighlightColor());
                        g.drawLine(x + 1, listStartY + tabYOffset + 1, (x + itemWidth) - 1, listStartY + tabYOffset + 1);
                        g.drawLine(x + 1, listStartY + tabYOffset + 1, x + 1, listStartY + boxHeight);
                        g.drawLine((x + itemWidth) - 1, listStartY + tabYOffset + 1, (x + itemWidth) - 1, listStartY + boxHeight);

                        g.setColor(((Screen)screens.elementAt(tabIndex)).borderColor);
                        TextUtil.drawText(g, ((Screen)screens.elementAt(tabIndex)).truncatedTitle, x + (itemWidth >> 1),
                                tabYOffset + listStartY + (boxHeight - fontHeight >> 1), 1);
                    } else {
                        g.setColor(Theme.getTextColor());
                        TextUtil.drawText(g, ((Screen)screens.elementAt(tabIndex)).truncatedTitle, x + (itemWidth >> 1),
                                tabYOffset + listStartY + (boxHeight - fontHeight >> 1), 1);
                    }
                    x += itemWidth;
                }

                // The '<<' box shows only when tabs are scrolled off to the left; the '>>' box
                // below shows only when more tabs follow the window.
                if(scrollIndex > 0) {
                    g.setColor(Theme.getScrollColor());
                    g.drawRect(-1, listStartY + 2, navWidth + 1, boxHeight - 2);

                    g.setColor(Theme.getLinkColor());
                    g.fillRect(0, listStartY + 3, navWidth, boxHeight - 3);

                    g.setColor(Theme.getTextColor());
                    TextUtil.drawText(g, "<<", navWidth >> 1, listStartY + (boxHeight - fontHeight >> 1), 1);
                }

                if(scrollIndex + visibleCount < screens.size()) {
                    g.setColor(Theme.getScrollColor());
                    g.drawRect(width - navWidth, listStartY + 2, navWidth + 1, boxHeight - 2);

                    g.setColor(Theme.getLinkColor());
                    g.fillRect(width - navWidth + 1, listStartY + 3, navWidth + 1, boxHeight - 3);

                    g.setColor(Theme.getTextColor());
                    TextUtil.drawText(g, ">>", width - (navWidth >> 1) + 1, listStartY + (boxHeight - fontHeight >> 1), 1);
                }
            }

            // Errors in the active screen's own paint are caught here, so the bar, toasts and
            // overlays still draw.
            Screen screen = (Screen)screens.elementAt(selectedIndex);
            try {
                screen.paint(g);
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            // Soft-key bar: the upper half in the panel colour, the lower half in the shadow
            // colour.
            g.setClip(0, height - bottomBarHeight + 1, width + 1, bottomBarHeight + 1);
            g.setColor(Theme.getPanelColor());
            g.fillRect(0, height - bottomBarHeight, width, (bottomBarHeight >> 1) + 1);

            g.setColor(Theme.getShadowColor());
            g.fillRect(0, height - bottomBarHeight + 1 + (bottomBarHeight >> 1), width, 1 + (bottomBarHeight >> 1));

            // Labels come from the screen's commands, each overridden by the focused widget's
            // command when it has one. The leftCommand name is drawn at the left edge, the
            // rightCommand name at the right edge, and the fireCommand name in the centre in a
            // fixed colour.
            String leftLabel = "";
            String centerLabel = "";
            String rightLabel = "";
            if(screen.leftCommand != null) {
                leftLabel = screen.leftCommand.name;
            }
            if(screen.rightCommand != null) {
                centerLabel = screen.rightCommand.name;
            }
            if(screen.fireCommand != null) {
                rightLabel = screen.fireCommand.name;
            }

            if(screen.focusIndex != -1) {
                Widget widget = (Widget)screen.items.elementAt(screen.focusIndex);
                if(widget.leftCommand != null) {
                    leftLabel = widget.leftCommand.name;
                }
                if(widget.rightCommand != null) {
                    centerLabel = widget.rightCommand.name;
                }
                if(widget.fireCommand != null) {
                    rightLabel = widget.fireCommand.name;
                }
            }

            g.setColor(0);
            TextUtil.drawText(g, leftLabel, 4, height - bottomBarHeight + (bottomBarHeight - fontHeight >> 1), 0);
            TextUtil.drawText(g, centerLabel, width - 4, height - bottomBarHeight + (bottomBarHeight - fontHeight >> 1), 2);
            g.setColor(8912896);
            TextUtil.drawText(g, rightLabel, width >> 1, height - bottomBarHeight + (bottomBarHeight - fontHeight >> 1), 1);

            // Removes any translation the screen left behind and widens the clip before the toasts
            // draw.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(-1000, -1000, 2000, 2000);

            // Each active toast is clipped to its own row, so slot 1 is cut at the canvas sides as
            // it enters and leaves. The icon is centred 5 px in from the left, and the text starts
            // at slotX + 10 + the icon width.
            for(int slotIndex = 0; slotIndex < 3; slotIndex++) {
                if(slotTimers[slotIndex] != 0) {
                    g.setClip(0, slotBaseY[slotIndex], width, slotHeight[slotIndex] + 1);

                    g.setColor(Theme.getButtonColor());
                    g.fillRect(slotX[slotIndex], slotY[slotIndex], slotWidths[slotIndex], (slotHeight[slotIndex] >> 1) + 1);

                    g.setColor(Theme.getShadowColor());
                    g.fillRect(slotX[slotIndex], slotY[slotIndex] + (slotHeight[slotIndex] >> 1), slotWidths[slotIndex],
                            (slotHeight[slotIndex] >> 1) + 1);

                    g.setColor(Theme.getButtonBorderColor());
                    g.drawRect(slotX[slotIndex], slotY[slotIndex], slotWidths[slotIndex], slotHeight[slotIndex]);

                    g.setColor(0);
                    int imageOffset = 5;
                    if(slotImages[slotIndex] != null) {
                        g.drawImage(slotImages[slotIndex], slotX[slotIndex] + 5 + (slotImages[slotIndex].getWidth() >> 1),
                                slotY[slotIndex] + (slotHeight[slotIndex] >> 1), 3);
                        imageOffset += slotImages[slotIndex].getWidth();
                    }
                    TextUtil.drawText(g, slotTexts[slotIndex], slotX[slotIndex] + 5 + imageOffset, slotY[slotIndex] + 2, 0);
                }
            }

            g.setClip(0, 0, width, height);
            // Pop-up geometry uses 18 px per line. On a 320 px screen with 3 lines, boxTop = 160 -
            // 27 - 1 = 132 and boxHeight = 160 - 132 + 10 = 38, raised to the 40 px minimum. The
            // panel then spans twice boxHeight, centred on the middle row.
            if(showMenu) {
                int lineCount = popupLines.length;
                int boxTop = (height >> 1) - (lineCount * 18 >> 1) - 1;
                int boxHeight = (height >> 1) - boxTop + 5 + 5;
                if(boxHeight < 40) {
                    boxHeight = 40;
                }
                if(showBusy) {
                    boxHeight += 10;
                }

                g.setColor(Theme.getPanelColor());
                g.fillRect(13, (height >> 1) - (boxHeight - 1), width - 26, boxHeight);

                g.setColor(Theme.getShadowColor());
                g.fillRect(13, height >> 1, width - 26, boxHeight);

                g.setColor(Theme.getScrollColor());
                g.drawRect(14, (height >> 1) - boxHeight + 2, width - 29, (boxHeight << 1) - 4);

                g.setColor(Theme.getHighlightColor());
                g.drawRect(15, (height >> 1) - boxHeight + 3, width - 31, (boxHeight << 1) - 6);

                // The text colour switches every 10 frames, making it blink.
                if(frameCount % 20 > 10) {
                    g.setColor(0);
                } else {
                    g.setColor(21845);
                }

                // Busy spinner: busyImage is a strip of 16 px frames, and frame frameCount % 8 is
                // drawn centred below the text, which moves up 10 px to make room.
                if(showBusy) {
                    boxTop -= 10;
                    g.drawRegion(busyImage, 16 * (frameCount % 8), 0, 16, 16, 0, width >> 1,
                            boxTop + (lineCount * 18) + 20, 3);
                }

                for(int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                    TextUtil.drawText(g, popupLines[lineIndex], width >> 1, boxTop + lineIndex * 18, 1);
                }

                // The pop-up redraws the bar, so only its own commands show: left-aligned, centred
                // and right-aligned.
                drawBottomBar(g);

                g.setColor(0);
                if(softLeft != null) {
                    TextUtil.drawText(g, softLeft.name, 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1), 0);
                }
                if(softCenter != null) {
                    TextUtil.drawText(g, softCenter.name, width >> 1, height - (bottomBarHeight >> 1) - (fontHeight >> 1), 1);
                }
                if(softRight != null) {
                    TextUtil.drawText(g, softRight.name, width - 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1), 2);
                }
            } else {
                // The list is clipped to its final rectangle while drawn at the sliding listDrawY,
                // so it appears to rise out of the bar. The selected row gets the menu colour with
                // white text.
                if(listMode) {
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    g.setClip(listX, listY, listWidth + 1, listHeight + 1);

                    g.setColor(Theme.getPanelColor());
                    g.fillRect(listX, listDrawY, listWidth, listHeight);

                    g.setColor(Theme.getScrollColor());
                    g.drawRect(listX, listDrawY, listWidth, listHeight);

                    g.translate(listX + 5, listDrawY + 2);
                    for(int index = 0; index < listItems.size(); index++) {
                        g.setColor(0);
                        if(index == listSelected) {
                            g.setColor(Theme.getMenuColor());
                            g.fillRect(-3, index * rowHeight, listWidth - 3, rowHeight + 1);
                            g.setColor(16777215);
                        }
                        TextUtil.drawText(g, (String)listItems.elementAt(index), 0, 2 + index * rowHeight, 0);
                    }

                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    g.setClip(-1000, -1000, 2000, 2000);

                    drawBottomBar(g);

                    g.setColor(0);
                    TextUtil.drawText(g, LocalizedStrings.getSelectLabel(), 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1), 0);
                    TextUtil.drawText(g, LocalizedStrings.getCancelLabel(), width - 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1), 2);
                } else if(gridOpen) {
                    if(gridOpen) {
                        g.setClip(gridX, gridY, gridWidth + 1, gridHeight + 1);

                        g.setColor(Theme.getPanelColor());
                        g.fillRect(gridX, gridAnimY, gridWidth, gridHeight);

                        g.setColor(Theme.getDialogColor());
                        g.drawRect(gridX, gridAnimY, gridWidth, gridHeight);

                        g.setColor(Theme.getButtonBorderColor());
                        g.drawRect(5 + gridX + gridCol * 20 - 1, 5 + gridAnimY + gridRow * 20 - 1, 21, 21);

                        g.setColor(Theme.getButtonColor());
                        g.fillRect(5 + gridX + gridCol * 20, 5 + gridAnimY + gridRow * 20, 20, 20);
                        for(int rowIndex = 0; rowIndex < 5; rowIndex++) {
                            for(int colIndex = 0; colIndex < 5; colIndex++) {
                                g.drawRegion(ChatView.smileyImage, (rowIndex * 5 + colIndex) * 18, 0, 18, 18, 0,
                                        5 + gridX + colIndex * 20 + 10, 5 + gridAnimY + rowIndex * 20 + 10, 3);
                            }
                        }

                        g.translate(-g.getTranslateX(), -g.getTranslateY());
                        g.setClip(-1000, -1000, 2000, 2000);

                        drawBottomBar(g);

                        g.setColor(0);
                        TextUtil.drawText(g, LocalizedStrings.getInsertLabel(), 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1),
                                0);
                        TextUtil.drawText(g, LocalizedStrings.getCancelLabel(), width - 4, height - (bottomBarHeight >> 1) - (fontHeight >> 1),
                                2);
                    }
                }
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Repaints the soft-key bar over whatever the screen drew there, before an overlay writes its
     * own labels.
     */
    private void drawBottomBar(Graphics g) {
        g.setColor(Theme.getPanelColor());
        g.fillRect(0, height - bottomBarHeight + 1, width, bottomBarHeight >> 1);

        g.setColor(Theme.getShadowColor());
        g.fillRect(0, height - bottomBarHeight + 1 + (bottomBarHeight >> 1), width, (bottomBarHeight >> 1) + 1);
    }

    /**
     * Opens the pop-up list; the chosen string goes to listener.onCommand. The width fits the
     * longest item plus 10 px, at least 100, and the height is rows times rowHeight plus 4.
     * Position 0 anchors it bottom-left and 1 bottom-right, both sliding up from the bar; any
     * other value centres it without a slide. Refused while the modal pop-up is up.
     */
    public final void showMenu(Vector items, int position, MenuListener listener) {
        if(showMenu) {
            return;
        }
        listListener = listener;
        listItems = items;
        int maxWidth = 0;
        int totalHeight = 0;
        for(int index = 0; index < items.size(); index++) {
            String item = (String)items.elementAt(index);
            int textWidth = TextUtil.stringWidth(item);
            if(textWidth > maxWidth) {
                maxWidth = textWidth;
            }
            totalHeight += rowHeight;
        }
        listWidth = maxWidth + 5 + 5;
        if(listWidth < 100) {
            listWidth = 100;
        }
        listHeight = totalHeight + 4;
        if(position == 0) {
            listX = 0;
            listY = height - bottomBarHeight - listHeight - 1;
            listDrawY = height - bottomBarHeight;
        } else if(position == 1) {
            listX = width - listWidth - 1;
            listY = height - bottomBarHeight - listHeight - 1;
            listDrawY = height - bottomBarHeight;
        } else {
            // The shift binds last: x = (width - listWidth) / 2, and the same holds for the y
            // values.
            listX = width - listWidth >> 1;
            listY = height - bottomBarHeight - listHeight >> 1;
            listDrawY = height - bottomBarHeight - listHeight >> 1;
        }
        listMode = true;
        listSelected = 0;
    }

    /**
     * Wraps the text to the width minus 40 px and makes the pop-up modal, replacing any open list.
     * Its commands run from the loop when their soft key is pressed. With no commands it stays up
     * until closePopup is called.
     */
    public final void showPopup(String text, DataCodec leftLabel, DataCodec centerLabel, DataCodec rightLabel) {
        listMode = false;
        popupLines = TextUtil.wrapText(text, width - 20 - 5 - 5 - 5 - 5);
        softLeft = leftLabel;
        softRight = rightLabel;
        softCenter = centerLabel;
        showMenu = true;
    }

    private void showPopupLines(String[] lines, DataCodec leftLabel, DataCodec centerLabel, DataCodec rightLabel) {
        listMode = false;
        popupLines = lines;
        softLeft = leftLabel;
        softRight = rightLabel;
        softCenter = centerLabel;
        showMenu = true;
    }

    public final void showMessage(String message) {
        showPopup(message, null, new DataCodec(LocalizedStrings.getCancelLabel(), new MessageCancelAction(this)), null);
    }

    /**
     * Yes/No prompt: Yes on the left soft key, the same action on select through an unlabelled
     * centre command, and No on the right soft key.
     */
    public final void showAction(String message, Action action) {
        showPopupLines(TextUtil.wrapText(message, width - 20 - 5 - 5 - 5 - 5), new DataCodec(LocalizedStrings.getYesLabel(), action),
                new DataCodec("", action), new DataCodec(LocalizedStrings.getNoLabel(), new PromptNoAction(this)));
    }

    /**
     * A single OK on select, handled by ErrorOkAction.
     */
    public final void showError(String message) {
        showPopupLines(TextUtil.wrapText(message, width - 20 - 5 - 5 - 5 - 5), null,
                new DataCodec(LocalizedStrings.getOkLabel(), new ErrorOkAction(this)), null);
    }

    /**
     * Clears the spinner too, so a later pop-up has none unless showBusy is set again.
     */
    public final void closePopup() {
        showMenu = false;
        showBusy = false;
    }

    public final boolean hasScreen(String title) {
        for(int i = 0; i < screens.size(); i++) {
            if(((Screen)screens.elementAt(i)).title.equals(title)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null only when selectedIndex is -1.
     */
    private Screen currentScreen() {
        if(selectedIndex == -1) {
            return null;
        }
        return (Screen)screens.elementAt(selectedIndex);
    }

    public final Screen findScreen(String title) {
        for(int i = 0; i < screens.size(); i++) {
            if(((Screen)screens.elementAt(i)).title.equals(title)) {
                return (Screen)screens.elementAt(i);
            }
        }

        return null;
    }

    /**
     * On success, stores a one-byte flag record named after the user and sends the client version
     * string in packet 149. On failure, replaces the connecting pop-up with a wrong-login error.
     */
    public final void onLoginResult(boolean success) {
        if(success) {
            String host = StatusFlags.userName;
            byte[] flag = new byte[1];
            flag[0] = 1;
            T50MMidlet.writeRecord("vhnAgree_" + host, flag);
            String version = "0.010";
            Packet msg = new Packet(149, 1);
            DataCodec.writeString(version, msg);
            Network.send(msg);
            return;
        } else {
            closePopup();
            showError(LocalizedStrings.getWrongLoginMessage());
            return;
        }
    }

    /**
     * Fills the own-profile tab. slot picks the avatar: 1 to 9 use the built-in avatarImages[slot
     * - 1], 0 requests a custom one, and negative values set none. Shows the welcome error when
     * the profile is incomplete and no pop-up is up, then requests page 0 of the user's items.
     */
    public final void showOwnProfile(MemberProfile profile) {
        if(profileScreen == null) {
            showProfileScreen();
        }

        showBusy = false;
        if(!StatusFlags.profileComplete && !showMenu) {
            showError(LocalizedStrings.getWelcomeMessage());
        }

        profileScreen.fillProfile(profile);
        if(profileScreen.slot > 0) {
            profileScreen.avatarImage.setImage(avatarImages[profileScreen.slot - 1]);
        } else if(profileScreen.slot == 0) {
            RequestSender.requestAvatar(StatusFlags.userName);
        }
        RequestSender.requestProfileItems(StatusFlags.userName, 0);
    }

    /**
     * On success, moves the new name and password into the login fields, clears the registration
     * fields, switches to option 0 with the name field focused, and reports success. On failure,
     * focuses the new-name field and asks for another id.
     */
    public final void onRegisterResult(boolean success) {
        closePopup();
        showBusy = false;
        if(success) {
            loginScreen.userNameField.setText(loginScreen.newNameField.getText());
            loginScreen.loginPasswordField.setText(loginScreen.newPasswordField.getText());
            loginScreen.newNameField.setText("");
            loginScreen.newPasswordField.setText("");
            loginScreen.confirmPasswordField.setText("");
            loginScreen.inviteCodeField.setText("");
            loginScreen.selectOption(0);
            loginScreen.focusWidget(loginScreen.userNameField);
            showError(LocalizedStrings.getRegisterSuccessMessage());
            return;
        } else {
            loginScreen.focusWidget(loginScreen.newNameField);
            showError(LocalizedStrings.getRegisterAnotherIdMessage());
            return;
        }
    }

    /**
     * Stores the address and port lists that connectToServer reads on its next run.
     */
    public final void saveServerList(String[] ips, int[] ports) {
        closePopup();
        System.out.println("IPs sss= " + ips.length);
        if(ips.length > 0) {
            for(int i = 0; i < ips.length; ++i) {
                System.out.println("IPs isss = " + ips[i] + "; ports = " + ports[i]);
            }
        }

        T50MMidlet.saveIps(ips);
        T50MMidlet.savePorts(ports);
        byte[] report = T50MMidlet.readRecord("report");
        // report the platform only once
        if(!(report != null && report[0] == 1)) {
            // The flag record is written before sending, so the report goes out at most once even
            // if sending fails.
            byte[] flag = new byte[1];
            flag[0] = 1;
            T50MMidlet.writeRecord("report", flag);
            String platform = System.getProperty("microedition.platform");
            System.out.println("platform = " + platform);
            // A null property is sent as the text "null".
            if(platform == null) {
                platform = "null";
            }

            String version = "0.010";
            Packet msg = new Packet(174, 1);
            DataCodec.writeInt(0, msg);
            DataCodec.writeString(platform, msg);
            DataCodec.writeInt(height, msg);
            DataCodec.writeString(version, msg);
            Network.send(msg);
        }
    }

    /**
     * Stores the value as a 4-byte big-endian record, so 258 is stored as 0, 0, 1, 2.
     */
    public final void saveProfileChecksum(int progress) {
        int p = progress;
        byte[] checksum = new byte[4];
        checksum[0] = (byte)(p >> 24);
        checksum[1] = (byte)(p >> 16 & 255);
        checksum[2] = (byte)(p >> 8 & 255);
        checksum[3] = (byte)p;
        T50MMidlet.writeRecord("checksum", checksum);
    }

    /**
     * Works like showOwnProfile without filling the fields, and needs profileScreen to exist. The
     * pop-up closes only when the profile tab is in front.
     */
    public final void refresh() {
        if(!StatusFlags.profileComplete && !showMenu) {
            showError(LocalizedStrings.getWelcomeMessage());
        }

        if(profileScreen.slot > 0) {
            profileScreen.avatarImage.setImage(avatarImages[profileScreen.slot - 1]);
        } else if(profileScreen.slot == 0) {
            RequestSender.requestAvatar(StatusFlags.userName);
        }

        if(currentScreen().equals(profileScreen)) {
            closePopup();
            showBusy = false;
        }
        RequestSender.requestProfileItems(StatusFlags.userName, 0);
    }

    /**
     * Stores the list under the user's name first, then shows it and ends the list's busy state.
     */
    public final void setGroupList(ContactList view) {
        BuddyListScreen.save(view, StatusFlags.userName);
        buddyList.list.setDataModel(view);
        buddyList.list.busy = false;
    }

    /**
     * The user's own comment page goes to the profile tab, and the pop-up closes only if that tab
     * is in front. Any other user's page goes to every open ProfileScreen for that user.
     */
    public final void showGuestbookPage(String userName, int offset, int total, CommentEntry[] messages) {
        if(userName.equals(StatusFlags.userName)) {
            if(currentScreen().equals(profileScreen)) {
                closePopup();
            }
            profileScreen.showComments(offset, total, messages);
            return;
        }

        closePopup();
        for(int i = 0; i < screens.size(); i++) {
            Object screen = screens.elementAt(i);
            if(screen instanceof ProfileScreen && ((ProfileScreen)screen).userName.equals(userName)) {
                ((ProfileScreen)screen).onPageLoaded(offset, total, messages);
            }
        }
    }

    /**
     * hints is the text shown when the list has no friends, wrapped like pop-up text.
     */
    public final void showBuddies(Vector buddies) {
        buddyList.list.hints = TextUtil.wrapText(LocalizedStrings.getNoFriendsLabel(), width - 20 - 5 - 5 - 5 - 5);
        buddyList.list.applyBatch(buddies);
        buddyList.list.rebuildItems();
    }

    /**
     * The user's own profile goes to showOwnProfile. For another member, any open tabs for that
     * user are closed first, so the new ProfileScreen replaces them. Then the avatar is set or
     * requested and page 0 of the member's items is requested.
     */
    public final void showMemberProfile(String reference, MemberProfile screen) {
        closePopup();

        if(reference.equals(StatusFlags.userName)) {
            showOwnProfile(screen);
            return;
        }

        showBusy = false;
        String ref = reference;
        for(int i = 0; i < screens.size(); i++) {
            Object profile = screens.elementAt(i);
            if(profile instanceof ProfileScreen && ((ProfileScreen)profile).userName.equals(ref)) {
                closeScreen((ProfileScreen)profile);
            }
        }

        ProfileScreen profileView = new ProfileScreen(reference, screen);
        addScreen(profileView);
        if(screen.slot > 0) {
            profileView.photo.setImage(avatarImages[screen.slot - 1]);
        } else if(screen.slot == 0) {
            RequestSender.requestAvatar(reference);
        }

        setActiveScreen(profileView);
        RequestSender.requestProfileItems(reference, 0);
    }

    /**
     * Builds the logged-in session. It closes the login tab, opens the welcome tab, stores the
     * account values, builds the home menu from baseCount + extraCount, opens the own profile when
     * it is incomplete, and prompts when the account is not activated. It then loads the cached
     * friend list, asks for changes since its checksum, and opens Community with its lists
     * requested. An empty token makes the user name the display name.
     */
    public final void onLoginSuccess(String token, int baseCount, long money, int extraCount, int reserved, boolean profileComplete,
                                  boolean activated, String firstText, String secondText, String thirdText, int level, int rights,
                                  int vipCount) {
        closePopup();
        closeScreen(loginScreen);
        homeScreen = new HomeScreen();
        addScreen(new WelcomeScreen(firstText, secondText, thirdText));
        StatusFlags.token = token;
        StatusFlags.displayName = token.equals("") ? StatusFlags.userName : token;
        StatusFlags.money = money;
        StatusFlags.level = level;
        StatusFlags.rights = rights;
        StatusFlags.vipCount = vipCount;
        homeScreen.buildMenu(baseCount + extraCount, activated);
        StatusFlags.profileComplete = profileComplete;
        if(!profileComplete) {
            profileScreen = new OwnProfileScreen();
            addScreen(profileScreen);
            profileScreen.loadProfile();
            RequestSender.requestOwnProfile(T50MMidlet.readChecksum());
        }

        if(!activated) {
            showAction(LocalizedStrings.getTellReasonPrompt(), new OwnProfileOpenAction(this));
        }

        buddyList = new BuddyListScreen();
        buddyList.list.busy = true;
        buddyList.load(StatusFlags.userName);
        byte[] cs = T50MMidlet.readRecord("checksumbd");
        // The stored checksum is used only when the record holds exactly 4 bytes; otherwise -1 is
        // sent, as reload does.
        int checksum = cs != null && cs.length == 4 ? T50MMidlet.bytesToInt(cs[0], cs[1], cs[2], cs[3]) : -1;
        Packet msg = new Packet(59, 2);
        DataCodec.writeInt(checksum, msg);
        Network.send(msg);
        if(community == null) {
            community = new CommunityScreen();
        }
        addScreen(community);
        RequestSender.requestDatingList();
        RequestSender.requestRoomLists();
        // Accounts allowed to lock their nick get an extra link on the home screen, and the newest
        // tab is selected.
        if(StatusFlags.canLockNick()) {
            homeScreen.lockNickButton = ComponentFactory.createLink(homeScreen, "Lock Nick", -1, homeScreen,
                    homeScreen.leftMargin + 10, homeScreen.cursorY, Screen.screenWidth);
            scrollToLast();
        }
    }

    /**
     * A friend request gets its own tab, selected at once.
     */
    public final void showFriendRequest(String nick) {
        addScreen(new FriendsScreen(this, nick));
        scrollToLast();
    }

    public final void setDatingList(Vector contacts) {
        // answers that arrive after a logout find no Community tab
        if(community == null) {
            return;
        }

        // Community groups are used by index: 0 for VIP rooms, 1 for dating, 2 for user rooms. The
        // dating group is emptied and refilled, ending with a "more friends" row.
        if(currentScreen().equals(community)) {
            closePopup();
            showBusy = false;
        }

        ((ContactGroup)community.menu.dataModel.entries.elementAt(1)).items = new Vector();
        community.menu.busy = false;
        for(int i = 0; i < contacts.size(); i++) {
            community.menu.dataModel.addContact(LocalizedStrings.getDatingGroupLabel(), (UserProfile)contacts.elementAt(i));
        }

        community.menu.dataModel.addContact(LocalizedStrings.getDatingGroupLabel(), new UserProfile(LocalizedStrings.getMoreFriendsLabel(),
                "", 4, "", 0, 0));
        community.menu.rebuildItems();
    }

    public final void removeContact(String reference) {
        if(community != null) {
            community.menu.removeItem(reference);
        }
    }

    /**
     * Shows a presence toast in slot 0 with the online or offline icon, even before the friend
     * list exists. When the list accepts the change (setItemValue returns true) and a tab titled
     * with the name is open, a status line is added there and scrolled into view; a cast failure
     * on a non-chat tab is caught.
     */
    public final void onBuddyPresence(String name, int status) {
        String suffix = status == 1 ? LocalizedStrings.getOnlineSuffix() : LocalizedStrings.getOfflineSuffix();
        setSlot(name + suffix, status == 1 ? GroupListPanel.statusIcons[1] : GroupListPanel.statusIcons[0], 0);

        if(buddyList == null) {
            return;
        }

        if(buddyList.list.setItemValue(name, status)) {
            try {
                ChatRoom room = (ChatRoom)findScreen(name);
                if(room == null) {
                    return;
                }
                room.chatView.appendSmiley(name + suffix, status == 1 ? 1 : 2);
                room.chatView.scrollToEnd();
                return;
            } catch(Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
    }

    /**
     * Leaves selectedIndex at -1, so the callers add the login tab right after.
     */
    private void clearScreens() {
        screens.removeAllElements();
        visibleCount = 0;
        scrollIndex = 0;
        selectedIndex = -1;
        itemWidth = 0;
    }

    /**
     * Drops every session screen so the next login rebuilds them, empties the transfer registry,
     * returns to the login tab, and then sends packet 79.
     */
    public final void logout() {
        profileScreen = null;
        buddyList = null;
        community = null;
        homeScreen = null;
        photoAlbum = null;
        imagePage = null;
        StreamRegistry.getInstance().entries = new Hashtable();
        instance.clearScreens();
        instance.addScreen(instance.loginScreen);
        System.gc();
        Packet msg = new Packet(79, 1);
        Network.send(msg);
    }

    /**
     * Routes a private message into the chat tab for the sender, creating it when needed. A text
     * holding any character below space or above the fixed upper limit is blanked entirely.
     * Accents are removed unless language index 2 is active.
     */
    public final void showPrivateMessage(String sender, String text, int level, int vip) {
        LogForm.getInstance();
        (new StringBuffer("CHAT: ")).append(sender).append(" : ").append(text).toString();
        for(int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if(ch > '\u1fd2' || ch < ' ') {
                text = "";
                break;
            }
        }

        if(LocalizedStrings.languageIndex != 2) {
            text = TextFilter.removeAccents(text);
        }
        String name = sender;
        // A new tab takes its label from the friend list hint for the sender, if one exists. An
        // existing tab keeps its label, or uses the sender when it has none.
        ChatRoom chatRoom = (ChatRoom)findScreen(sender);
        if(chatRoom == null) {
            chatRoom = new ChatRoom(sender);
            String hint;
            if(buddyList != null && !(hint = buddyList.list.getItemHint(sender)).equals("")) {
                name = hint;
            }
            chatRoom.displayName = name;
            addScreen(chatRoom);
        } else {
            name = chatRoom.displayName;
            if(name == null || name.equals("")) {
                name = sender;
            }
        }

        // Vibrates for 500 ms only when the message lands on a tab that is not in front and
        // firstRun is set.
        Screen current = (Screen)screens.elementAt(selectedIndex);
        if(!chatRoom.title.equals(current.title)) {
            if(firstRun) {
                Display.getDisplay(T50MMidlet.instance).vibrate(500);
            }
        }

        // The bottom check happens before the message is added, so the view follows new text only
        // if the user had not scrolled back.
        boolean atBottom = chatRoom.chatView.atBottom();
        chatRoom.chatView.addMessage(name, text, 1, pickIndex(level, vip));
        if(atBottom) {
            chatRoom.chatView.scrollToEnd();
        }
        // Marks the tab as having unseen activity for the tab strip.
        chatRoom.visible = true;
    }

    /**
     * Ignored until the friend list exists.
     */
    public final void updateBuddy(UserProfile contact) {
        if(buddyList == null) {
            return;
        }

        buddyList.list.updateItem(contact);
    }

    public final void setFlag(String flag, String hint) {
        if(community == null) {
            return;
        }

        community.menu.setItemDescription(flag, hint);
    }

    public final void setBuddyStatusText(String nick, String statusText) {
        if(buddyList == null) {
            return;
        }

        buddyList.list.setItemDescription(nick, statusText);
    }

    /**
     * Opens a chat tab by id and selects it by title. If a tab with that title already exists, the
     * new room is dropped and the existing tab is selected.
     */
    public static void openChatRoom(String id, String label) {
        ChatRoom chatRoom = new ChatRoom(id);
        chatRoom.displayName = label;
        instance.addScreen(chatRoom);
        instance.selectByName(chatRoom.title);
    }

    /**
     * Form tab with a room name, a public yes/no choice and a password. OK hands the widgets to
     * CreateRoomAction, and Close navigates away from the form.
     */
    public final void showCreateRoomForm() {
        FormScreen menuScreen = new FormScreen();
        menuScreen.showBorder = true;
        menuScreen.title = LocalizedStrings.getCreateRoomLabel();
        TextField nameField = ComponentFactory.createTextArea(menuScreen, LocalizedStrings.getRoomNameLabel(), null, 0, 0);
        ComponentFactory.createSpacer(menuScreen, -1);
        OptionPicker typePicker = ComponentFactory.createList(menuScreen, LocalizedStrings.getPublicRoomQuestion(),
                new String[]{LocalizedStrings.getYesLabel(), LocalizedStrings.getNoLabel()}, -1, 100);
        ComponentFactory.createSpacer(menuScreen, -1);
        TextField passwordField = ComponentFactory.createTextArea(menuScreen, LocalizedStrings.getPasswordLabel(), null, 0, 2);
        ComponentFactory.createSpacer(menuScreen, -1);
        menuScreen.focusWidget(nameField);
        menuScreen.fireCommand = new DataCodec(LocalizedStrings.getOkLabel(), new CreateRoomAction(this, nameField, menuScreen, typePicker,
                passwordField));
        menuScreen.leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new NavigateAction(this, menuScreen));
        instance.addScreen(menuScreen);
        instance.scrollToLast();
    }

    /**
     * Refills group 2 with the rooms. A "create room" row always follows, and a "more rooms" row
     * appears only when rooms were returned.
     */
    public final void setUserRooms(Vector rooms) {
        if(community == null) {
            return;
        }

        if(currentScreen().equals(community)) {
            closePopup();
            showBusy = false;
        }

        ((ContactGroup)community.menu.dataModel.entries.elementAt(2)).items = new Vector();
        community.menu.busy = false;
        for(int i = 0; i < rooms.size(); i++) {
            community.menu.dataModel.addContact(LocalizedStrings.getUserRoomsLabel(), (UserProfile)rooms.elementAt(i));
        }

        community.menu.dataModel.addContact(LocalizedStrings.getUserRoomsLabel(), new UserProfile(LocalizedStrings.getCreateRoomLabel(),
                "", 4, "", 0, 0));
        if(rooms.size() > 0) {
            community.menu.dataModel.addContact(LocalizedStrings.getUserRoomsLabel(), new UserProfile(LocalizedStrings.getMoreRoomsLabel(),
                    "", 4, "", 0, 0));
        }

        community.menu.rebuildItems();
    }

    /**
     * Refills group 0; an empty reply leaves a single no-VIP-room notice row.
     */
    public final void setVipRooms(Vector rooms) {
        if(community == null) {
            return;
        }

        if(currentScreen().equals(community)) {
            closePopup();
            showBusy = false;
        }

        community.menu.busy = false;
        showBusy = false;
        ((ContactGroup)community.menu.dataModel.entries.elementAt(0)).items = new Vector();
        if(rooms.size() == 0) {
            community.menu.dataModel.addContact(LocalizedStrings.getVipRoomsLabel(), new UserProfile(LocalizedStrings.getNoVipRoomMessage(),
                    "", 4, "", 0, 0));
        }

        for(int i = 0; i < rooms.size(); i++) {
            community.menu.dataModel.addContact(LocalizedStrings.getVipRoomsLabel(), (UserProfile)rooms.elementAt(i));
        }

        community.menu.rebuildItems();
    }

    /**
     * Finds the chat tab whose target is the room id, announces the join and adds the nick to its
     * user list. Ignored when no such tab is open.
     */
    public final void onRoomJoin(String roomId, String nick) {
        ChatRoom chatRoom = null;
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof ChatRoom) {
                chatRoom = (ChatRoom)screen;
                if(chatRoom.target.equals(roomId)) {
                    break;
                }

                chatRoom = null;
            }
        }

        if(chatRoom == null) {
            return;
        } else {
            chatRoom.chatView.appendSmiley(nick + LocalizedStrings.getJoinRoomSuffix(), 1);
            chatRoom.users.addElement(nick);
            return;
        }
    }

    /**
     * Same room lookup as onRoomJoin; only a notice line is added.
     */
    public final void onRoomJoinDenied(String room, String user) {
        ChatRoom chatRoom = null;
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof ChatRoom) {
                chatRoom = (ChatRoom)screen;
                if(chatRoom.target.equals(room)) {
                    break;
                }

                chatRoom = null;
            }
        }

        if(chatRoom == null) {
            return;
        } else {
            chatRoom.chatView.appendSmiley(user + LocalizedStrings.getDenyJoinRoomSuffix(), 1);
            return;
        }
    }

    /**
     * Announces the leave and removes matching names from the room's user list.
     */
    public final void onRoomLeave(String room, String user) {
        ChatRoom chatRoom = null;
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof ChatRoom) {
                chatRoom = (ChatRoom)screen;
                if(chatRoom.target.equals(room)) {
                    break;
                }

                chatRoom = null;
            }
        }

        if(chatRoom == null) {
            return;
        }
        chatRoom.chatView.appendSmiley(user + LocalizedStrings.getLeaveRoomSuffix(), 1);
        for(int i = 0; i < chatRoom.users.size(); i++) {
            if(((String)chatRoom.users.elementAt(i)).equals(user)) {
                chatRoom.users.removeElementAt(i);
            }
        }
    }

    /**
     * Picks a sender style index: base passes through up to 5, negatives included, and otherwise
     * gives 0. A positive plus overrides it with 5 below 5 or 6 from 5 up. (3, 0) gives 3, (8, 0)
     * gives 0, (8, 2) gives 5 and (2, 7) gives 6.
     */
    public static int pickIndex(int base, int plus) {
        int result = 0;
        if(base <= 5) {
            result = base;
        }
        if(plus > 0) {
            if(plus < 5) {
                result = 5;
            } else {
                result = 6;
            }
        }

        return result;
    }

    /**
     * Masks profanity, blanks the sender name or the message when either holds a character above
     * its fixed limit, cuts the message to 100 characters, and adds it to the chat tab whose
     * target is the room id. Ignored when that room is not open.
     */
    public final void showRoomMessage(String from, String room, String message, int level, int vip) {
        message = TextFilter.maskProfanity(message);
        int i = 0;
        for(; i < from.length(); i++) {
            if(from.charAt(i) > '\u0100') {
                from = "";
                break;
            }
        }

        for(i = 0; i < message.length(); i++) {
            if(message.charAt(i) > '\u7148') {
                message = "";
                break;
            }
        }

        if(message.length() > 100) {
            message = message.substring(0, 100);
        }

        ChatRoom chatRoom = null;
        for(i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof ChatRoom) {
                chatRoom = (ChatRoom)screen;
                if(chatRoom.target.equals(room)) {
                    break;
                }

                chatRoom = null;
            }
        }

        if(chatRoom == null) {
            return;
        } else {
            boolean atBottom = chatRoom.chatView.atBottom();
            chatRoom.chatView.addMessage(from, message, 1, pickIndex(level, vip));
            chatRoom.visible = true;
            if(atBottom) {
                chatRoom.chatView.scrollToEnd();
            }
            // The sender joins the room's user list the first time they speak.
            for(i = 0; i < chatRoom.users.size(); i++) {
                if(((String)chatRoom.users.elementAt(i)).equals(from)) {
                    return;
                }
            }

            chatRoom.users.addElement(from);
            return;
        }
    }

    /**
     * A second invite from the same inviter updates the open invite tab, matched by its "<inviter>
     * invite" title, instead of opening another.
     */
    public final void showRoomInvite(String roomId, String roomTitle, String inviter) {
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof InviteScreen && ((InviteScreen)screen).title.equals(inviter + " invite")) {
                ((InviteScreen)screen).target = roomId;
                ((InviteScreen)screen).titleLabel.setText(inviter + LocalizedStrings.getInviteToRoomMessage() + roomTitle);
                return;
            }
        }

        addScreen(new InviteScreen(this, inviter, roomTitle, roomId));
        scrollToLast();
    }

    /**
     * The room tab is titled "title - id" and targets the id; the room lists are requested again.
     */
    public final void onRoomJoined(String roomId, String roomTitle) {
        RequestSender.requestRoomLists();
        ChatRoom chat = new ChatRoom(roomTitle + " - " + roomId);
        chat.target = roomId;
        chat.activate(true);
        chat.chatView.appendSmiley(StatusFlags.displayName + LocalizedStrings.getJoinedRoomSuffix(), 1);
        addScreen(chat);
        setActiveScreen(chat);
        showBusy = false;
        closePopup();
    }

    public final void showBlocked() {
        showBusy = false;
        showError(LocalizedStrings.getBlockedMessage());
    }

    /**
     * No pages shows a not-found error. Otherwise the new SearchScreen replaces an open one, which
     * is passed to its constructor, and becomes the newest tab.
     */
    public final void showSearchPage(int pageCount, int pageIndex, UserCard[] cards, long listId, int listType) {
        closePopup();
        showBusy = false;
        if(pageCount == 0) {
            showError(LocalizedStrings.getNotFoundMessage());
            return;
        }
        Screen screen = findScreen(LocalizedStrings.getSearchLabel());
        SearchScreen search;
        if(screen != null) {
            closeScreen(screen);
            search = new SearchScreen(pageCount, pageIndex, cards, listId, (SearchScreen)screen);
        } else {
            search = new SearchScreen(pageCount, pageIndex, cards, listId);
        }
        search.type = listType;
        addScreen(search);
        scrollToLast();
    }

    /**
     * Uses slot 2, which stays shown until its timer is reset.
     */
    public final void showHintAlt(String reference) {
        setSlot(reference + LocalizedStrings.getWriteCommentSuffix(), null, 2);
    }

    /**
     * A positive busy value refuses the upload; otherwise the first chunk goes out. Each chunk
     * acknowledgement calls sendChunk again, so one chunk is in flight at a time.
     */
    public final void onUploadStart(String fileKey, int busy) {
        if(busy > 0) {
            showError(LocalizedStrings.getCannotSendFileMessage());
            return;
        }
        sendChunk(fileKey);
    }

    public final void onUploadChunkAck(String id) {
        sendChunk(id);
    }

    /**
     * Reads up to 2048 bytes from the stream entry. A negative read means end of data and sends an
     * empty chunk flagged as the last. An unknown id stops the upload without notice. Progress
     * shows in slot 2 as position/total.
     */
    private void sendChunk(String id) {
        byte[] data = new byte[2048];
        StreamEntry entry = StreamRegistry.getInstance().lookup(id);
        if(entry == null) {
            return;
        }

        int length = entry.read(data);
        if(length < 0) {
            RequestSender.sendUploadChunk(id, true, new byte[0], 0);
        } else {
            RequestSender.sendUploadChunk(id, false, data, length);
        }
        setSlot("Sending: " + entry.position + "/" + entry.total, null, 2);
        slotY[2] = slotBaseY[2];
    }

    /**
     * Clears the progress toast, forgets the stream, then acts on the action tag. "ChangeMyAvatar"
     * selects the upload as avatar. "UploadFoto:<arg>" files it into the album with packet 186,
     * where substring(11) skips the 11-character prefix, and reloads the album on a thread.
     * "BlogFoto" attaches the item to every open blog compose tab. "CustomPage:" sends the tag and
     * item id as raw bytes.
     */
    public final void onUploadDone(String fileKey, String itemId, String action) {
        slotTimers[2] = 0;
        // the upload is over: so is its "please wait"
        if(showBusy) {
            closePopup();
        }
        StreamRegistry.getInstance().unregister(fileKey);

        if(action.equals("ChangeMyAvatar")) {
            RequestSender.sendAvatarChoice(0, itemId, new byte[0]);
        } else if(action.startsWith("UploadFoto:")) {
            String arg = action.substring(11);
            Packet msg = new Packet(186, 9);
            DataCodec.writeString(itemId, msg);
            DataCodec.writeString(arg, msg);
            Network.send(msg);
            (new Thread(new AlbumReloadTask(this))).start();
        } else if(action.equals("BlogFoto")) {
            for(int i = 0; i < screens.size(); ++i) {
                Object screen = screens.elementAt(i);
                if(screen instanceof BlogComposeScreen) {
                    BlogComposeScreen createPostScreen = (BlogComposeScreen)screen;
                    createPostScreen.imageFlag = itemId;
                    createPostScreen.replaceImageItem(LocalizedStrings.getUploadFinishMessage());
                }
            }
        } else if(action.startsWith("CustomPage:")) {
            Packet message = new Packet(0, 0);
            DataCodec.writeInt(1, message);
            DataCodec.writeString(action, message);
            DataCodec.writeString(itemId, message);
            RequestSender.sendRawBytes(message.getBuffer().getBuffer());
        }
    }

    /**
     * Ignores empty offers. Up to 60000 bytes it registers a buffer of the full size and answers
     * 0. Larger offers are answered with 1 and ask the user first; for example 150000 bytes shows
     * 150000 / 1024 = 146 Kb.
     */
    public final void onDownloadOffer(String id, int size, int chunkSize, String tag) {
        if(size == 0) {
            return;
        }

        if(size > 60000) {
            showAction(LocalizedStrings.getConfirmDownloadMessage() + size / 1024 + "Kb?", new DownloadConfirmAction(this, id, tag, size, chunkSize));
            RequestSender.answerDownloadOffer(id, 1);
            return;
        } else {
            StreamRegistry.getInstance().register(id, tag, 1, new byte[size], null, chunkSize, size);
            RequestSender.answerDownloadOffer(id, 0);
            return;
        }
    }

    /**
     * Appends the chunk at entry.position, counts it in pending and acknowledges with packet 55
     * carrying that count, so the third chunk sends 3. The last chunk clears the toast and sends
     * packet 113 with the id and the entry name instead. The entry must already be registered by
     * onDownloadOffer.
     */
    public final void onDataChunk(String id, boolean done, byte[] data) {
        StreamEntry entry = StreamRegistry.getInstance().lookup(id);
        byte[] buffer = data;
        if(entry.position <= entry.buffer.length) {
            for(int i = 0; i < buffer.length; i++) {
                entry.buffer[entry.position++] = buffer[i];
            }
            entry.pending++;
        }

        setSlot("Receiving: " + entry.position + "/" + entry.total, null, 2);
        if(done) {
            slotTimers[2] = 0;
            String item = entry.name;
            Packet msg = new Packet(113, 6);
            DataCodec.writeString(id, msg);
            DataCodec.writeString(item, msg);
            Network.send(msg);
            return;
        } else {
            int index = entry.pending;
            Packet msg = new Packet(55, 6);
            DataCodec.writeString(id, msg);
            DataCodec.writeInt(index, msg);
            Network.send(msg);
            return;
        }
    }

    /**
     * Decodes a finished download as an avatar. For the user it goes to the own profile tab; for
     * others it goes to every open ProfileScreen for that user. The stream is dropped after
     * decoding, and nothing happens when the stream is unknown.
     */
    public final void showHistoryImage(String user, String data) {
        if(user.equals(StatusFlags.userName) && profileScreen != null) {
            StreamEntry fileContent = StreamRegistry.getInstance().lookup(data);
            if(fileContent != null) {
                instance.profileScreen.avatarImage.setImage(Image.createImage(fileContent.buffer, 0, fileContent.buffer.length));
                StreamRegistry.getInstance().unregister(data);
            }
        } else {
            StreamEntry fileContent = StreamRegistry.getInstance().lookup(data);
            if(fileContent != null) {
                for(int i = 0; i < screens.size(); ++i) {
                    Screen screen = (Screen)screens.elementAt(i);
                    if(screen instanceof ProfileScreen && ((ProfileScreen)screen).userName.equals(user)) {
                        ((ProfileScreen)screen).photo.setImage(Image.createImage(fileContent.buffer, 0, fileContent.buffer.length));
                    }
                }
                StreamRegistry.getInstance().unregister(data);
            }
        }
    }

    /**
     * Close runs QuitAction.
     */
    public final void showDisconnected() {
        showBusy = false;
        showPopup(LocalizedStrings.getDisconnectedMessage(), null, null,
                new DataCodec(LocalizedStrings.getCloseLabel(), new QuitAction(this)));
    }

    /**
     * Returns to a single login tab with a logged-out toast in slot 0. Unlike logout, the session
     * screens and the transfer registry are kept.
     */
    public final void returnToLogin() {
        clearScreens();
        addScreen(loginScreen);
        setSlot(LocalizedStrings.getLoggedOutMessage(), null, 0);
    }

    public final void showAlbumPage(String nick, int pageCount, int pageIndex, AlbumPhoto[] records) {
        // the own album opens even when empty: it holds the upload links
        if(pageCount != 0 && records != null && records.length != 0 || nick.equals(StatusFlags.userName)) {
            // There is one album tab: the previous one is closed before the new page is added.
            if(photoAlbum != null) {
                closeScreen(photoAlbum);
            }

            photoAlbum = new PhotoAlbumScreen(nick, pageCount, pageIndex, records);
            addScreen(photoAlbum);
            scrollToLast();
            closePopup();
            return;
        }

        closePopup();
        showError(LocalizedStrings.getNoPhotoInAlbumMessage());
    }

    /**
     * Reuses one ImagePage, closing it before adding it again so addScreen, which skips duplicate
     * titles, takes it. The stream is freed whether or not decoding works, and a bad image shows
     * an invalid-data error.
     */
    public final void showImageView(String streamId, String description, long photoId) {
        StreamEntry entry = StreamRegistry.getInstance().lookup(streamId);
        if(entry != null) {
            if(imagePage == null) {
                imagePage = new ImagePage();
            } else {
                closeScreen(imagePage);
            }

            try {
                imagePage.photoId = photoId;
                imagePage.setPhoto(Image.createImage(entry.buffer, 0, entry.buffer.length), description);
                StreamRegistry.getInstance().unregister(streamId);
                addScreen(imagePage);
                scrollToLast();
            } catch(Exception ex) {
                StreamRegistry.getInstance().unregister(streamId);
                closePopup();
                showError(LocalizedStrings.getInvalidDataMessage());
                return;
            }
        }
        closePopup();
    }

    /**
     * Asks the user to pay before a transfer, showing the size in bytes and the price;
     * PayTransferAction receives the id.
     */
    public final void onTransfer(long id, long transactionId, int amount) {
        closePopup();
        instance.showAction(LocalizedStrings.getFileSizeLabel() + amount + " bytes. " + LocalizedStrings.getPayPrefix()
                + transactionId + "\u0111.", new PayTransferAction(this, id));
    }

    /**
     * Replaces the comment tab for the same photo and keeps its owner; otherwise opens one with no
     * owner. An empty result still opens the tab after the error pop-up.
     */
    public final void showPhotoComments(long photoId, int totalPages, int pageIndex, CommentEntry[] comments) {
        closePopup();
        if(totalPages == 0) {
            showError(LocalizedStrings.getNoPhotoCommentMessage());
        }
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            PhotoScreen s;
            if(screen instanceof PhotoScreen && (s = (PhotoScreen)screen).entryId == photoId) {
                closeScreen(screen);
                PhotoScreen photoScreen = new PhotoScreen(s);
                photoScreen.ownerName = s.ownerName;
                photoScreen.setData(photoId, totalPages, pageIndex, comments);
                addScreen(photoScreen);
                scrollToLast();

                return;
            }
        }

        PhotoScreen photoScreen = new PhotoScreen(null, "");
        photoScreen.ownerName = "";
        photoScreen.setData(photoId, totalPages, pageIndex, comments);
        addScreen(photoScreen);
        scrollToLast();
    }

    /**
     * Generic wait pop-up with the spinner; it has a Cancel command on select.
     */
    public static void showWaiting() {
        instance.showMessage(LocalizedStrings.getPleaseWaitLabel());
        instance.showBusy = true;
    }

    /**
     * Payment prompt; ConfirmPayAction receives the message on Yes.
     */
    public final void showCredit(String message, long amount) {
        closePopup();
        showAction(LocalizedStrings.getPayPrefix() + amount + LocalizedStrings.getCoinLabel(), new ConfirmPayAction(this, message));
    }

    public final void showNotEnoughMoney() {
        closePopup();
        showError(LocalizedStrings.getNotEnoughMoneyMessage());
    }

    public final void showNotEnoughMoneyAlt() {
        closePopup();
        showError(LocalizedStrings.getNotEnoughMoneyMessage());
    }

    /**
     * Updates the stored balance and the profile label if the tab exists, then shows the charge in
     * slot 0.
     */
    public final void onMoneyCharged(long balance, long price) {
        StatusFlags.money = balance;
        if(profileScreen != null) {
            profileScreen.pointsLabel.setText(LocalizedStrings.getMyMoneyLabel() + balance);
        }
        setSlot(LocalizedStrings.getPayPrefix() + price + LocalizedStrings.getCoinLabel(), null, 0);
    }

    /**
     * Shows a sending pop-up with no commands while SmsSender runs on its own thread.
     */
    public final void sendSms(String message, String number, Action action, Action action2) {
        String address = "sms://" + number;
        showPopup(LocalizedStrings.getSendingSmsLabel(), null, null, null);
        (new Thread(new SmsSender(this, address, message, action, null))).start();
    }

    public final void showActivate() {
        closePopup();
        showError(LocalizedStrings.getActivateFirstMessage());
    }

    public final void showPlatformLink(String title, String uri) {
        addScreen(new PlatformLinkScreen(this, title, uri));
        scrollToLast();
    }

    /**
     * Replaces the first tab in place, skipping the duplicate-title check, then redoes the layout
     * as addScreen does.
     */
    public final void setFirstScreen(int index, Screen screen) {
        screens.setElementAt(screen, 0);
        visibleCount = screens.size();
        if(screens.size() == 1) {
            navWidth = -1;
            maxVisible = 0;
            selectedIndex = 0;
            visibleCount = 1;
            itemWidth = width + 1;
        } else {
            navWidth = TextUtil.stringWidth("<<") + 3 + 3;
            maxVisible = (width - 2 * navWidth - 5 - 5 - 5 - 5) / 50;
            if(visibleCount > maxVisible) {
                visibleCount = maxVisible;
            }
            itemWidth = (width - 2 * navWidth) / visibleCount;
        }
        for(int i = 0; i < screens.size(); i++) {
            ((Screen)screens.elementAt(i)).updateTitle(itemWidth - 1 - 1);
        }
    }

    /**
     * Opens the blog list tab for the owner named by type, replacing any earlier one. An empty
     * list shows an error, and only the user's own empty list still opens.
     */
    public final void openList(String type, int rows, int flag, BlogListEntry[] blogs) {
        closePopup();
        if(rows == 0) {
            showError(LocalizedStrings.getNoBlogEntriesMessage());
            if(!type.equals(StatusFlags.userName)) {
                return;
            }
        }

        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            BlogEntryScreen b;
            if(screen instanceof BlogEntryScreen && (b = (BlogEntryScreen)screen).ownerName.equals(type)) {
                closeScreen(b);
            }
        }

        addScreen(new BlogEntryScreen(type, rows, flag, blogs));
        scrollToLast();
    }

    /**
     * Passes the comment page to every open entry tab of that owner.
     */
    public final void showEntryComments(String owner, int totalPages, int pageIndex, CommentEntry[] entries) {
        closePopup();
        for(int i = 0; i < screens.size(); i++) {
            Object session = screens.elementAt(i);
            if(session instanceof BlogEntryDetailScreen && ((BlogEntryDetailScreen)session).owner.equals(owner)) {
                ((BlogEntryDetailScreen)session).setPageData(totalPages, pageIndex, entries);
            }
        }
    }

    /**
     * One entry tab per owner: an open one is closed before the new entry is added.
     */
    public final void openBlogEntry(long entryId, String owner, String subject, String body, int category, byte[] imageBytes, String caption) {
        closePopup();
        for(int i = 0; i < screens.size(); i++) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof BlogEntryDetailScreen && ((BlogEntryDetailScreen)screen).owner.equals(owner)) {
                closeScreen(screen);
            }
        }

        addScreen(new BlogEntryDetailScreen(entryId, owner, subject, body, category, imageBytes, caption));
        scrollToLast();
    }

    public final void onProfilePage(String msg) {
        closePopup();
        showError(msg);
    }

    /**
     * Notice tab with two commands, view blog and close; the view action receives the user, blog
     * id and notice tab.
     */
    public final void showBlogNotice(String user, long blogId) {
        DataCodec[] commands = new DataCodec[2];
        MenuScreen notice = new MenuScreen(this, user + LocalizedStrings.getBlogNoticeSuffix(), user + " - Blog");
        commands[0] = new DataCodec(LocalizedStrings.getViewBlogLabel(), new OpenAction(this, user, blogId, notice));
        commands[1] = new DataCodec(LocalizedStrings.getCloseLabel(), new BlogNoticeCloseAction(this, notice));
        notice.setCommands(commands);
        addScreen(notice);
        scrollToLast();
    }

    /**
     * Same layout as the blog notice; view opens the full-size photo.
     */
    public final void showFotoNotice(String user, long photoId) {
        DataCodec[] commands = new DataCodec[2];
        MenuScreen notice = new MenuScreen(this, user + LocalizedStrings.getFotoNoticeSuffix(), user + " - Foto");
        commands[0] = new DataCodec(LocalizedStrings.getViewFullsizeLabel(), new ViewFullPhotoAction(this, photoId, notice));
        commands[1] = new DataCodec(LocalizedStrings.getCloseLabel(), new SelectAction(this, notice));
        notice.setCommands(commands);
        addScreen(notice);
        scrollToLast();
    }

    /**
     * A negative level shows name index 4 of the chosen table. kind 1 uses the user levels, any
     * other kind the wealth levels.
     */
    public final void showLevelNotice(String user, int level, int kind) {
        DataCodec[] commands = new DataCodec[2];
        String levelName;
        if(level >= 0) {
            if(kind == 1) {
                levelName = LocalizedStrings.getUserLevels()[level];
            } else {
                levelName = LocalizedStrings.getWealthLevels()[level];
            }
        } else if(kind == 1) {
            levelName = LocalizedStrings.getUserLevels()[4];
        } else {
            levelName = LocalizedStrings.getWealthLevels()[4];
        }
        MenuScreen notice = new MenuScreen(this, user + LocalizedStrings.getLevelNoticeSuffix() + levelName, user + " - Level");
        commands[0] = new DataCodec(LocalizedStrings.getViewProfileLabel(), new OpenProfileAction(this, user, notice));
        commands[1] = new DataCodec(LocalizedStrings.getCloseLabel(), new LevelNoticeCloseAction(this, notice));
        notice.setCommands(commands);
        addScreen(notice);
        scrollToLast();
    }

    /**
     * One link per cell, tagged with its row index, all reporting to a UserLinkMenuListener. The
     * first option starts focused.
     */
    public final void showTable(String[][] values, String[] options) {
        FormScreen combineInfoScreen = new FormScreen();
        combineInfoScreen.title = "Talkio info list";
        combineInfoScreen.setOptions(options);
        for(int i = 0; i < values.length; i++) {
            for(int j = 0; j < values[i].length; j++) {
                ComponentFactory.createLink(combineInfoScreen, values[i][j], i, new UserLinkMenuListener(this),
                        combineInfoScreen.leftMargin + 15, combineInfoScreen.cursorY, combineInfoScreen.contentWidth - 15);
            }
        }

        combineInfoScreen.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new NavigateAction(this, combineInfoScreen));
        combineInfoScreen.selectOption(-1);
        combineInfoScreen.focusWidget(combineInfoScreen.options[0]);
        addScreen(combineInfoScreen);
        scrollToLast();
    }

    /**
     * Plain OK or Fail pop-up.
     */
    public final void onResult(boolean flag) {
        closePopup();
        if(flag) {
            showError("OK");
            return;
        }
        showError("Fail");
    }

    /**
     * -1 means not enough money. 0 opens the camera when the album's selected value is 0,
     * otherwise the file picker, and needs the album tab to exist. Any other value is a price to
     * confirm before picking a photo.
     */
    public final void onError(int code) {
        closePopup();
        if(code == -1) {
            showError(LocalizedStrings.getNotEnoughMoneyMessage());
            return;
        }
        if(code == 0) {
            if(photoAlbum.selected == 0) {
                photoAlbum.openCamera();
                return;
            }
            photoAlbum.openFilePicker();
            return;
        }
        showAction(LocalizedStrings.getPayPrefix() + code + LocalizedStrings.getCoinLabel(), new PickPhotoAction(this));
    }

    /**
     * Closes every tab titled "Shop Item", then opens the new page as the newest tab.
     */
    public final void showShopItems(ShopItem[] items, int offset, int total) {
        closePopup();
        String tag = "Shop Item";
        for(int i = 0; i < screens.size(); i++) {
            if(((Screen)screens.elementAt(i)).title.equals(tag)) {
                closeScreen((Screen)screens.elementAt(i));
            }
        }

        addScreen(new ShopScreen(total, offset, items));
        scrollToLast();
    }

    /**
     * Another member's items go to their open profile tabs; the user's own items go to the own
     * profile tab if it exists. The pop-up closes only when the own profile tab is in front.
     */
    public final void showUserItems(String userName, ShopItem[] items, int offset, int total) {
        if(currentScreen().equals(profileScreen)) {
            closePopup();
            showBusy = false;
        }

        if(!userName.equals(StatusFlags.userName)) {
            for(int i = 0; i < screens.size(); i++) {
                Object screen = screens.elementAt(i);
                if(screen instanceof ProfileScreen && ((ProfileScreen)screen).userName.equals(userName)) {
                    ((ProfileScreen)screen).showItemPage(items, offset, total);
                }
            }
            return;

        } else {
            if(profileScreen != null) {
                profileScreen.showItemPage(items, offset, total);
            }
            return;
        }
    }

    /**
     * On success, also requests the user's items again so the profile shows the purchase.
     */
    public final void onBuyResult(boolean success, String itemName) {
        closePopup();
        if(success) {
            showError(LocalizedStrings.getBuySuccessPrefix() + itemName);
            RequestSender.requestProfileItems(StatusFlags.userName, 0);
            return;
        } else {
            showError(LocalizedStrings.getBuyFailPrefix() + itemName);
            return;
        }
    }

    /**
     * Builds a buy-offer form with labels for the seller, item, description, shop price and
     * offered price (in a highlight colour), then three answer links that share one
     * ConfirmListener.
     */
    public final void showInviteBuy(String seller, String itemName, long inviteId, long offerPrice, long shopPrice, String description) {
        FormScreen buyScreen = new FormScreen();
        buyScreen.title = "Invite Buy Item " + seller;
        buyScreen.focusWidget(ComponentFactory.createLabel(buyScreen, seller + LocalizedStrings.getInviteBuyMessage(), -1, buyScreen.leftMargin,
                buyScreen.cursorY, buyScreen.contentWidth));
        ComponentFactory.createLabel(buyScreen, LocalizedStrings.getItemNamePrefix() + itemName, -1, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        ComponentFactory.createLabel(buyScreen, description, -1, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        ComponentFactory.createLabel(buyScreen, "Giá shop: " + shopPrice + LocalizedStrings.getCoinLabel(), -1, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        ComponentFactory.createLabelAt("", buyScreen, -1);
        ScrollingLabel label = ComponentFactory.createLabel(buyScreen, LocalizedStrings.getPricePrefix() + offerPrice + LocalizedStrings.getCoinLabel(), -1, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        label.color = 11141120;
        ConfirmListener confirmListener = new ConfirmListener(this, seller, inviteId, itemName, buyScreen);
        buyYesLink = ComponentFactory.createLink(buyScreen, "Toi muon mua", -1, confirmListener, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        buyNoLink = ComponentFactory.createLink(buyScreen, "Toi khong mua", -1, confirmListener, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        ComponentFactory.createLink(buyScreen, "Khong tra loi", -1, confirmListener, buyScreen.leftMargin, buyScreen.cursorY, buyScreen.contentWidth);
        buyScreen.relayout();
        addScreen(buyScreen);
        instance.scrollToLast();
    }

    /**
     * Reports the outcome for the user or for another member, then closes the own-profile tab.
     */
    public final void onBought(String reference, String itemId, boolean executed) {
        closePopup();
        if(reference.equals(StatusFlags.userName)) {
            if(executed) {
                showError("Da mua " + itemId);
            } else {
                showError("Khong the mua " + itemId + ". Xin kiem tra lai tien.");
            }
        } else if(executed) {
            showError(reference + " da mua " + itemId);
        } else {
            showError(reference + " khong mua " + itemId);
        }
        closeScreen(profileScreen);
    }

    /**
     * First tab whose id equals tag, or null.
     */
    public final Screen getScreen(int tag) {
        for(int i = 0; i < screens.size(); i++) {
            Screen s = (Screen)screens.elementAt(i);
            if(s.id == tag) {
                return s;
            }
        }
        return null;
    }

    public final void runServerScript(byte[] bytes) {
        SaveAction.runScript(bytes);
    }

    public final void onJoinFailed(String reference) {
        showError(LocalizedStrings.getCannotAddFriendPrefix() + reference);
    }

    /**
     * Reports the added friend, updates the contact's level, description and title if it is
     * listed, and rebuilds the list; buddyList must exist.
     */
    public final void onFileInfo(String reference, int status, String groupName, String name) {
        showError(LocalizedStrings.getAddOkPrefix() + reference);
        UserProfile profile;
        if((profile = buddyList.list.getDataModel().findContact(reference)) != null) {
            profile.setLevel(status);
            profile.setDescription(groupName);
            profile.setTitle(name);
        }

        buddyList.list.rebuildItems();
    }

    /**
     * Opens the room tab when it is absent, titled with the bare id and selected, then appends
     * each history line with the join suffix.
     */
    public final void onRoomHistory(String roomId, String[] history) {
        ChatRoom room = null;
        for(int i = 0; i < screens.size(); ++i) {
            Screen screen = (Screen)screens.elementAt(i);
            if(screen instanceof ChatRoom && ((ChatRoom)screen).target.equals(roomId)) {
                room = (ChatRoom)screen;
                break;
            }
        }

        if(room == null) {
            room = new ChatRoom(roomId);
            room.target = roomId;
            room.activate(true);
            room.chatView.appendSmiley(StatusFlags.displayName + LocalizedStrings.getJoinedRoomSuffix(), 1);
            addScreen(room);
            setActiveScreen(room);
            showBusy = false;
            closePopup();
        }

        for(int i = 0; i < history.length; ++i) {
            room.chatView.appendSmiley(history[i] + LocalizedStrings.getJoinRoomSuffix(), 1);
        }
    }

    // closes the active tab; the last one stays
    public final void goBack() {
        closePopup();
        Screen screen = currentScreen();
        if(screen != null && screens.size() > 1) {
            closeScreen(screen);
        }
    }

    // the pop-up menu of the home screen
    public final void openMainMenu() {
        if(homeScreen != null) {
            showMenu(homeScreen.getMenuItems(), 0, homeScreen);
        }
    }

    // asks the server again for the friend list and the Community lists
    public final void reload() {
        Packet msg = new Packet(59, 2);
        DataCodec.writeInt(-1, msg);
        Network.send(msg);
        RequestSender.requestDatingList();
        RequestSender.requestRoomLists();
    }

    // ProtocolHandler entry points; the work is done by the methods above

    // 80 on family 3: status text of a Community row
    public final void setCommunityStatusText(String name, String text) {
        setFlag(name, text);
    }

    // 42 on family 3: the member left the Community list
    public final void removeFromCommunity(String name) {
        removeContact(name);
    }

    // 108: toast about a member
    public final void showCommentNotice(String name) {
        showHintAlt(name);
    }

    // 59 answer: buddy updates for the friend list
    public final void updateBuddies(Vector updates) {
        showBuddies(updates);
    }

    /**
     * Download chunk from the server; see onDataChunk.
     */
    public final void onDownloadChunk(String id, boolean done, byte[] data) {
        onDataChunk(id, done, data);
    }

    /**
     * Finished avatar download; see showHistoryImage.
     */
    public final void showDownloadedAvatar(String user, String streamId) {
        showHistoryImage(user, streamId);
    }

    // the connection could not be opened
    public final void onConnectFailed() {
        showDisconnected();
    }

    // the connection was closed
    public final void onConnectionClosed() {
        returnToLogin();
    }

    /**
     * Finished full-size photo download; see showImageView.
     */
    public final void showFullPhoto(String streamId, String description, long photoId) {
        showImageView(streamId, description, photoId);
    }

    /**
     * Cost of a transfer; size is shown in bytes.
     */
    public final void onTransferCost(long ticket, long cost, int size) {
        onTransfer(ticket, cost, size);
    }

    // releases the modal pop-up and the busy spinner
    public final void dismissPopup() {
        closePopup();
    }

    // 138: not enough money
    public final void onNotEnoughMoney() {
        showNotEnoughMoney();
    }

    /**
     * Price prompt for a labelled purchase.
     */
    public final void askPayment(String label, long amount) {
        showCredit(label, amount);
    }

    // 146: the account is not activated
    public final void onNotActivated() {
        showActivate();
    }

    /**
     * Opens a tab with a link on the platform.
     */
    public final void showDownloadLink(String title, String url) {
        showPlatformLink(title, url);
    }

    /**
     * pageCount arrives as openList's row count and pageIndex as its flag.
     */
    public final void showBlogEntries(String user, int pageCount, int pageIndex, BlogListEntry[] entries) {
        openList(user, pageCount, pageIndex, entries);
    }

    /**
     * Server text shown as a pop-up with OK.
     */
    public final void showServerMessage(String text) {
        onProfilePage(text);
    }

    public final void onBlogEntryNotice(String user, long blogId) {
        showBlogNotice(user, blogId);
    }

    public final void onPhotoNotice(String user, long photoId) {
        showFotoNotice(user, photoId);
    }

    public final void onLevelReached(String user, int level, int kind) {
        showLevelNotice(user, level, kind);
    }

    public final void showRequestResult(boolean ok) {
        onResult(ok);
    }

    /**
     * -1, 0 or a price, as handled by onError.
     */
    public final void onAlbumUploadPrice(int price) {
        onError(price);
    }

    /**
     * Opens the buy-offer form.
     */
    public final void onBuyInvite(String seller, String itemName, long inviteId, long offerPrice, long shopPrice, String description) {
        showInviteBuy(seller, itemName, inviteId, offerPrice, shopPrice, description);
    }

    /**
     * Outcome of a purchase by the user or another member.
     */
    public final void onBuyDone(String user, String itemName, boolean done) {
        onBought(user, itemName, done);
    }

    /**
     * Friend request accepted, with the contact's new values.
     */
    public final void onFriendAccepted(String user, int status, String groupName, String name) {
        onFileInfo(user, status, groupName, name);
    }

    /**
     * Friend request refused.
     */
    public final void onFriendRefused(String user) {
        onJoinFailed(user);
    }

    /**
     * Room member names, listed in the room tab as history lines.
     */
    public final void showRoomMembers(String roomId, String[] members) {
        onRoomHistory(roomId, members);
    }
}
