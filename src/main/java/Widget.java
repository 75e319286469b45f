import javax.microedition.lcdui.Graphics;

public abstract class Widget {

	public boolean focusable;

	public int x;

	public int y;

	public int width;

	public int height;

	public int tag;

	public Screen parent;

	public DataCodec leftCommand;

	public DataCodec rightCommand;

	public DataCodec fireCommand;

	public boolean clickable;

	public int id;

	public Widget() {
		this.focusable = true;
	}

	public Widget(int x, int y, int width, int height, boolean enabled) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.focusable = true;
	}

	public final boolean isFocused() {
		return this.parent == null ? false : this.parent.hasFocus(this);
	}

	public abstract boolean onKey(int key);

	public void onBlur() {
	}

	public abstract void paint(Graphics g);

	public void paintFocus(Graphics g) {
		g.setColor(16711680);
		g.drawRect(this.x, this.y, this.width, this.height);
	}

	public abstract void tick();

	public void onKeyHeld(int key) {
	}

	public void onClick(int offset) {
	}

	public void onDrag(int x, int y) {
	}

	public void onPress(int x, int y) {
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
