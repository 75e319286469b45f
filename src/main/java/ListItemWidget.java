/*
 * Draws one text row, with an optional icon, and reports selection to a Listener. A touch on the
 * already focused row selects it at once, while the fire key selects it two ticks later through
 * tick. paint underlines the text and puts it on a highlight bar when focused. drawBorder is a
 * standalone helper for a cut-corner outline.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItemWidget extends Widget {

	public String text;

	public int color;

	public Image icon;

	public Listener listener;

	private int delayTicks;

	private int textWidth;

	public ListItemWidget() {
		this.delayTicks = 0;
	}

	public ListItemWidget(String text, int x, int y, int width, int height) {
		this.delayTicks = 0;
		this.text = text;
		this.color = 4744893;
		// Measured once here; paint sizes the highlight bar and underline from this width.
		this.textWidth = TextUtil.stringWidth(text);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.fireCommand = new DataCodec(LocalizedStrings.getSelectLabel(), (Action) null);
	}

	/**
	 * Fire (16) is consumed, so Screen runs no command for it, and a two-tick delay starts: the
	 * same handleInput pass ticks it to 1, and the next pass to 0, which calls the listener.
	 */
	public final boolean onKey(int key) {
		if (key == 16) {
			this.delayTicks = 2;
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A first touch only focuses the row.
	 */
	public final void onClick(int offset) {
		if (this.isFocused()) {
			this.listener.onEvent(this);
		} else {
			this.parent.focusWidget(this);
		}

	}

	public final void paint(Graphics g) {
		boolean focused = this.isFocused();
		int textX = this.x;
		if (this.icon != null) {
			g.drawImage(this.icon, textX, this.y + (this.height >> 1) + 2, 6);
			textX += this.icon.getWidth();
		}

		g.setColor(this.color);
		if (focused) {
			g.setColor(Theme.getMenuColor());
			g.fillRect(textX, this.y + 1, this.textWidth + 4, this.height - 1);
			g.setColor(16777215);
		}

		TextUtil.drawText(g, this.text, textX + 2,
				this.y + (this.height - TextUtil.fontHeight() >> 1) + 1, 0);
		g.fillRect(textX + 2, this.y + this.height - 2, this.textWidth, 1);
	}

	public final void paintFocus(Graphics g) {
	}

	public final void setListener(Listener listener) {
		this.listener = listener;
		this.fireCommand.callback = new ClickListener(this);
	}

	public final void tick() {
		if (this.delayTicks > 0) {
			--this.delayTicks;
			if (this.delayTicks == 0 && this.listener != null) {
				this.listener.onEvent(this);
			}
		}

	}

	/**
	 * Width and height are first raised by one so the outline spans x to x + width, like drawRect.
	 * For width 10 the top edge runs from x + 2 to x + 8, corner pixels sit at x + 1 and x + 9,
	 * and the right edge is at x + 10.
	 */
	public static void drawBorder(Graphics g, int x, int y, int width, int height) {
		++width;
		++height;
		g.fillRect(x + 2, y, width - 4, 1);
		g.fillRect(x + 2, y + height - 1, width - 4, 1);
		g.fillRect(x, y + 2, 1, height - 4);
		g.fillRect(x + width - 1, y + 2, 1, height - 4);
		g.fillRect(x + 1, y + 1, 1, 1);
		g.fillRect(x + 1, y + height - 2, 1, 1);
		g.fillRect(x + width - 2, y + 1, 1, 1);
		g.fillRect(x + width - 2, y + height - 2, 1, 1);
	}
}
