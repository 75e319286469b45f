/*
 * Draws count copies of a star image in a row from the widget's position, as a widget that never
 * takes focus or handles keys.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StarRow extends Widget {

    int count;
    private static Image starImage;

    static {
        try {
            starImage = Image.createImage("/star.png");
        } catch (IOException e) {}
    }

    public StarRow() {
        this.focusable = false;
    }

    public final boolean onKey(int keyCode) {
        return false;
    }

    public final void paint(Graphics graphics) {
        for (int i = 0; i < this.count; ++i) {
            // Each star is 12 pixels right of the previous one, so 3 stars are drawn at x, x+12
            // and x+24.
            graphics.drawImage(starImage, this.x + i * 12, this.y, 0);
        }

    }

    public final void tick() {}
}
