/*
 * A caption button widget is drawn as two stacked filled halves inside a frame with cut corners.
 * paint draws the idle look, and paintFocus draws the focused look with a second, outer frame. Key
 * code 16 and a click on the already focused button both fire the listener: the key path waits for
 * two tick calls, while the click path fires at once. setListener also connects the select command
 * made by the text constructor to a ButtonFireCommand.
 */
import javax.microedition.lcdui.Graphics;

public final class ButtonItem extends Widget {

    public final void paintFocus(Graphics g) {
        g.setColor(Theme.getSelectedColor());
        // The shift binds after the subtraction, so this is (height - 3) >> 1. For height 20 the
        // top half is 8 pixels tall, starting at y+2.
        g.fillRect(x + 2, y + 2, width - 3, height - 3 >> 1);

        g.setColor(Theme.getSelectedColor());
        // For height 20 this half starts at y+9 and is 10 pixels tall, ending at y+19. It uses the
        // same color as the top half, whereas paint shades the two halves differently.
        g.fillRect(x + 2, y + 1 + (height - 3 >> 1), width - 3, 2 + (height - 3 >> 1));

        g.setColor(0x000000);
        // The text x is the button's horizontal midpoint plus 2, and 1 is passed as the drawing
        // mode.
        TextUtil.drawText(g, caption, x + (width >> 1) + 2, y + 4, 1);

        g.setColor(Theme.getFocusColor());

        ButtonItem.paintFrame(g, x + 1, y + 1, width - 2, height - 2);

        g.setColor(Theme.getHighlightColor());

        // The highlight frame is drawn last, one pixel outside the inner focus frame.
        ButtonItem.paintFrame(g, x, y, width, height);
    }


    /**
     * This constructor sets no caption, bounds or fireCommand.
     */
    public ButtonItem() {
        pressTimer = 0;
    }

    public ButtonItem(String text, int x, int y, int width, int height) {
        pressTimer = 0;
        caption = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        fireCommand = new DataCodec(LocalizedStrings.getSelectLabel(), null);
    }

    // Draws a rectangle outline with cut corners.
    private static void paintFrame(Graphics g, int ox, int oy, int w, int h) {
        // The increments make the outline span w+1 by h+1 pixels. For example, w=10 puts the left
        // edge at ox and the right edge at ox+10, the top run from ox+2 to ox+8, and corner pixels
        // at ox+1 and ox+9.
        w++;
        h++;
        g.fillRect(ox + 2, oy, w - 4, 1);
        g.fillRect(ox + 2, oy + h - 1, w - 4, 1);
        g.fillRect(ox, oy + 2, 1, h - 4);
        g.fillRect(ox + w - 1, oy + 2, 1, h - 4);
        g.fillRect(ox + 1, oy + 1, 1, 1);
        g.fillRect(ox + 1, oy + h - 2, 1, 1);
        g.fillRect(ox + w - 2, oy + 1, 1, 1);
        g.fillRect(ox + w - 2, oy + h - 2, 1, 1);
    }

    public final boolean onKey(int repeat) {
        // Key 16 arms a two-tick delay and returns false; tick then delivers the event later
        // instead of inside the key handler. Every other key returns true.
        if(repeat == 16) {
            pressTimer = 2;
            return false;
        } else {
            return true;
        }
    }

    public final void paint(Graphics g) {
        // The focused state is drawn entirely by paintFocus, so paint skips it.
        if(isFocused()) return;
        g.setColor(Theme.getButtonColor());
        g.fillRect(x + 2, y + 2, width - 3, height - 3 >> 1);

        g.setColor(Theme.getShadowColor());
        g.fillRect(x + 2, y + 1 + (height - 3 >> 1), width - 3, 2 + (height - 3 >> 1));

        g.setColor(0x000000);
        TextUtil.drawText(g, caption, x + (width >> 1) + 2, y + 4, 1);

        g.setColor(Theme.getButtonBorderColor());

        ButtonItem.paintFrame(g, x + 1, y + 1, width - 2, height - 2);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
        // This needs fireCommand to exist already, as it does after the five-argument constructor.
        fireCommand.callback = new ButtonFireCommand(this);
    }

    public final void tick() {
        // The counter reaches 0 on the second tick after key 16, and only that transition fires
        // the listener.
        if (pressTimer > 0) {
            pressTimer--;
            if (pressTimer == 0 && listener != null) {
                listener.onEvent(this);
            }
        }
    }

    public final void onClick(int x) {
        // The first click on an unfocused button only moves focus to it through the parent. A
        // click on the focused button fires the listener immediately, with no tick delay.
        if(!isFocused()) {
            parent.focusWidget(this);
        } else {
            listener.onEvent(this);
        }
    }

    private String caption;
    /**
     * Ticks left before a pending key press fires; 0 means nothing is pending.
     */
    private int pressTimer;
    public Listener listener;
}
