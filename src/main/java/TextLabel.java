import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Widget {

    public TextLabel(String s) {
        focusable = false;
        text = s;
        textColor = 0x4366A7;
    }

    public TextLabel(String s, int x, int y, int width, int height) {
        this(s);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void paintFocus(Graphics g) {
    }

    public final boolean onKey(int arg0) {
		return true;
    }

    public final void tick() {
    }

    public final void paint(Graphics g) {
        boolean focused = isFocused();
        if(focused) {
            g.setColor(Theme.getHighlightColor());
            g.fillRect(x, y + 2, width, height);
        }
        g.setColor(textColor);
        // Text is centered vertically: height 20 with a 14-pixel font puts it at y+4.
        TextUtil.drawText(g, text, x + 2, y + ((height - TextUtil.fontHeight()) >> 1) + 1, 0);
        // An empty label is drawn as a separator line.
        if(text.length() == 0 && !wrapped) {
            g.setColor(Theme.getShadowColor());
            g.fillRect(x, y + (height >> 1), width + 1, 1);
        }
    }

    public String text;
    public int textColor;
    // One line of a wrapped paragraph: an empty one is a blank line, not a separator.
    public boolean wrapped;
}
