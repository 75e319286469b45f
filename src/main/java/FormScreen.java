import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical form screen. Widgets are stacked downwards from cursorY as they are added.
 * Optional tab headers (radio items made by setOptions) sit below the widgets added
 * before them; a widget whose tag is a tab index is shown only while that tab is
 * selected, a widget tagged -1 is always shown.
 */
public class FormScreen extends Screen {

	/** Space kept between a widget and the one below it. */
	private static final int GAP = 2;

	/** Vertical gaps up to this size are kept by relayout(); larger ones (left by hidden widgets) close to GAP. */
	private static final int KEPT_GAP = 10;

	public int leftMargin;

	public int cursorY;

	public int contentWidth;

	public boolean showBorder;

	public boolean fullScreen;

	public SelectableItem[] options;

	public int focusGroup;

	/** Every widget of the form in order, shown or not; items holds the shown ones. */
	private final Vector allWidgets;

	public FormScreen() {
		this.allWidgets = new Vector();
		this.leftMargin = 3;
		this.cursorY = 5;
		this.contentWidth = Screen.screenWidth - 6;
		this.focusGroup = -1;
	}

	public void addWidget(Widget widget) {
		if (!this.allWidgets.contains(widget)) {
			this.allWidgets.addElement(widget);
		}
		widget.parent = this;
		if (this.isShown(widget)) {
			super.addWidget(widget);
		}
		int bottom = widget.y + widget.height + GAP;
		if (bottom > this.cursorY) {
			this.cursorY = bottom;
		}
	}

	public void removeWidget(Widget widget) {
		Widget focused = this.focusedWidget();
		this.allWidgets.removeElement(widget);
		super.removeWidget(widget);
		this.restoreFocus(focused);
	}

	public Widget findById(int id) {
		Widget shown = super.findById(id);
		if (shown != null) {
			return shown;
		}
		int count = this.allWidgets.size();
		for (int i = 0; i < count; ++i) {
			Widget widget = (Widget) this.allWidgets.elementAt(i);
			if (widget.id == id) {
				return widget;
			}
		}
		return null;
	}

	/** Puts one radio header per label at cursorY, replacing the previous headers. */
	public void setOptions(String[] labels) {
		if (this.options != null) {
			for (int i = 0; i < this.options.length; ++i) {
				this.removeWidget(this.options[i]);
			}
		}
		this.options = new SelectableItem[labels.length];
		for (int i = 0; i < labels.length; ++i) {
			SelectableItem header = new SelectableItem(labels[i], this.leftMargin, this.cursorY, this.contentWidth,
					ChatCanvas.fontHeight + 4);
			header.setPosition(this.leftMargin, this.cursorY);
			header.tag = -1;
			header.targetIndex = i;
			header.parentScreen = this;
			header.selected = i == this.focusGroup;
			this.options[i] = header;
			this.addWidget(header);
		}
	}

	/** Selects tab header number tab (-1: none) and shows the widgets of that tab. */
	public void selectOption(int tab) {
		this.syncWidgets();
		this.focusGroup = tab;
		if (this.options != null) {
			for (int i = 0; i < this.options.length; ++i) {
				this.options[i].selected = i == tab;
			}
		}
		this.showWidgets();
	}

	/** Rebuilds the shown widgets for the selected tab and stacks them without holes. */
	public void relayout() {
		this.syncWidgets();
		this.showWidgets();
	}

	private void showWidgets() {
		Widget focused = this.focusedWidget();
		this.items.removeAllElements();
		int count = this.allWidgets.size();
		for (int i = 0; i < count; ++i) {
			Widget widget = (Widget) this.allWidgets.elementAt(i);
			if (this.isShown(widget)) {
				this.items.addElement(widget);
			}
		}
		this.reflow();
		if (this.fullScreen) {
			this.fixed = true;
			this.scrollTarget = 0;
			this.scrollOffset = 0;
		}
		this.restoreFocus(focused);
	}

	/**
	 * Moves every shown widget just below the shown widgets before it that share its columns,
	 * keeping small gaps and side-by-side rows, closing the space of hidden or removed widgets
	 * and making room for inserted ones.
	 */
	private void reflow() {
		int count = this.items.size();
		int[] oldY = new int[count];
		for (int i = 0; i < count; ++i) {
			oldY[i] = ((Widget) this.items.elementAt(i)).y;
		}
		int bottom = 0;
		for (int i = 0; i < count; ++i) {
			Widget widget = (Widget) this.items.elementAt(i);
			int newY = oldY[i];
			boolean below = false;
			for (int j = 0; j < i; ++j) {
				Widget above = (Widget) this.items.elementAt(j);
				if (above.x >= widget.x + widget.width || widget.x >= above.x + above.width) {
					continue;
				}
				int gap = oldY[i] - (oldY[j] + above.height);
				if (gap < 0 || gap > KEPT_GAP) {
					gap = GAP;
				}
				int y = above.y + above.height + gap;
				if (!below || y > newY) {
					newY = y;
					below = true;
				}
			}
			widget.y = newY;
			if (newY + widget.height + GAP > bottom) {
				bottom = newY + widget.height + GAP;
			}
		}
		if (count > 0) {
			this.cursorY = bottom;
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		Widget focused = this.focusedWidget();
		if (focused instanceof TextField && ((TextField) focused).isShowingOptions()) {
			// the open drop-down list lies over the widgets below the field
			g.setClip(0, screenY, screenWidth, screenHeight);
			g.translate(0, screenY - this.scrollOffset);
			((TextField) focused).paintOptions(g);
			g.translate(0, this.scrollOffset - screenY);
			drawFrame(g);
		}
		if (this.showBorder && this.items.size() > 0) {
			int top = Integer.MAX_VALUE;
			int bottom = 0;
			int count = this.items.size();
			for (int i = 0; i < count; ++i) {
				Widget widget = (Widget) this.items.elementAt(i);
				top = widget.y < top ? widget.y : top;
				bottom = widget.y + widget.height > bottom ? widget.y + widget.height : bottom;
			}
			g.setClip(0, screenY, screenWidth, screenHeight);
			g.setColor(Theme.getButtonBorderColor());
			g.drawRect(this.leftMargin, screenY + top - 3 - this.scrollOffset, this.contentWidth - 1, bottom - top + 6);
		}
	}

	private boolean isShown(Widget widget) {
		if (this.options == null || widget.tag < 0 || widget.tag >= this.options.length) {
			return true;
		}
		return widget.tag == this.focusGroup;
	}

	private Widget focusedWidget() {
		if (this.focusIndex >= 0 && this.focusIndex < this.items.size()) {
			return (Widget) this.items.elementAt(this.focusIndex);
		}
		return null;
	}

	/** Keeps focus on the same widget, else on the selected tab header or the first focusable widget. */
	private void restoreFocus(Widget focused) {
		int index = focused == null ? -1 : this.items.indexOf(focused);
		if (index < 0 && this.options != null && this.focusGroup >= 0 && this.focusGroup < this.options.length) {
			index = this.items.indexOf(this.options[this.focusGroup]);
		}
		if (index < 0) {
			int count = this.items.size();
			for (int i = 0; i < count; ++i) {
				if (((Widget) this.items.elementAt(i)).focusable) {
					index = i;
					break;
				}
			}
		}
		this.focusIndex = index;
		if (index >= 0 && (focused == null || !focused.equals(this.items.elementAt(index)))) {
			this.scrollToFocus();
		}
	}

	/**
	 * Takes over changes that were made on items directly (inserted or removed widgets).
	 * Must run while items still matches focusGroup.
	 */
	private void syncWidgets() {
		for (int i = this.allWidgets.size() - 1; i >= 0; --i) {
			Widget widget = (Widget) this.allWidgets.elementAt(i);
			if (this.isShown(widget) && !this.items.contains(widget)) {
				this.allWidgets.removeElementAt(i);
			}
		}
		Widget previous = null;
		int count = this.items.size();
		for (int i = 0; i < count; ++i) {
			Widget widget = (Widget) this.items.elementAt(i);
			if (!this.allWidgets.contains(widget)) {
				widget.parent = this;
				this.allWidgets.insertElementAt(widget, previous == null ? 0 : this.allWidgets.indexOf(previous) + 1);
			}
			previous = widget;
		}
	}
}
