import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionPicker extends Widget {

	public String[] options;

	public int selectedIndex;

	public Action changeHandler;

	public Listener listener;

	private int pressTicks = 0;

	private static Image[] arrowImages;

	public OptionPicker(String[] options, int x, int y, int width, int height) {
		this.options = options;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		if (arrowImages == null) {
			arrowImages = new Image[2];

			try {
				arrowImages[0] = Image.createImage("/a5.png");
				arrowImages[1] = Image.createImage("/a0.png");
			} catch (Exception e) {
			}
		}

	}

	public final boolean onKey(int key) {
		if (this.options.length == 0) {
			return true;
		} else {
			if (key == 14) {
				--this.selectedIndex;
				if (this.selectedIndex < 0) {
					this.selectedIndex = this.options.length - 1;
				}

				if (this.changeHandler != null) {
					this.changeHandler.execute();
				}

				return false;
			} else if (key == 15) {
				++this.selectedIndex;
				if (this.selectedIndex >= this.options.length) {
					this.selectedIndex = 0;
				}

				if (this.changeHandler != null) {
					this.changeHandler.execute();
				}

				return false;
			} else {
				return true;
			}
		}
	}

	public final void onClick(int offset) {
		this.parent.focusWidget(this);
		++this.selectedIndex;
		if (this.selectedIndex >= this.options.length) {
			this.selectedIndex = 0;
		}

		if (this.changeHandler != null) {
			this.changeHandler.execute();
		}

	}

	public final void paint(Graphics g) {
		boolean focused;
		if (focused = this.isFocused()) {
			g.setColor(Theme.getSelectedColor());
			g.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 1);
			g.setColor(Theme.getFocusColor());
			g.drawRect(this.x, this.y, this.width, this.height);
		} else {
			g.setStrokeStyle(1);
			g.setColor(Theme.getScrollColor());
			g.drawLine(this.x, this.y + this.height, this.x + this.width,
					this.y + this.height);
			g.setStrokeStyle('\u0000');
		}

		g.setColor(0);
		if (this.options.length == 0) {
			TextUtil.drawText(g, LocalizedStrings.getNoItemLabel(),
					this.x + (this.width >> 1) + 2, this.y + 4, 1);
		} else {
			TextUtil.drawText(g, TextUtil.truncateText(this.options[this.selectedIndex], this.width - 35),
					this.x + (this.width >> 1) + 2,
					this.y + (this.height - TextUtil.fontHeight() >> 1), 1);
		}

		g.drawImage(arrowImages[0], this.x + 8, this.y + (this.height >> 1), 3);
		g.drawImage(arrowImages[1], this.x + this.width - 7, this.y + (this.height >> 1), 3);
	}

	public final void paintFocus(Graphics g) {
	}

	public final void tick() {
		if (this.pressTicks > 0) {
			--this.pressTicks;
			if (this.pressTicks == 0 && this.changeHandler != null) {
				this.changeHandler.execute();
			}
		}

	}

	/** Gives the picker a centre soft key: label, telling listener when chosen. */
	public final void setCommand(String label, Listener listener) {
		this.listener = listener;
		this.fireCommand = new DataCodec(label, new WidgetSelectCommand(this));
	}

	public final String getSelected() {
		return this.options[this.selectedIndex];
	}
}
