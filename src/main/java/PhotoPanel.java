import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PhotoPanel extends Widget {

	public boolean showBorder;

	private Image image;

	private int tileWidth;

	private int tileHeight;

	private int frame;

	private int frameTicks;

	private String caption;

	private String[] captionLines;

	private int captionWidth;

	public PhotoPanel() {
		this.focusable = false;
		this.showBorder = true;
	}

	public final void setTileSize(int width, int height) {
		this.tileWidth = width;
		this.tileHeight = height;
		this.frame = 0;
	}

	public final void setTiledImage(Image image) {
		this.image = image;
		this.frame = 0;
		if (image != null && (this.tileWidth <= 0 || this.tileHeight <= 0)) {
			this.tileWidth = image.getWidth();
			this.tileHeight = image.getHeight();
		}
	}

	public final void setImage(Image image) {
		this.setTiledImage(image);
	}

	public final Image getImage() {
		return this.image;
	}

	public final void setCaption(String caption) {
		this.caption = caption == null || caption.length() == 0 ? null : caption;
		this.captionLines = null;
	}

	private int frameCount() {
		if (this.image == null || this.tileWidth <= 0 || this.tileHeight <= 0) {
			return 1;
		}
		int count = (this.image.getWidth() / this.tileWidth) * (this.image.getHeight() / this.tileHeight);
		return count < 1 ? 1 : count;
	}

	public final boolean onKey(int key) {
		return true;
	}

	public final void onClick(int offset) {
		if (!this.isFocused()) {
			if (this.focusable) {
				this.parent.focusWidget(this);
			}
		} else if (this.fireCommand != null && this.fireCommand.callback != null) {
			this.fireCommand.callback.execute();
		}
	}

	public final void paint(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		if (this.image != null) {
			int imageWidth = this.image.getWidth();
			int imageHeight = this.image.getHeight();
			int w = this.tileWidth > 0 ? this.tileWidth : imageWidth;
			int h = this.tileHeight > 0 ? this.tileHeight : imageHeight;
			int columns = imageWidth / w;
			if (columns < 1) {
				columns = 1;
			}
			int frameX = (this.frame % columns) * w;
			int frameY = (this.frame / columns) * h;
			int shownWidth = w < imageWidth ? w : imageWidth;
			int shownHeight = h < imageHeight ? h : imageHeight;
			// centre the tile inside the widget and show only that tile
			int drawX = this.x + (this.width - shownWidth >> 1);
			int drawY = this.y + (this.height - shownHeight >> 1);
			g.clipRect(drawX, drawY, shownWidth, shownHeight);
			g.drawImage(this.image, drawX - frameX, drawY - frameY, Graphics.TOP | Graphics.LEFT);
			g.setClip(clipX, clipY, clipW, clipH);
		}
		if (this.showBorder) {
			g.setColor(Theme.getButtonBorderColor());
			g.drawRect(this.x - 1, this.y - 1, this.width + 1, this.height + 1);
		}
		if (this.caption != null && this.isFocused()) {
			if (this.captionLines == null || this.captionWidth != this.width) {
				this.captionWidth = this.width;
				this.captionLines = TextUtil.wrapText(this.caption, this.width - 4);
			}
			int lineHeight = TextUtil.fontHeight();
			int boxHeight = this.captionLines.length * lineHeight + 2;
			int boxY = this.y + this.height - boxHeight;
			if (boxY < this.y) {
				boxY = this.y;
			}
			g.clipRect(this.x, this.y, this.width, this.height);
			g.setColor(Theme.getPanelColor());
			g.fillRect(this.x, boxY, this.width, boxHeight);
			g.setColor(Theme.getTextColor());
			for (int i = 0; i < this.captionLines.length; ++i) {
				TextUtil.drawText(g, this.captionLines[i], this.x + 2, boxY + 1 + i * lineHeight, 0);
			}
			g.setClip(clipX, clipY, clipW, clipH);
		}
	}

	public final void paintFocus(Graphics g) {
		g.setColor(Theme.getFocusColor());
		g.drawRect(this.x - 1, this.y - 1, this.width + 1, this.height + 1);
		g.drawRect(this.x - 2, this.y - 2, this.width + 3, this.height + 3);
	}

	public final void tick() {
		// a tile sheet holding several frames is played as an animation
		int count = this.frameCount();
		if (count > 1 && ++this.frameTicks >= 3) {
			this.frameTicks = 0;
			this.frame = (this.frame + 1) % count;
		}
	}
}
