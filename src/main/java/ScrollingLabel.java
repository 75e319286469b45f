/*
 * One-line text widget that, when its text is wider than the box, scrolls it sideways while
 * focused. setText measures the overflow, tick moves the offset and reverses at each end, paint
 * shifts the text by that offset inside a clip, and onBlur snaps it back to the start.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingLabel extends Widget {
	public Image icon;
	private String text;
	/**
	 * Pixels by which the text exceeds the usable width, which is 4 pixels less than the box, or
	 * -1 when it fits: width 100 and a 130-pixel text give 34.
	 */
	private int overflow;
	private int scrollOffset;
	private int scrollStep;
	public int color;
	/**
	 * Set only in paint from the icon, so tick uses the width from the last paint and treats a
	 * label not yet painted as having no icon.
	 */
	private int iconWidth;

	public final void setText(final String text) {
		this.text = text;
		final int textWidth;
		if ((textWidth = TextUtil.stringWidth(text)) > this.width - 4) {
			this.overflow = textWidth - this.width + 4;
			return;
		}
		this.overflow = -1;
	}

	public ScrollingLabel(final String text, final int x, final int y, final int width, final int height) {
		this.text = "";
		this.scrollStep = 1;
		this.iconWidth = 0;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.setText(text);
	}

	public final boolean onKey(final int n) {
		return true;
	}

	public final void paint(final Graphics graphics) {
		final boolean focused = this.isFocused();
		if (this.icon != null) {
			// Anchor 6 is VCENTER plus LEFT, centring the icon vertically 3 pixels in from the
			// left edge.
			graphics.drawImage(this.icon, this.x + 3, this.y + (this.height >> 1), 6);
			this.iconWidth = this.icon.getWidth() + 3;
		}
		graphics.setColor(this.color);
		if (focused) {
			graphics.setColor(Theme.getHighlightColor());
			graphics.fillRect(this.x + this.iconWidth, this.y, this.width - this.iconWidth, this.height);
			graphics.setColor(16777215);
		}
		// The clip top is never above the parent's scroll offset, so text is not drawn above that
		// line.
		graphics.setClip(this.x + 2 + this.iconWidth, this.y + 1 > this.parent.scrollOffset ? this.y + 1 : this.parent.scrollOffset, this.width - 4 - this.iconWidth, this.height - 2);
		// The translate moves the text left by the scroll offset and right by the icon width, and
		// is undone right after drawing.
		graphics.translate(-(this.scrollOffset - this.iconWidth), 0);
		TextUtil.drawText(graphics, this.text, this.x + 4, this.y + 1, 0);
		graphics.translate(this.scrollOffset - this.iconWidth, 0);
	}

	public final void paintFocus(final Graphics graphics) {
	}

	public final void onBlur() {
		this.scrollOffset = 0;
	}

	// Moves overflowing text back and forth while the label is focused
	public final void tick() {
		if (this.overflow > 0 && this.isFocused()) {
			this.scrollOffset += this.scrollStep;
			// With overflow 34 and no icon the offset climbs to 44, turns, falls to -10 and turns
			// again.
			if (this.scrollOffset >= this.overflow + this.iconWidth + 10 || this.scrollOffset <= -10) {
				this.scrollStep = -this.scrollStep;
			}
		}
	}

	public final String getText() {
		return this.text;
	}
}
