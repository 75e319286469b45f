/*
 * A list option drawn with a selection icon and an underlined label inside a form screen. Its two
 * icons load once into a static array shared by every instance. A click asks the parent screen to
 * select targetIndex at once, while key 16 arms a counter that tick() counts down before firing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SelectableItem
extends Widget {
    private String text;
    /**
     * Index 0 is drawn when unselected and index 1 when selected.
     */
    private static Image[] icons;
    public boolean selected;
    public Listener listener;
    public FormScreen parentScreen;
    private int textWidth;
    private int delayCounter;
    public int targetIndex;

    public SelectableItem() {
        if (icons == null) {
            icons = new Image[2];
            for (int i = 0; i < 2; ++i) {
                try {
                    SelectableItem.icons[i] = Image.createImage(new StringBuffer("/a").append(i).append(".png").toString());
                }
                catch (IOException e) {
                    // a missing icon stays null
                }
            }
        }
    }

    public SelectableItem(String label, int x, int y, int width, int height) {
        this();
        this.delayCounter = 0;
        this.text = label;
        this.textWidth = TextUtil.stringWidth(label);
        this.x = 0;
        this.y = 0;
        this.width = width;
        // Heights above 19 are cut down to 19 pixels.
        this.height = height < 19 ? height : 19;
        this.fireCommand = new DataCodec(LocalizedStrings.getSelectLabel(), null);
    }

    public final boolean onKey(int keyCode) {
        if (keyCode == 16) {
            // fire after a short delay, see tick()
            this.delayCounter = 2;
            return false;
        }
        return true;
    }

    public final void onClick(int clickType) {
        this.parentScreen.selectOption(this.targetIndex);
    }

    public final void paintFocus(Graphics g) {
    }

    public final void paint(Graphics g) {
        boolean focused;
        if (focused = this.isFocused()) {
            g.setColor(Theme.getMenuColor());
            // When focused, a menu-coloured bar runs from x + 18 to 4 pixels past the text's end,
            // so it pads the text drawn at x + 22 by 4 pixels on each side, and the text is white.
            g.fillRect(this.x + 18, this.y, this.textWidth + 8, this.height);
            g.setColor(0xFFFFFF);
        } else {
            if (this.selected) {
                g.setColor(0xD9F6F8);
                // A selected but unfocused item gets a light copy of its text one pixel to the
                // right, under the black text.
                TextUtil.drawText(g, this.text, this.x + 23, this.y + (this.height - TextUtil.fontHeight() >> 1), 0);
            }
            g.setColor(0);
        }
        TextUtil.drawText(g, this.text, this.x + 22, this.y + (this.height - TextUtil.fontHeight() >> 1), 0);
        g.fillRect(this.x + 22, this.y + this.height - 2, this.textWidth, 1);
        // Anchor 3 centres the icon at x + 10, on the vertical middle.
        g.drawImage(SelectableItem.icons[this.selected ? 1 : 0], this.x + 10, this.y + (this.height >> 1), 3);
    }

    public final void tick() {
        if (this.delayCounter > 0) {
            --this.delayCounter;
            // Fires on the second tick after the key, calling the listener if one is set and
            // otherwise the parent screen's option at targetIndex.
            if (this.delayCounter == 0) {
                if (this.listener != null) {
                    this.listener.onEvent(this);
                    return;
                }
                this.parentScreen.selectOption(this.targetIndex);
            }
        }
    }
}
