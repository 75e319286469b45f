import javax.microedition.lcdui.Graphics;

/**
 * Blog post editor: writes a new entry (entryId 0) or edits an existing one.
 * The body is typed in ArticleInputBox (with the smiley and colour pickers);
 * the illustration is uploaded beforehand as "blogfoto.png" and its item id
 * arrives in imageFlag.
 */
public final class BlogComposeScreen extends FormScreen implements Listener
{
    /** The compose screen whose body ArticleInputBox is editing. */
    private static BlogComposeScreen bodyOwner;

    private long entryId;
    private String body;

    /** Item id of the uploaded illustration; empty keeps the entry's image. */
    String imageFlag = "";

    private TextField subjectField;
    private ListItemWidget bodyLink;
    private MessageView bodyView;
    private OptionPicker categoryPicker;
    private ListItemWidget cameraLink;
    private ListItemWidget fileLink;
    private ScrollingLabel imageLabel;

    public BlogComposeScreen()
    {
        this(0L, "", "", 0);
    }

    public BlogComposeScreen(long entryId, String subject, String body, int category)
    {
        this.entryId = entryId;
        this.body = body;
        title = entryId == 0L ? LocalizedStrings.getComposeBlogLabel() : LocalizedStrings.getEditBlogEntryLabel();
        leftCommand = new DataCodec(LocalizedStrings.getPostLabel(), new BlogPostAction(this));
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BlogComposeCloseAction(this));

        subjectField = ComponentFactory.createTextArea(this, LocalizedStrings.getEntryNamePrompt(), null, -1, 0);
        subjectField.setMaxLength(100);
        subjectField.setText(subject);
        ComponentFactory.createSpacer(this, -1);

        bodyLink = ComponentFactory.createLink(this, LocalizedStrings.getBlogContentLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
        bodyView = new MessageView(leftMargin + 15, cursorY, contentWidth - 20, 60);
        bodyView.tag = -1;
        addWidget(bodyView);
        bodyView.setText(body);
        ComponentFactory.createSpacer(this, -1);

        String[] categories = new String[3];
        categories[0] = LocalizedStrings.getEverybodyOption();
        categories[1] = LocalizedStrings.getMyFriendsOption();
        categories[2] = LocalizedStrings.getOnlyMeOption();
        categoryPicker = ComponentFactory.createList(this, LocalizedStrings.getWhoCanViewLabel(), categories, -1, contentWidth - 20);
        if (category >= 0 && category < categories.length)
        {
            categoryPicker.selectedIndex = category;
        }
        ComponentFactory.createSpacer(this, -1);

        imageLabel = ComponentFactory.createLabel(this, "(ảnh minh họa)", -1, leftMargin + 15, cursorY, contentWidth - 15);
        cameraLink = ComponentFactory.createLink(this, LocalizedStrings.getTakePhotoPrompt(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
        fileLink = ComponentFactory.createLink(this, LocalizedStrings.getPickPhotoPrompt(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);

        focusWidget(subjectField);
        relayout();
    }

    /** Shows the state of the illustration upload. */
    public final void replaceImageItem(String text)
    {
        imageLabel.setText(text);
    }

    public final void onEvent(Widget widget)
    {
        if (widget.equals(bodyLink))
        {
            bodyOwner = this;
            int maxSize = ArticleInputBox.instance.getMaxSize();
            ArticleInputBox.instance.setString(body.length() > maxSize ? body.substring(0, maxSize) : body);
            ArticleInputBox.instance.show();
        }
        else if (widget.equals(cameraLink))
        {
            CameraCanvas.instance().onCapture = new BlogPhotoUploadAction(this);
            CameraCanvas.instance().startCamera();
        }
        else if (widget.equals(fileLink))
        {
            FileBrowser.getInstance().listener = new PhotoUploadAction(this);
            FileBrowser.getInstance().show();
        }
    }

    public final void paint(Graphics g)
    {
        if (bodyOwner == this)
        {
            takeBody();
        }
        super.paint(g);
    }

    /** Takes over the text typed in ArticleInputBox. */
    private void takeBody()
    {
        String text = ArticleInputBox.instance.getString();
        if (!text.equals(body))
        {
            body = text;
            bodyView.setText(body);
            relayout();
        }
    }

    /** Sends the entry (151,10), closes the editor and reloads the own blog list. */
    private void submitEntry()
    {
        if (bodyOwner == this)
        {
            takeBody();
        }
        String subject = subjectField.getText().trim();
        if (subject.length() == 0)
        {
            focusWidget(subjectField);
            ChatCanvas.instance.showMessage(LocalizedStrings.getFillInPrompt() + " " + LocalizedStrings.getEntryNamePrompt());
            return;
        }
        Packet message = new Packet(151, 10);
        DataCodec.writeLong(entryId, message);
        DataCodec.writeString(subject, message);
        DataCodec.writeString(body, message);
        DataCodec.writeInt(categoryPicker.selectedIndex, message);
        DataCodec.writeString(imageFlag, message);
        Network.send(message);
        if (bodyOwner == this)
        {
            bodyOwner = null;
        }
        ChatCanvas.instance.closeScreen(this);
        ChatCanvas.showWaiting();
        new Thread(new EntryPostedReloadTask(this)).start();
    }

    static void submitEntryOf(BlogComposeScreen screen)
    {
        screen.submitEntry();
    }
}
