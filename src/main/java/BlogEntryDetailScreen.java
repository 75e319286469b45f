/*
 * Builds a blog entry view: subject label, an optional decoded image with a full-size link and
 * centered caption, the body in a MessageView, edit and delete links only when the signed-in user
 * owns the entry, a comment input and five fixed comment lines. setPageData refills those five
 * lines from one page of comments and rebuilds the next and previous links beneath them. onEvent
 * acts on whichever widget fired. It sends entry packets over Network, opens the compose screen,
 * posts a comment or asks for a neighbouring comment page, using the shared entryId, owner and
 * pageIndex.
 */
import javax.microedition.lcdui.Image;

/**
 * 组建日志条目的屏幕。
 *
 */
public final class BlogEntryDetailScreen extends FormScreen implements Listener
{
    private int category;
    private String subject;
    private String body;
    String owner;
    long entryId;

    private ScrollingLabel bodyLabel;
    private MessageView messageView;

    private ListItemWidget photoLink;
    private ListItemWidget deleteEntryButton;
    private ListItemWidget editButton;

    private TextField commentInput;
    public ScrollingLabel[] lines;
    private ListItemWidget nextButton;
    private ListItemWidget prevButton;
    private int pageIndex;
    CommentEntry[] entries;

    public BlogEntryDetailScreen(long entryId, String owner, String subject, String body, int category,
            byte[] imageBytes, String caption)
    {
        this.category = category;
        this.entryId = entryId;
        this.subject = subject;
        this.body = body;
        leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BlogEntryDetailCloseAction(this));

        this.owner = owner;
        title = "" + owner + " - Entry";
        bodyLabel = ComponentFactory.createLabel(this, subject, -1, leftMargin + 15, cursorY, contentWidth - 15);
        ComponentFactory.createEmptySpacer(this, -1);
        // Any exception in this block, such as null or undecodable imageBytes, skips the rest of
        // it, so photoLink stays null and no image or caption is shown.
        try
        {
            Image image = Image.createImage(imageBytes, 0, imageBytes.length);
            ComponentFactory.createImageView(this, image, -1);
            if (caption.equals(""))
            {
                caption = "(ảnh minh họa)";
            }
            // The x argument is (contentWidth - text width) / 2 because subtraction binds tighter
            // than the shift; for contentWidth 160 and a 60 pixel label the link starts at 50.
            photoLink = ComponentFactory.createLink(this, LocalizedStrings.getViewFullsizeLabel(),
                    -1, this, contentWidth - TextUtil.stringWidth(LocalizedStrings.getViewFullsizeLabel()) >> 1, cursorY, contentWidth);
            ComponentFactory.createLabelAt(caption, this, -1).x = contentWidth - TextUtil.stringWidth(caption) >> 1;
            ComponentFactory.createEmptySpacer(this, -1);
        }
        catch (Exception e)
        {
        }
        messageView = new MessageView(leftMargin + 15, cursorY, contentWidth - 20, 100);
        messageView.tag = -1;
        addWidget(messageView);
        messageView.setText(body);
        // Edit and delete links are added only for the entry's owner; for other viewers both
        // fields stay null.
        if (owner.equals(StatusFlags.userName))
        {
            ComponentFactory.createEmptySpacer(this, -1);
            editButton = ComponentFactory.createLink(this, LocalizedStrings.getEditBlogEntryLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
            deleteEntryButton = ComponentFactory.createLink(this, LocalizedStrings.getDeleteEntryLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);
        }
        commentInput = ComponentFactory.createEditableTextArea(this,
                LocalizedStrings.getWriteCommentLabel(), null, this, -1, 0);
        // Five placeholder lines hold one comment page; setPageData and the local comment echo
        // both rely on exactly five slots.
        lines = new ScrollingLabel[5];
        for (int i = 0; i < 5; ++i)
        {
            lines[i] = ComponentFactory.createLabel(this, "-", -1, leftMargin + 15 + 5, cursorY, contentWidth);
        }
        focusWidget(bodyLabel);
        relayout();
    }

    public final void setPageData(int totalPages, int pageIndex, CommentEntry[] entries)
    {
        this.entries = entries;
        // Clearing first means a page of two entries leaves the last three lines showing "-"
        // instead of the previous page's text.
        for (int i = 0; i < 5; ++i)
        {
            lines[i].setText("-");
        }
        this.pageIndex = pageIndex;
        if (nextButton != null)
        {
            removeWidget(nextButton);
        }
        if (prevButton != null)
        {
            removeWidget(prevButton);
        }
        // Navigation links are placed just below the fifth comment line, replacing the links
        // removed above.
        cursorY = lines[4].y + lines[4].height + 3;
        // Next appears only before the last page and previous only after the first; with
        // totalPages 3, pageIndex 1 shows both and pageIndex 2 shows only previous.
        if (pageIndex < totalPages - 1)
        {
            nextButton = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        if (pageIndex > 0)
        {
            prevButton = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        // At most five entries are shown even if more are passed; for the owner each line gets a
        // delete command carrying its slot index.
        for (int i = 0; i < entries.length && i < 5; ++i)
        {
            lines[i].setText(entries[i].name);
            if (owner.equals(StatusFlags.userName))
            {
                lines[i].fireCommand = new DataCodec(LocalizedStrings.getDeleteLabel(), new RemoveAction(this, i));
            }
        }
        relayout();
    }

    public final void onEvent(Widget widget)
    {
        if (widget.equals(photoLink))
        {
            ChatCanvas.showWaiting();
            Packet message = new Packet(207, 10);
            DataCodec.writeLong(entryId, message);
            Network.send(message);
        }
        // Deleting sends the entry id, closes this screen and starts EntryDeletedReloadTask on its
        // own thread while the waiting indicator shows.
        if (widget.equals(deleteEntryButton))
        {
            Packet message = new Packet(154, 10);
            DataCodec.writeLong(entryId, message);
            Network.send(message);
            ChatCanvas.instance.closeScreen(this);
            ChatCanvas.showWaiting();
            new Thread(new EntryDeletedReloadTask(this)).start();
        }
        else if (widget.equals(editButton))
        {
            ChatCanvas.instance.closeScreen(this);
            BlogComposeScreen editScreen = new BlogComposeScreen(entryId, subject, body, category);
            ChatCanvas.instance.addScreen(editScreen);
            ChatCanvas.instance.scrollToLast();
        }
        else if (widget.equals(commentInput))
        {
            // Trimmed text under two characters is rejected, so " a " fails while "ok" is sent.
            String text = commentInput.getText().trim();
            if (text.length() < 2)
            {
                ChatCanvas.instance.showMessage(LocalizedStrings.getCommentTooShortMessage());
                return;
            }
            commentInput.setText("");
            Packet message = new Packet(165, 10);
            DataCodec.writeLong(entryId, message);
            DataCodec.writeString(owner, message);
            DataCodec.writeString(text, message);
            Network.send(message);
            // After sending, lines shift down one slot, dropping the fifth, and the new comment
            // appears at the top locally without waiting for a reply.
            for (int i = 4; i > 0; --i)
            {
                lines[i].setText(lines[i - 1].getText());
            }
            lines[0].setText("" + StatusFlags.userName + ": " + text);
        }
        else if (widget.equals(nextButton))
        {
            ChatCanvas.showWaiting();
            // Requests the following page; pageIndex itself changes only when setPageData is next
            // called.
            RequestSender.requestEntryComments(entryId, pageIndex + 1);
            focusWidget(lines[4]);
        }
        if (widget.equals(prevButton))
        {
            ChatCanvas.showWaiting();
            RequestSender.requestEntryComments(entryId, pageIndex - 1);
            focusWidget(lines[4]);
        }
    }
}
