/*
 * Drop-down field that shows a summary of its choice and, when opened by a key, draws a scrollable
 * list of up to three rows above itself. In mode 1 it holds one chosen index; in mode 2 each item
 * has a check box and the summary joins the checked items. setListener creates the soft commands,
 * and package-level static accessors expose the private state and commands. saveState and
 * restoreState keep a snapshot of index and checks so a change can be rolled back, and the list's
 * position is set in tick from the field's y.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SelectList extends Widget {
	private String selectedText;
	private final int mode;
	/**
	 * Rows shown when open: the item count, capped at 3.
	 */
	int visibleRows;
	String[] items;
	/**
	 * Check state per item, used in mode 2; it keeps the length of items.
	 */
	boolean[] checked;
	private boolean[] savedChecked;
	private int savedIndex;
	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;
	/**
	 * Highlighted item; -1 in mode 1 means nothing chosen yet.
	 */
	int index;
	/**
	 * First visible row; key handling keeps it between 0 and items.length - visibleRows, so paint
	 * never reads past the end.
	 */
	int topIndex;
	private boolean open;
	private DataCodec openCommand;
	private DataCodec selectCommand;
	private DataCodec cancelCommand;
	private DataCodec toggleCommand;
	private Listener listener;
	/**
	 * Loaded once in the static block; they stay null if loading fails.
	 */
	private static Image arrowImage;
	private static Image checkImage;

	public SelectList(final String[] items, final int x, final int y, final int width, final int height, final int mode) {
		// With fontHeight 12 and five items the list shows 3 rows, listHeight is 39 and topIndex
		// starts at 2, so the window opens scrolled to the bottom. The index starts on the last
		// item except in mode 1, where it is -1.
		this.visibleRows = items.length < 3 ? items.length : 3;
		this.x = x;
		this.y = y;
		this.mode = mode;
		this.selectedText = "";
		this.width = width;
		this.height = height;
		this.listWidth = width - 8;
		this.listHeight = TextUtil.fontHeight() * this.visibleRows + 3;
		this.listX = x + 4;
		this.items = items;
		this.checked = new boolean[items.length];
		this.savedChecked = new boolean[items.length];
		this.index = this.items.length - 1;
		if (mode == 1) {
			this.index = -1;
		}
		this.topIndex = this.items.length - this.visibleRows;
	}

	public final void setListener(final Listener listener) {
		this.listener = listener;
		// While the list is closed only Edit is offered, as the right command.
		this.selectCommand = new DataCodec(LocalizedStrings.getOkLabel(), new ApplyListCommand(this));
		this.openCommand = new DataCodec(LocalizedStrings.getEditLabel(), new OpenListCommand(this));
		this.cancelCommand = new DataCodec(LocalizedStrings.getCancelLabel(), new CancelListCommand(this));
		this.toggleCommand = new DataCodec(LocalizedStrings.getSelectLabel(), new ToggleCheckCommand(this));
		this.leftCommand = null;
		this.rightCommand = this.openCommand;
		this.fireCommand = null;
		this.open = false;
	}

	/**
	 * Does not move topIndex, so the new index may lie outside the visible rows.
	 */
	public final void setIndex(final int index) {
		this.index = index;
		this.updateSelectionText();
	}

	/**
	 * Copies checks and index so restoreState can return to them.
	 */
	protected final void saveState() {
		for (int i = 0; i < this.checked.length; ++i) {
			this.savedChecked[i] = this.checked[i];
		}
		this.savedIndex = this.index;
	}

	protected final void restoreState() {
		for (int i = 0; i < this.checked.length; ++i) {
			this.checked[i] = this.savedChecked[i];
		}
		this.index = this.savedIndex;
		this.updateSelectionText();
	}

	/**
	 * Mode 1 shows the chosen item, or empty when the index is out of range; other modes join
	 * checked items with ", " and trim the trailing separator, so checked B and C give "B, C".
	 */
	private void updateSelectionText() {
		if (this.mode == 1) {
			if (this.index >= 0 && this.index < this.items.length) {
				this.selectedText = this.items[this.index];
				return;
			}
			this.selectedText = "";
			return;
		} else {
			String text = "";
			for (int i = 0; i < this.items.length; ++i) {
				if (this.checked[i]) {
					text = new StringBuffer(String.valueOf(text)).append(this.items[i]).append(", ").toString();
				}
			}
			if (text.equals("")) {
				this.selectedText = "";
				return;
			}
			this.selectedText = text.substring(0, text.length() - 2);
			return;
		}
	}

	public final boolean onKey(final int n) {
		// While closed, any key code of 32 or more opens the list and swaps the soft commands to
		// Cancel and OK; every key is reported handled.
		if (!this.open) {
			if (n >= 32) {
				this.open = true;
				this.leftCommand = this.cancelCommand;
				this.rightCommand = this.selectCommand;
				return true;
			}
			return true;
		} else {
			// Moving up stops at 0 and scrolls the window up when the index passes its top; from
			// -1 in mode 1 it lands on item 0.
			if (n == 12) {
				--this.index;
				if (this.index < 0) {
					this.index = 0;
				}
				if (this.index < this.topIndex) {
					this.topIndex = this.index;
				}
				if (this.mode == 1) {
					this.selectedText = this.items[this.index];
				}
			}
			if (n == 13) {
				++this.index;
				if (this.index >= this.items.length) {
					this.index = this.items.length - 1;
				}
				// The window follows the index down: with 3 rows, topIndex 0 and index moving to
				// 3, topIndex becomes 1.
				if (this.index >= this.topIndex + this.visibleRows) {
					this.topIndex = this.index - this.visibleRows + 1;
				}
				if (this.mode == 1) {
					this.selectedText = this.items[this.index];
				}
			}
			// While open only keys 16, 17 and 18 are reported handled; 12 and 13 return false
			// after moving.
			return n == 17 || n == 18 || n == 16;
		}
	}

	public final void paintFocus(final Graphics graphics) {
	}

	public final void paint(final Graphics graphics) {
		final boolean focused;
		if (focused = this.isFocused()) {
			// Focused fields are filled with the window colour when open and the input colour when
			// closed; unfocused ones get only an underline.
			graphics.setColor(this.open ? Theme.getWindowColor() : Theme.getInputColor());
			graphics.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 1);
			graphics.setColor(Theme.getFocusColor());
			graphics.drawRect(this.x, this.y, this.width, this.height);
		} else {
			graphics.setStrokeStyle(1);
			graphics.setColor(Theme.getScrollColor());
			graphics.drawLine(this.x + 1, this.y + this.height, this.x + this.width - 1, this.y + this.height);
			graphics.setStrokeStyle(0);
		}
		// Room for the scroll-up arrow bar above the list
		final int extra = (this.topIndex != 0) ? 10 : 0;
		graphics.setClip(this.x + 3, this.y + 1 > this.parent.scrollOffset ? (this.y + 1) : this.parent.scrollOffset, this.width - 8, this.height - 2);
		graphics.setColor(0);
		// The summary is vertically centred, (height - fontHeight) / 2 below the top.
		TextUtil.drawText(graphics, this.selectedText, 4 + this.x, this.y + (this.height - TextUtil.fontHeight()) / 2, 0);
		if (this.open) {
			// The list rectangle grows upward by extra pixels to fit the arrow bar; its two
			// 5-pixel stripes fill that space and anchor 3 centres the arrow 5 pixels above the
			// first row.
			graphics.setClip(this.listX, this.listY - extra, this.listWidth + 1, this.listHeight + 1 + extra);
			graphics.setColor(Theme.getWindowColor());
			graphics.fillRect(this.listX, this.listY - extra, this.listWidth, this.listHeight + extra);
			graphics.setColor(Theme.getScrollColor());
			graphics.drawRect(this.listX, this.listY - extra, this.listWidth, this.listHeight + extra);
			if (this.topIndex != 0) {
				graphics.setColor(Theme.getButtonColor());
				graphics.fillRect(this.listX + 1, this.listY - extra + 1, this.listWidth - 1, 5);
				graphics.setColor(Theme.getButtonBorderColor());
				graphics.fillRect(this.listX + 1, this.listY - extra + 6, this.listWidth - 1, 5);
				graphics.drawImage(SelectList.arrowImage, this.listX + (this.listWidth >> 1), this.listY - 5, 3);
				graphics.setColor(Theme.getScrollColor());
				graphics.fillRect(this.listX, this.listY - extra + 10, this.listWidth, 1);
			}
			graphics.setColor(0);
			if (this.mode == 2) {
				// Check-box rows put the box at the left, the highlight from 18 pixels in and the
				// text from 24, with the check image centred on the box.
				for (int i = 0; i < this.visibleRows; ++i) {
					if (i + this.topIndex == this.index) {
						graphics.setColor(Theme.getHighlightColor());
						graphics.fillRect(this.listX + 18, this.listY + TextUtil.fontHeight() * i + 2, this.listWidth - 19, TextUtil.fontHeight());
						graphics.setColor(16777215);
					}
					else graphics.setColor(0);
					TextUtil.drawText(graphics, this.items[i + this.topIndex], this.listX + 24, this.listY + TextUtil.fontHeight() * i + 2, 0);
					graphics.setColor(16777215);
					graphics.fillRect(this.listX + 3, this.listY + TextUtil.fontHeight() * i + 3, TextUtil.fontHeight() - 3,
							TextUtil.fontHeight() - 3);
					graphics.setColor(0);
					graphics.drawRect(this.listX + 3, this.listY + TextUtil.fontHeight() * i + 3, TextUtil.fontHeight() - 3,
							TextUtil.fontHeight() - 3);
					if (this.checked[i + this.topIndex]) {
						graphics.drawImage(SelectList.checkImage, this.listX + 9, this.listY + TextUtil.fontHeight() * i + 2 + (TextUtil.fontHeight() >> 1), 3);
					}
				}
			} else {
				for (int i = 0; i < this.visibleRows; ++i) {
					if (i + this.topIndex == this.index) {
						graphics.setColor(Theme.getHighlightColor());
						graphics.fillRect(this.listX + 2, this.listY + TextUtil.fontHeight() * i + 2, this.listWidth - 3, TextUtil.fontHeight());
						graphics.setColor(16777215);
					} else graphics.setColor(0);
					TextUtil.drawText(graphics, this.items[i + this.topIndex], this.listX + 3, this.listY + TextUtil.fontHeight() * i + 2, 0);
				}
			}
		}
	}

	// The open list is drawn above the field
	public final void tick() {
		this.listY = this.y - this.listHeight;
	}

	public final void setChecked(final byte[] array) {
		if (array == null) {
			return;
		}
		// A length mismatch only warns; the overlapping prefix is copied and extra entries are
		// ignored.
		if (array.length != this.checked.length) {
			System.out.println(new StringBuffer("WARNING: setSelects not match Size: ").append(this.items[0]).toString());
		}
		for (int i = 0; i < array.length && i < this.checked.length; ++i) {
			// Only a byte of 1 counts as checked; any other value clears the item.
			this.checked[i] = (array[i] == 1);
		}
		this.updateSelectionText();
	}

	public final int getIndex() {
		return this.index;
	}

	/**
	 * Mode 2 is empty when no box is checked; other modes when the index is -1.
	 */
	public final boolean isEmpty() {
		boolean b = true;
		if (this.mode == 2) {
			for (int i = 0; i < this.checked.length; ++i) {
				if (this.checked[i]) {
					b = false;
				}
			}
			return b;
		}
		if (this.index != -1) {
			b = false;
		}
		return b;
	}

	/**
	 * Inverse of setChecked: one byte per item, 1 for checked and 0 otherwise.
	 */
	public final byte[] getCheckedBytes() {
		final byte[] array = new byte[this.checked.length];
		for (int i = 0; i < this.checked.length; ++i) {
			array[i] = (byte) (this.checked[i] ? 1 : 0);
		}
		return array;
	}

	/**
	 * Same joining as updateSelectionText but from byte flags, stopping at the shorter array; no
	 * flags set gives an empty string.
	 */
	public static String joinSelected(final String[] array, final byte[] array2) {
		String text = "";
		for (int i = 0; i < array.length && i < array2.length; ++i) {
			if (array2[i] == 1) {
				text = new StringBuffer(String.valueOf(text)).append(array[i]).append(", ").toString();
			}
		}
		if (text.equals("")) {
			return text;
		}
		return text.substring(0, text.length() - 2);
	}

	static void setOpen(final SelectList selectList, final boolean open) {
		selectList.open = open;
	}

	static Listener getListener(final SelectList list) {
		return list.listener;
	}

	static int getMode(final SelectList list) {
		return list.mode;
	}

	static DataCodec getOpenCommand(final SelectList list) {
		return list.openCommand;
	}

	static void updateSelection(final SelectList list) {
		list.updateSelectionText();
	}

	static DataCodec getSelectCommand(final SelectList list) {
		return list.selectCommand;
	}

	/**
	 * Returns the Select command that toggles checks.
	 */
	static DataCodec getCancelCommand(final SelectList list) {
		return list.toggleCommand;
	}

	/**
	 * Returns the Cancel command.
	 */
	static DataCodec getClearCommand(final SelectList list) {
		return list.cancelCommand;
	}

	static {
		// If either image fails to load the stack trace is printed and the class still loads.
		try {
			SelectList.arrowImage = Image.createImage("/a2.png");
			SelectList.checkImage = Image.createImage("/a3.png");
		} catch (IOException ex) {
			ex.printStackTrace(); 
		}
	}
}
