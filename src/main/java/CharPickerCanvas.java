/*
 * Shows a 7 by 7 grid of smileys in which keys or taps move the highlighted cell, and paint reads
 * that cell from selectedRow and selectedCol. OK inserts the matching emoticon text at the article
 * input box's caret, and either command returns to that box.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class CharPickerCanvas
extends Canvas
implements CommandListener {
    /**
     * Kept in 0..6; the emoticon index is row * 7 + col, so row 2, col 3 picks entry 17.
     */
    private int selectedRow;
    private int selectedCol;
    private int originX;
    private int originY;
    public static CharPickerCanvas instance = new CharPickerCanvas();

    protected CharPickerCanvas() {
        this.addCommand(new Command("OK", Command.OK, 1));
        this.addCommand(new Command("Cancel", Command.CANCEL, 1));
        this.setCommandListener(this);
        // The grid is 140 pixels wide, so subtracting 70 centres it; ChatCanvas.instance must
        // already exist when the shared instance is built.
        this.originX = ChatCanvas.instance.width / 2 - 70;
        this.originY = ChatCanvas.instance.height / 2 - 90;
    }

    /**
     * Each direction wraps: UP from row 0 reaches row 6, and RIGHT from column 6 reaches column 0.
     */
    protected final void keyPressed(int keyCode) {
        if (this.getGameAction(keyCode) == UP) {
            --this.selectedRow;
            if (this.selectedRow < 0) {
                this.selectedRow = 6;
            }
        }
        if (this.getGameAction(keyCode) == DOWN) {
            ++this.selectedRow;
            if (this.selectedRow > 6) {
                this.selectedRow = 0;
            }
        }
        if (this.getGameAction(keyCode) == LEFT) {
            --this.selectedCol;
            if (this.selectedCol < 0) {
                this.selectedCol = 6;
            }
        }
        if (this.getGameAction(keyCode) == RIGHT) {
            ++this.selectedCol;
            if (this.selectedCol > 6) {
                this.selectedCol = 0;
            }
        }
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // A tap 45 pixels right of originX falls in column 2; taps outside the grid clamp to the
        // nearest edge cell.
        int col = (x - this.originX) / 20;
        int row = (y - this.originY) / 20;
        if (col < 0) {
            col = 0;
        }
        if (row < 0) {
            row = 0;
        }
        if (col > 6) {
            col = 6;
        }
        if (row > 6) {
            row = 6;
        }
        this.selectedCol = col;
        this.selectedRow = row;
        this.repaint();
        super.pointerReleased(x, y);
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(Theme.getFocusColor());
        // A 21-pixel frame goes around the selected cell, then the cell itself is filled.
        graphics.drawRect(this.originX + this.selectedCol * 20 - 1, this.originY + this.selectedRow * 20 - 1, 21, 21);
        graphics.setColor(Theme.getSelectedColor());
        graphics.fillRect(this.originX + this.selectedCol * 20, this.originY + this.selectedRow * 20, 20, 20);
        int row = 0;
        while (row < 7) {
            int col = 0;
            while (col < 7) {
                // Smiley frames are 18 pixels wide, one per cell in row order; anchor 3 centres
                // each frame on the middle of its cell.
                graphics.drawRegion(ChatView.smileyImage, (row * 7 + col) * 18, 0, 18, 18, 0, this.originX + col * 20 + 10, this.originY + row * 20 + 10, 3);
                ++col;
            }
            ++row;
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("OK")) {
            // Cancel skips the insert and only reopens the box.
            ArticleInputBox.instance.insert(MessageView.emoticons[this.selectedRow * 7 + this.selectedCol], ArticleInputBox.instance.getCaretPosition());
        }
        ArticleInputBox.instance.show();
    }

    public final void show() {
        Display.getDisplay(T50MMidlet.instance).setCurrent(this);
    }
}
