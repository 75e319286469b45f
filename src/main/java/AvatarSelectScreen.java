/**
 * Screen for selecting user avatar from camera, upload, or pre-defined options
 */
public final class AvatarSelectScreen extends FormScreen implements Listener {
    // Main action buttons
    private ListItemWidget takePhotoButton;
    private ListItemWidget pickPhotoButton;
    
    // Pre-defined avatar selection
    private ListItemWidget[] avatarButtons;
    private PhotoPanel[] avatarImages;

    /**
     * Constructor: initializes avatar selection screen with camera/upload options
     * and pre-defined avatar choices
     */
    public AvatarSelectScreen() {
        title = "Avatar Select";

        // Create main action buttons
        takePhotoButton = ComponentFactory.createLink(this, LocalizedStrings.getTakePhotoPrompt(), -1, this, 
            leftMargin + 10, cursorY, contentWidth);
        pickPhotoButton = ComponentFactory.createLink(this, LocalizedStrings.getPickPhotoPrompt(), -1, this, 
            leftMargin + 10, cursorY, contentWidth);

        // Section separator
        ComponentFactory.createEmptySpacer(this, -1);
        setOptions(new String[]{LocalizedStrings.getOrSelectOneLabel()});
        ComponentFactory.createSpacer(this, 0);

        // Initialize pre-defined avatar selection grid
        avatarButtons = new ListItemWidget[9];
        avatarImages = new PhotoPanel[9];
        
        // Nine fixed avatars: row i shows ChatCanvas.avatarImages[i], and its button sends slot i
        // + 1, so the slots are 1 to 9.
        for (int i = 0; i < 9; i++) {
            // Create avatar preview image
            avatarImages[i] = new PhotoPanel();
            avatarImages[i].setSize(48, 48);
            avatarImages[i].setTileSize(48, 48);
            
            // Load avatar asset, ignoring failures
            try {
                avatarImages[i].setImage(ChatCanvas.avatarImages[i]);
            } catch (Exception e) {
            }
            
            avatarImages[i].tag = 0;
            avatarImages[i].setPosition(15, cursorY);
            addWidget(avatarImages[i]);
            
            // Create selection button
            avatarButtons[i] = ComponentFactory.createLink(this, LocalizedStrings.getSelectLabel(), 0, this, 
                leftMargin + 15, cursorY, contentWidth - 15);
            
            // Add spacing between avatars
            ComponentFactory.createEmptySpacer(this, 0);
        }
        
        // Set default focus and close action
        selectOption(0);
        focusWidget(takePhotoButton);
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new CloseScreenAction(this));
    }

    /**
     * Handles all interactive events in the avatar selection screen
     */
    public final void onEvent(Widget source) {
        if (source.equals(takePhotoButton)) {
            // The capture callback is set before the camera starts, so the callback is in place
            // for the capture.
            CameraCanvas.instance().onCapture = new UploadCachedAvatarAction(this);
            CameraCanvas.instance().startCamera();
        }
        if (source.equals(pickPhotoButton)) {
            FileBrowser.getInstance().listener = new UploadAvatarFileAction(this);
            FileBrowser.getInstance().show();
        }
        for (int i = 0; i < avatarButtons.length; i++) {
            if (source.equals(avatarButtons[i])) {
                // Slots are 1-based: the first button (i = 0) sends slot 1.
                RequestSender.sendAvatarChoice(i + 1, "", new byte[0]);
                // Update the shown avatar and close this screen
                if (ChatCanvas.instance.profileScreen != null) {
                    ChatCanvas.instance.profileScreen.avatarImage.setImage(ChatCanvas.avatarImages[i]);
                    ChatCanvas.instance.profileScreen.slot = i + 1;
                    ChatCanvas.instance.closeScreen(this);
                }
            }
        }
    }
}
