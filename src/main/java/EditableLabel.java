/*
 * A one-line label widget shows text that its edit command changes through an EditLabelAction.
 * setText measures how far the text overflows the box, tick walks a horizontal offset back and
 * forth across that overflow plus a 10-pixel margin at each end, and paint clips to the inner box
 * and shifts the text left by the offset. The Listener passed in is only stored here.
 */
import javax.microedition.lcdui.Graphics;

public final class EditableLabel extends Widget {

    public EditableLabel(String s, int x, int y, int width, int height, Listener ll) {
        listener = ll;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        setText(s);

        fireCommand = new DataCodec(LocalizedStrings.getEditLabel(), new EditLabelAction(this));
    }

    public final boolean onKey(int key) {
        return true;
    }

    /**
     * paint already changes colors when focused, so there is nothing extra to draw here.
     */
    public final void paintFocus(Graphics g) {
    }

    // Bounces the text back and forth when it is wider than the label.
    public final void tick() {
        // When the text fits, maxScroll is -1 and nothing moves. With maxScroll 20 the offset
        // climbs one pixel per tick from 0 to 30, reverses, falls to -10 and reverses again.
        if (maxScroll > 0) {
            scrollOffset += scrollStep;
            if (scrollOffset >= maxScroll + 10 || scrollOffset <= -10) {
                scrollStep = -scrollStep;
            }
        }
    }

    public final void paint(Graphics g) {
        boolean focused = isFocused();

        g.setColor(focused? Theme.getSelectedColor() : 0xFFFFFF);
        g.fillRect(x, y, width, height);

        g.setColor(focused? Theme.getFocusColor() : Theme.getButtonBorderColor());
        ListItemWidget.drawBorder(g, x, y, width, height);

        int oldY = parent.scrollOffset;

        // The clip top is the lower of the label's inner top and the parent's scroll offset, so no
        // text is drawn above that offset.
        int clipY = y + 1 > oldY ? y + 1 : oldY;
        g.setClip(x + 2, clipY, width - 4, height - 2);

        // Shifting left by the offset shows the later part of wide text. The matching translate
        // afterwards keeps later painting in this Graphics unshifted.
        g.translate(-scrollOffset, 0);
        g.setColor(0x000000);
        // The text is centered vertically with a 3-pixel left inset.
        TextUtil.drawText(g, text, x + 3, y + ((height - TextUtil.fontHeight()) >> 1), 0);
        g.translate(scrollOffset, 0);
    }

    private String text;
    private int maxScroll;

    public final String getText() {
        return text;
    }

    public final void setText(String s) {
        text = s;
        int w = TextUtil.stringWidth(s);
        scrollOffset = 0;
        // The 4 pixels are the side padding. For example, text 120 wide in a 100-wide label gives
        // maxScroll 24, while text 90 wide gives -1.
        if (w > width - 4) {
            maxScroll = w - width + 4;
        } else {
            maxScroll = -1;
        }
    }

    /**
     * This static accessor returns the same field as getText.
     */
    static String textOf(EditableLabel label) {
        return label.text;
    }

    private int scrollOffset;
    private int scrollStep = 1;

    public Listener listener;
}
