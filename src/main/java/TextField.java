import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * Text input box of the forms. Characters typed on a full keyboard are inserted as they are;
 * the keypad keys 0-9, * and # type by multi-tap. The native text editor (TextBox) can be
 * opened for comfortable editing. An editable field is changed in an edit mode with
 * OK / Cancel soft keys, and its listener hears of the new text on OK. A field with options
 * shows them as a drop-down list while it is being edited.
 */
public final class TextField extends Widget {

	/** The midlet whose display shows the native editor. */
	public static MIDlet midlet;

	/** The canvas shown again when the native editor closes. */
	public static Canvas canvas;

	/** Typing speed (0..6) read from the settings at start-up. */
	public static int inputMode;

	/** Typing speed (0..6) chosen on the settings screen, -1 while unchanged. */
	public static int caret = -1;

	/** Input platform given at start-up: 0 Nokia, 1 soft keys remapped, 2 other. */
	public static int platformCode;

	/** Camera locator preference: 0 tries "capture://image" first, otherwise "capture://video". */
	public static int cameraMode;

	/** Set once a letter key arrives: the phone has a full keyboard, so digits are typed as they are. */
	private static boolean fullKeyboard;

	private static final String[] KEY_LETTERS = { " 0", ".,?!1@'-_:;/()", "abc2", "def3", "ghi4", "jkl5", "mno6",
			"pqrs7", "tuv8", "wxyz9" };

	private static final String STAR_LETTERS = "*+=<>&%$#\"";

	private static final String[] CASE_NAMES = { "abc", "ABC", "123" };

	/** Mode set by setMaxLines: 0 any text, 1 numeric, 2 password. */
	private static final int MODE_ANY = 0;

	private static final int MODE_NUMERIC = 1;

	private static final int MODE_PASSWORD = 2;

	/** An editable field is changed in an edit mode ended by OK (listener told) or Cancel (text restored). */
	public boolean editable;

	/** The text cannot be typed, only picked from the options. */
	public boolean readOnly;

	/** The text is always drawn on one line. */
	public boolean singleLine;

	/** The drop-down of options is used while editing. */
	public boolean optionMode;

	public String[] options;

	/** Option marked in the drop-down list. */
	public int selectedIndex;

	/** OK needs at least nine characters (phone numbers). */
	public boolean strictLength;

	/** Left soft key while the field shows it (OK while editing). */
	public DataCodec savedText;

	/** Centre soft key while the field shows it (its own command, or Select/Edit while editing). */
	public DataCodec savedTitle;

	/** Right soft key while the field shows it (Cancel while editing). */
	public DataCodec editText;

	/** The Cancel command offered while editing. */
	public DataCodec pendingText;

	private String text;

	private int caretPosition;

	private int maxLength;

	private int mode;

	private boolean editing;

	/** Text before editing started, restored by Cancel. */
	private String textBeforeEdit;

	private Listener handler;

	/** The field's own centre command from setCommand, shown when not editing. */
	private DataCodec command;

	private final DataCodec okCommand;

	private final DataCodec selectCommand;

	private final DataCodec editCommand;

	/** Keypad key of the character still being chosen by multi-tap, or -1. */
	private int tapKey;

	private int tapIndex;

	private int tapTicks;

	/** Letter case of multi-tap: 0 lower, 1 upper, 2 digits. */
	private int letterCase;

	private int blinkTicks;

	public TextField() {
		this("", 200, MODE_ANY);
	}

	public TextField(String text, int maxLength, int constraints) {
		this.maxLength = maxLength > 0 ? maxLength : 200;
		this.mode = constraints;
		this.text = "";
		this.tapKey = -1;
		this.selectedIndex = -1;
		this.okCommand = new DataCodec(LocalizedStrings.getOkLabel(), new SubmitAction(this));
		this.selectCommand = new DataCodec(LocalizedStrings.getSelectLabel(), new SubmitAction(this));
		this.editCommand = new DataCodec(LocalizedStrings.getEditLabel(), new RefreshAction(this));
		this.pendingText = new DataCodec(LocalizedStrings.getCancelLabel(), new ResetModeAction(this));
		this.setText(text);
	}

	public static void setInputMode(int platform) {
		platformCode = platform;
		cameraMode = platform == 0 ? 0 : 1;
	}

	static void setEditing(TextField field, boolean editing) {
		field.commitTap();
		field.editing = editing;
	}

	static DataCodec getSavedText(TextField field) {
		return field.okCommand;
	}

	static DataCodec getSavedTitle(TextField field) {
		return field.optionMode ? field.selectCommand : field.editCommand;
	}

	static DataCodec getBlankTitle(TextField field) {
		return field.command;
	}

	static String getCurrentText(TextField field) {
		return field.textBeforeEdit;
	}

	static void setTextOf(TextField field, String text) {
		field.textBeforeEdit = text;
	}

	static String getValue(TextField field) {
		return field.getText();
	}

	static Listener getHandler(TextField field) {
		return field.handler;
	}

	public final String getText() {
		this.commitTap();
		return this.text;
	}

	public final void setText(String text) {
		this.tapKey = -1;
		this.text = text == null ? "" : text;
		if (this.text.length() > this.maxLength) {
			this.text = this.text.substring(0, this.maxLength);
		}
		this.caretPosition = this.text.length();
		if (this.optionMode) {
			this.selectedIndex = this.indexOfOption(this.text);
		}
	}

	public final void insertText(String insert) {
		if (insert == null || this.readOnly) {
			return;
		}
		this.commitTap();
		int room = this.maxLength - this.text.length();
		if (insert.length() > room) {
			insert = insert.substring(0, room < 0 ? 0 : room);
		}
		this.text = this.text.substring(0, this.caretPosition) + insert + this.text.substring(this.caretPosition);
		this.caretPosition += insert.length();
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength > 0 ? maxLength : 1;
		if (this.text.length() > this.maxLength) {
			this.setText(this.text);
		}
	}

	/** Sets the input mode: 0 any text, 1 numeric, 2 password. */
	public final void setMaxLines(int mode) {
		this.mode = mode;
	}

	public final void setEditable(boolean editable) {
		this.editable = editable;
	}

	public final void setCaret(int position) {
		this.commitTap();
		this.caretPosition = position < 0 ? 0 : position > this.text.length() ? this.text.length() : position;
	}

	public final void setOptions(String[] options) {
		this.options = options;
		this.optionMode = options != null && options.length > 0;
		this.selectedIndex = this.optionMode ? this.indexOfOption(this.text) : -1;
	}

	public final void setListener(Listener listener) {
		this.handler = listener;
	}

	/** Gives the field its own centre soft key: label, telling listener when chosen. */
	public final void setCommand(String label, Listener listener) {
		this.handler = listener;
		this.command = new DataCodec(label, new ApplyAction(this));
		if (!this.editing) {
			this.savedTitle = this.command;
		}
	}

	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public final void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	/** Opens the native text editor on the text; OK there takes its text over. */
	public final void refresh() {
		if (midlet == null || this.readOnly) {
			return;
		}
		int constraints = javax.microedition.lcdui.TextField.ANY;
		if (this.mode == MODE_NUMERIC) {
			constraints = javax.microedition.lcdui.TextField.NUMERIC;
		} else if (this.mode == MODE_PASSWORD) {
			constraints = javax.microedition.lcdui.TextField.PASSWORD;
		}
		String current = this.getText();
		String title = this.parent != null && this.parent.title != null ? this.parent.title : "";
		TextBox box;
		try {
			box = new TextBox(title, current, this.maxLength, constraints);
		} catch (IllegalArgumentException e) {
			// numeric editing refuses text that is not a number
			box = new TextBox(title, "", this.maxLength, constraints);
		}
		box.addCommand(new Command(LocalizedStrings.getOkLabel(), Command.OK, 1));
		box.addCommand(new Command(LocalizedStrings.getCancelLabel(), Command.CANCEL, 2));
		box.setCommandListener(new TextInputListener(this, box));
		Display.getDisplay(midlet).setCurrent(box);
	}

	/** Shows this field's soft keys on the widget. */
	private void showCommands() {
		this.leftCommand = this.savedText;
		this.fireCommand = this.savedTitle;
		this.rightCommand = this.editText;
	}

	private void startEditing() {
		// every edit offers the options again, also after a value of its own was typed the last time
		this.setOptions(this.options);
		new EnterModeAction(this).execute();
		if (this.optionMode) {
			if (this.selectedIndex < 0) {
				this.selectedIndex = 0;
			}
			// scroll the form so that the drop-down list is in view
			int bottom = this.y + this.height + this.optionRows() * (TextUtil.fontHeight() + 2) + 4;
			if (this.parent != null && bottom > this.parent.scrollTarget + Screen.screenHeight) {
				this.parent.scrollTarget = bottom - Screen.screenHeight;
			}
		}
		this.showCommands();
	}

	public final boolean onKey(int key) {
		this.showCommands();
		this.blinkTicks = 0;
		if (key >= 32) {
			this.typeKey(key);
			return false;
		}
		switch (key) {
		case 12:
		case 13:
			if (this.editing && this.optionMode) {
				int count = this.options.length;
				this.selectedIndex = (this.selectedIndex + (key == 12 ? count - 1 : 1)) % count;
				return false;
			}
			return true;
		case 14:
		case 15:
			if (this.editing) {
				this.setCaret(this.caretPosition + (key == 14 ? -1 : 1));
				return false;
			}
			return true;
		case 16:
			if (this.editing || this.fireCommand != null) {
				return true;
			}
			if (this.editable || this.optionMode && this.readOnly) {
				this.startEditing();
				return false;
			}
			if (this.handler != null) {
				this.handler.onEvent(this);
				return false;
			}
			if (this.parent == null || this.parent.fireCommand == null) {
				this.refresh();
				return false;
			}
			return true;
		case 19:
			if (this.readOnly || this.text.length() == 0 && this.tapKey < 0) {
				return true;
			}
			if (this.editable && !this.editing) {
				this.startEditing();
			}
			this.deleteBack();
			return false;
		default:
			return true;
		}
	}

	private void typeKey(int key) {
		if (this.readOnly) {
			return;
		}
		if (this.editable && !this.editing) {
			this.startEditing();
		}
		if (this.editing && this.optionMode) {
			// a value typed in place of the options is taken as it is typed
			this.optionMode = false;
			this.savedTitle = getSavedTitle(this);
		}
		if (key == 127) {
			this.deleteBack();
			return;
		}
		int digit = key >= '0' && key <= '9' ? key - '0' : -1;
		if (this.mode == MODE_NUMERIC) {
			if (digit >= 0) {
				this.insertText(String.valueOf((char) key));
			}
			return;
		}
		if (digit < 0 && key != '*' && key != '#') {
			fullKeyboard = true;
		}
		if (fullKeyboard) {
			this.insertText(String.valueOf((char) key));
			return;
		}
		if (key == '#') {
			// the hash key switches the letter case of multi-tap
			this.commitTap();
			this.letterCase = (this.letterCase + 1) % CASE_NAMES.length;
			return;
		}
		if (this.letterCase == 2 && digit >= 0) {
			this.insertText(String.valueOf((char) key));
			return;
		}
		String letters = digit >= 0 ? KEY_LETTERS[digit] : STAR_LETTERS;
		if (this.tapKey == key) {
			// the same key again picks the next letter in place of the last one
			this.tapIndex = (this.tapIndex + 1) % letters.length();
			this.text = this.text.substring(0, this.caretPosition - 1) + this.tapLetter(letters)
					+ this.text.substring(this.caretPosition);
		} else {
			this.commitTap();
			if (this.text.length() >= this.maxLength) {
				return;
			}
			this.tapIndex = 0;
			this.text = this.text.substring(0, this.caretPosition) + this.tapLetter(letters)
					+ this.text.substring(this.caretPosition);
			++this.caretPosition;
			this.tapKey = key;
		}
		this.tapTicks = tapDelay();
	}

	private char tapLetter(String letters) {
		char letter = letters.charAt(this.tapIndex);
		return this.letterCase == 1 ? Character.toUpperCase(letter) : letter;
	}

	/** Frames a multi-tap key waits for the next press: slower typing speeds wait longer. */
	private static int tapDelay() {
		int speed = caret >= 0 ? caret : inputMode;
		if (speed < 0 || speed > 6) {
			speed = 3;
		}
		return 40 - speed * 5;
	}

	private void commitTap() {
		this.tapKey = -1;
		this.tapTicks = 0;
	}

	private void deleteBack() {
		this.commitTap();
		if (this.caretPosition > 0) {
			this.text = this.text.substring(0, this.caretPosition - 1) + this.text.substring(this.caretPosition);
			--this.caretPosition;
		}
	}

	private int indexOfOption(String value) {
		if (this.options != null) {
			for (int i = 0; i < this.options.length; ++i) {
				if (this.options[i].equals(value)) {
					return i;
				}
			}
		}
		return -1;
	}

	public final void onClick(int offset) {
		if (!this.isFocused()) {
			this.parent.focusWidget(this);
		} else {
			this.onKey(16);
		}
	}

	private String shownText() {
		if (this.mode != MODE_PASSWORD) {
			return this.text;
		}
		StringBuffer masked = new StringBuffer();
		for (int i = 0; i < this.text.length(); ++i) {
			// the letter still being chosen stays readable
			masked.append(this.tapKey >= 0 && i == this.caretPosition - 1 ? this.text.charAt(i) : '*');
		}
		return masked.toString();
	}

	public final void paint(Graphics g) {
		this.showCommands();
		boolean focused = this.isFocused();
		g.setColor(this.readOnly && !this.editing ? Theme.getPanelColor() : Theme.getWindowColor());
		g.fillRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
		g.setColor(focused ? Theme.getScrollColor() : Theme.getInputColor());
		g.drawRect(this.x, this.y, this.width, this.height);

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		g.clipRect(this.x + 2, this.y + 1, this.width - 3, this.height - 1);
		String shown = this.shownText();
		int lineHeight = TextUtil.fontHeight();
		int textX = this.x + 3;
		int textY = this.y + (this.height - lineHeight >> 1);
		int caretX;
		int caretY = textY;
		g.setColor(Theme.getPlaceholderColor());
		if (!this.singleLine && this.height >= 2 * lineHeight + 4) {
			// a tall field wraps its text and keeps the last lines, or the caret's line above them, in view
			String[] lines = TextUtil.wrapText(shown.length() == 0 ? " " : shown, this.width - 8);
			int visible = (this.height - 4) / lineHeight;
			// the line holding the caret, and the caret's place in it
			int caretLine = lines.length - 1;
			int caretColumn = lines[caretLine].trim().length() == 0 ? 0 : lines[caretLine].length();
			for (int i = 0, start = 0; i < lines.length; start += lines[i].length(), ++i) {
				start = shown.indexOf(lines[i], start);
				if (start >= 0 && this.caretPosition < start + lines[i].length()) {
					caretLine = i;
					caretColumn = this.caretPosition > start ? this.caretPosition - start : 0;
					break;
				}
			}
			int first = lines.length > visible ? lines.length - visible : 0;
			if (caretLine < first) {
				first = caretLine;
			}
			for (int i = first; i < lines.length; ++i) {
				TextUtil.drawText(g, lines[i], textX, this.y + 2 + (i - first) * lineHeight, 0);
			}
			caretY = this.y + 2 + (caretLine - first) * lineHeight;
			caretX = textX + TextUtil.stringWidth(lines[caretLine].substring(0, caretColumn));
		} else {
			int beforeCaret = TextUtil.stringWidth(shown.substring(0, this.caretPosition));
			int room = this.width - 10;
			// scroll the line left so that the caret stays in view
			int shift = beforeCaret > room ? beforeCaret - room : 0;
			TextUtil.drawText(g, shown, textX - shift, textY, 0);
			caretX = textX - shift + beforeCaret;
		}
		if (focused && !this.readOnly) {
			if (this.tapKey >= 0) {
				g.setColor(Theme.getHighlightColor());
				g.fillRect(caretX, caretY + lineHeight - 2, 3, 2);
			} else if (this.blinkTicks < 10) {
				g.setColor(Theme.getPlaceholderColor());
				g.drawLine(caretX, caretY, caretX, caretY + lineHeight - 1);
			}
		}
		g.setClip(clipX, clipY, clipW, clipH);

		if (focused && !this.readOnly && this.mode != MODE_NUMERIC && !fullKeyboard) {
			// letter case of multi-tap in the right corner
			String caseName = CASE_NAMES[this.letterCase];
			int caseWidth = TextUtil.stringWidth(caseName) + 2;
			g.setColor(Theme.getLinkColor());
			g.fillRect(this.x + this.width - caseWidth - 1, this.y + 1, caseWidth, this.height - 1);
			g.setColor(Theme.getScrollColor());
			TextUtil.drawText(g, caseName, this.x + this.width - caseWidth, textY, 0);
		}
	}

	/** True while the drop-down list of options is open; the form paints it over the widgets below. */
	final boolean isShowingOptions() {
		return this.editing && this.optionMode;
	}

	private int optionRows() {
		return this.options.length < 5 ? this.options.length : 5;
	}

	/** Drop-down list of the options under the field, the marked one highlighted. */
	final void paintOptions(Graphics g) {
		int rowHeight = TextUtil.fontHeight() + 2;
		int rows = this.optionRows();
		int first = this.selectedIndex - rows / 2;
		if (first > this.options.length - rows) {
			first = this.options.length - rows;
		}
		if (first < 0) {
			first = 0;
		}
		int top = this.y + this.height + 1;
		g.setColor(Theme.getWindowColor());
		g.fillRect(this.x, top, this.width, rows * rowHeight + 1);
		for (int i = 0; i < rows; ++i) {
			int index = first + i;
			if (index == this.selectedIndex) {
				g.setColor(Theme.getScrollColor());
				g.fillRect(this.x + 1, top + i * rowHeight + 1, this.width - 1, rowHeight);
				g.setColor(0xFFFFFF);
			} else {
				g.setColor(Theme.getPlaceholderColor());
			}
			TextUtil.drawText(g, this.options[index], this.x + 3, top + i * rowHeight + 2, 0);
		}
		g.setColor(Theme.getInputColor());
		g.drawRect(this.x, top, this.width, rows * rowHeight + 1);
	}

	public final void paintFocus(Graphics g) {
		g.setColor(Theme.getScrollColor());
		g.drawRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
	}

	public final void onBlur() {
		this.commitTap();
	}

	public final void tick() {
		this.showCommands();
		if (++this.blinkTicks >= 20) {
			this.blinkTicks = 0;
		}
		if (this.tapTicks > 0 && --this.tapTicks == 0) {
			this.commitTap();
		}
	}
}
