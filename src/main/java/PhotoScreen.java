/*
 * Shows a photo with its caption, then a page of comments. The constructors lay out the tiled
 * image and caption; setData appends one label per comment, a comment input and next and previous
 * page links. onEvent posts a comment and schedules DelayedRequestTask, or requests another
 * comment page for entryId. ownerName must be set before setData, which compares it with the
 * signed-in user name.
 */
import javax.microedition.lcdui.Image;

/**
 * 分享相片评论屏幕。
 *
 */
public final class PhotoScreen extends FormScreen implements Listener
{
    PhotoPanel photoPanel;
    long entryId;
    String ownerName;

    private ScrollingLabel captionLabel;
    private TextField commentInput;

    private ListItemWidget nextButton;
    private ListItemWidget prevButton;

    private int pageIndex;
    CommentEntry[] comments;

    /**
     * Rebuilds a new screen from another screen's image and caption, passing null for either part
     * the source lacks.
     */
    public PhotoScreen(PhotoScreen screen)
    {
        this((screen.photoPanel != null ? screen.photoPanel.getImage() : null),
                (screen.captionLabel != null ? screen.captionLabel.getText() : null));
    }

    public PhotoScreen(Image image, String label)
    {
        super();
        title = "Foto comment " + label;
        leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(),
                new ReturnToItemCommand(this));
        if (image != null)
        {
            photoPanel = new PhotoPanel();
            // The photo block is 48 pixels on screens wider than 128 and 32 otherwise; on a 176
            // pixel screen it is centered at x = (176 - 48) >> 1 = 64.
            int photoBlockSize = Screen.screenWidth > 128 ? 48 : 32;
            photoPanel.setSize(photoBlockSize, photoBlockSize);
            photoPanel.setPosition((Screen.screenWidth - photoBlockSize) >> 1, cursorY);
            photoPanel.setTileSize(photoBlockSize, photoBlockSize);
            photoPanel.tag = -1;
            photoPanel.setTiledImage(image);
            addWidget(photoPanel);
        }
        // A null or empty label adds no caption, so captionLabel stays null and nothing gets focus
        // here.
        if (label != null && label.length() > 0)
        {
            ComponentFactory.createEmptySpacer(this, -1);
            captionLabel = ComponentFactory.createLabel(this, label, -1,
                    leftMargin + 15, cursorY, contentWidth - 15);
            focusWidget(captionLabel);
            ComponentFactory.createEmptySpacer(this, -1);
        }
    }

    public final void setData(long entryId, int totalPages, int pageIndex,
            CommentEntry[] comments)
    {
        this.comments = comments;
        this.pageIndex = pageIndex;
        this.entryId = entryId;
        // Widgets are appended at cursorY on each call, after any already on the form.
        for (int i = 0; i < comments.length; ++i)
        {
            final int commentIndex = i;
            ScrollingLabel commentLabel = ComponentFactory.createLabel(this, comments[i].name,
                    1, leftMargin + 15, cursorY, contentWidth - 15);
            // For the owner each comment label gets a delete command holding its index and the
            // label itself.
            if (ownerName.equals(StatusFlags.userName))
            {
                commentLabel.fireCommand = new DataCodec(LocalizedStrings.getDeleteLabel(),
                        new DeletePhotoCommentCommand(this, commentIndex, commentLabel));
            }
        }
        ComponentFactory.createEmptySpacer(this, -1);
        commentInput = ComponentFactory.createEditableTextArea(this,
                LocalizedStrings.getWriteCommentLabel(), null, this, 5, 0);
        ComponentFactory.createEmptySpacer(this, -1);
        // Same paging rule as the blog screen: next only before the last page, previous only after
        // the first.
        if (pageIndex < totalPages - 1)
        {
            nextButton = ComponentFactory.createLink(this,
                    LocalizedStrings.getNextPageLabel(), -1, this,
                    leftMargin + 10, cursorY, contentWidth);
        }
        if (pageIndex > 0)
        {
            prevButton = ComponentFactory.createLink(this,
                    LocalizedStrings.getPreviousPageLabel(), -1, this,
                    leftMargin + 10, cursorY, contentWidth);
        }
        focusWidget(commentInput);
    }

    public final void onEvent(Widget widget)
    {
        if (widget.equals(commentInput))
        {
            // Text trimmed to under two characters only shows a warning; the input keeps its text.
            String text = commentInput.getText().trim();
            if (text.length() < 2)
            {
                // Shows warning message.
                ChatCanvas.instance.showMessage(LocalizedStrings.getCommentTooShortMessage());
                return;
            }
            commentInput.setText("");
            Packet message = new Packet(137, 9);
            DataCodec.writeLong(entryId, message);
            DataCodec.writeString(text, message);
            Network.send(message);
            // The packet carries the entry id and text; DelayedRequestTask then runs on its own
            // thread while the waiting indicator shows.
            new Thread(new DelayedRequestTask(this)).start();
            ChatCanvas.showWaiting();
        }
        else if (widget.equals(nextButton))
        {
            ChatCanvas.showWaiting();
            RequestSender.requestPhotoComments(entryId, pageIndex + 1);
        }
        else if (widget.equals(prevButton))
        {
            ChatCanvas.showWaiting();
            RequestSender.requestPhotoComments(entryId, pageIndex - 1);
        }
    }
}
