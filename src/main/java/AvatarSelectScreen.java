/**
 * Screen for selecting user avatar from camera, upload, or pre-defined options
 */
public final class AvatarSelectScreen extends MenuScreen2 implements Listener {
    // Main action buttons
    private ListItemWidget selectButton;
    private ListItemWidget uploadButton;
    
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
        selectButton = ComponentFactory.createLink(this, LocalizedStrings.getTakePhotoPrompt(), -1, this, 
            marginLeft + 10, itemHeight, itemWidth);
        uploadButton = ComponentFactory.createLink(this, LocalizedStrings.getPickPhotoPrompt(), -1, this, 
            marginLeft + 10, itemHeight, itemWidth);

        // Section separator
        ComponentFactory.createEmptySpacer(this, -1);
        setOptions(new String[]{LocalizedStrings.getOrSelectOneLabel()});
        ComponentFactory.createSpacer(this, 0);

        // Initialize pre-defined avatar selection grid
        avatarButtons = new ListItemWidget[9];
        avatarImages = new PhotoPanel[9];
        
        for (int i = 0; i < 9; i++) {
            // Create avatar preview image
            avatarImages[i] = new PhotoPanel();
            avatarImages[i].setSize(48, 48);
            avatarImages[i].setFrameSize(48, 48);
            
            // Load avatar asset, ignoring failures
            try {
                avatarImages[i].setImage(ChatCanvas.avatars[i]);
            } catch (Exception e) {
            }
            
            avatarImages[i].tag = 0;
            avatarImages[i].setPosition(15, itemHeight);
            addWidget(avatarImages[i]);
            
            // Create selection button
            avatarButtons[i] = ComponentFactory.createLink(this, LocalizedStrings.getSelectLabel(), 0, this, 
                marginLeft + 15, itemHeight, itemWidth - 15);
            
            // Add spacing between avatars
            ComponentFactory.createEmptySpacer(this, 0);
        }
        
        // Set default focus and close action
        absValue(0);
        setFocus(selectButton);
        rightMenuData = new DataCodec(LocalizedStrings.getCloseLabel(), new CloseScreenAction(this));
    }

    /**
     * Handles all interactive events in the avatar selection screen
     */
    public final void onEvent(Widget2 source) {
        if (source.equals(selectButton)) {
            CameraCanvas.instance().onCapture = new UploadCachedAvatarAction(this);
            CameraCanvas.instance().startCamera();
        }
        if (source.equals(uploadButton)) {
            FileBrowser.execute().listener = new UploadAvatarFileAction(this);
            FileBrowser.execute().show();
        }
        for (int i = 0; i < avatarButtons.length; i++) {
            if (source.equals(avatarButtons[i])) {
                RequestSender.sendPhoto(i + 1, "", new byte[0]);
                // Update the shown avatar and close this screen
                if (ChatCanvas.instance.profileView != null) {
                    ChatCanvas.instance.profileView.avatarImage.setImage(ChatCanvas.avatars[i]);
                    ChatCanvas.instance.closeScreen(this);
                }
            }
        }
    }
}
