/*
 * Plays two roles: as an Action it sends a close-room request, and its static methods build form
 * widgets and add them to a screen. The Action reads the trimmed reason from its dialog, sends it
 * with the room id captured at construction, and closes the dialog; a blank reason sends nothing
 * and leaves the dialog open. The labelled builders add a caption and then its control, both at
 * the form's current cursorY, indent the control 15 pixels past the left margin and return it so
 * the caller can keep a reference.
 */
import javax.microedition.lcdui.Image;

public class ComponentFactory implements Action {
	private TextEntryScreen dialog;
	private String room;

	/**
	 * The ChatRoom argument is not stored; only the dialog and room id are needed at execute time.
	 */
	ComponentFactory(final ChatRoom rm, final TextEntryScreen dialog, final String room) {
		this.dialog = dialog;
		this.room = room;
	}

	public final void execute() {
		if (this.dialog.inputForm.getText().trim().equals("")) {
			return;
		}

		String to = room;
		String message = this.dialog.inputForm.getText().trim();
		Packet msg = new Packet(0x3f6, 1000);
		DataCodec.writeString(to, msg);
		DataCodec.writeString(message, msg);
		Network.send(msg);
		ChatCanvas.instance.closeScreen(this.dialog);
	}

	public ComponentFactory() {
	}

	public static SelectList createSelectList(final FormScreen ch, final String s, final String[] array, final Listener listener, final int tag, final int n) {
		final TextLabel label;
		(label = new TextLabel(s, ch.leftMargin + 15, ch.cursorY, ch.contentWidth, ChatCanvas.fontHeight + 2)).tag = tag;
		ch.addWidget(label);
		final SelectList list;
		(list = new SelectList(array, ch.leftMargin + 15, ch.cursorY, ch.contentWidth - 20, ChatCanvas.fontHeight + 4, n)).tag = tag;
		// setListener also creates the list's Edit, OK, Cancel and Select commands.
		list.setListener(listener);
		ch.addWidget(list);
		return list;
	}

	public static TextField createTextArea(final FormScreen ch, final String s, final String[] array, final int tag, final int n) {
		final TextLabel label;
		(label = new TextLabel(s, ch.leftMargin + 15, ch.cursorY, ch.contentWidth, ChatCanvas.fontHeight + 2)).tag = tag;
		ch.addWidget(label);
		final TextField area;
		(area = new TextField()).setBounds(ch.leftMargin + 15, ch.cursorY, ch.contentWidth - 20, ChatCanvas.fontHeight + 4);
		area.tag = tag;
		area.setMaxLines(n);
		ch.addWidget(area);
		return area;
	}

	public static TextField createEditableTextArea(final FormScreen ch, final String s, final String[] options, final Listener listener, final int tag, final int n) {
		final TextLabel label;
		(label = new TextLabel(s, ch.leftMargin + 15, ch.cursorY, ch.contentWidth, ChatCanvas.fontHeight + 2)).tag = tag;
		ch.addWidget(label);
		final TextField area;
		(area = new TextField()).setBounds(ch.leftMargin + 15, ch.cursorY, ch.contentWidth - 20, ChatCanvas.fontHeight + 4);
		area.tag = tag;
		area.setMaxLines(n);
		area.setEditable(true);
		area.setListener(listener);
		// Options are set only when given; a null array leaves the field as created.
		if (options != null) {
			area.setOptions(options);
		}
		ch.addWidget(area);
		return area;
	}

	public static ScrollingLabel createLabel(final Screen screen, final String text, final int tag, final int x, final int y, final int width) {
		final ScrollingLabel widget;
		(widget = new ScrollingLabel(text, x, y, width, ChatCanvas.fontHeight + 2)).tag = tag;
		screen.addWidget(widget);
		return widget;
	}

	public static ButtonItem createButton(final FormScreen ch, final String text, final int tag, final Listener listener, final int x, final int y, final int width) {
		final ButtonItem widget;
		(widget = new ButtonItem(text, x, y, width, ChatCanvas.fontHeight + 4)).tag = tag;
		widget.setListener(listener);
		ch.addWidget(widget);
		return widget;
	}

	public static ListItemWidget createLink(final FormScreen ch, final String text, final int tag, final Listener listener, final int x, final int y, int width) {
		final int stringWidth;
		// Width shrinks to the text width when that is smaller: a 40-pixel text with width 100
		// gives a 40-pixel link, so the focus area hugs the text.
		if ((stringWidth = TextUtil.stringWidth(text)) < width) {
			width = stringWidth;
		}
		final ListItemWidget link;
		(link = new ListItemWidget(text, x, y, width, ChatCanvas.fontHeight + 4)).tag = tag;

		link.listener = listener;
		// With a null form the link is built but not added, left for the caller to place.
		if (ch != null) {
			ch.addWidget(link);
		}
		return link;
	}

	public static OptionPicker createList(final FormScreen ch, final String s, final String[] options, final int tag, final int n) {
		final TextLabel label;
		(label = new TextLabel(s, ch.leftMargin + 15, ch.cursorY, ch.contentWidth, ChatCanvas.fontHeight + 2)).tag = tag;
		ch.addWidget(label);
		final OptionPicker list;
		(list = new OptionPicker(options, ch.leftMargin + 15, ch.cursorY, n, ChatCanvas.fontHeight + 4)).tag = tag;
		ch.addWidget(list);
		return list;
	}

	public static TextLabel createSpacer(final FormScreen ch, final int tag) {
		final TextLabel label;
		(label = new TextLabel(" ", ch.leftMargin, ch.cursorY, ch.contentWidth, 10)).tag = tag;
		ch.addWidget(label);
		return label;
	}

	public static TextLabel createEmptySpacer(final FormScreen ch, final int tag) {
		final TextLabel label;
		(label = new TextLabel("", ch.leftMargin, ch.cursorY, ch.contentWidth, 10)).tag = tag;
		ch.addWidget(label);
		return label;
	}

	public static TextLabel createLabelAt(final String s, final FormScreen ch, final int tag) {
		final TextLabel label;
		(label = new TextLabel(s, ch.leftMargin, ch.cursorY, ch.contentWidth, 10)).tag = tag;
		ch.addWidget(label);
		return label;
	}

	public static TextLabel[] createWrappedLabels(final FormScreen ch, final String s, final int tag) {
		final String[] wrapText;
		// Text is wrapped to the content width and each line gets its own label of one font
		// height, all sharing the tag and marked as wrapped.
		final TextLabel[] array = new TextLabel[(wrapText = TextUtil.wrapText(s, ch.contentWidth)).length];
		for (int i = 0; i < wrapText.length; ++i) {
			array[i] = new TextLabel(wrapText[i], ch.leftMargin, ch.cursorY, ch.contentWidth, TextUtil.fontHeight());
			array[i].tag = tag;
			array[i].wrapped = true;
			ch.addWidget(array[i]);
		}
		return array;
	}

	public static StarRow createSeparator(final FormScreen ch, final int x, final int y, final int w) {
		final StarRow separator;
		(separator = new StarRow()).setPosition(x, y);
		separator.setSize(w, 12);
		// The separator takes no tag parameter and is always tagged -1.
		separator.tag = -1;
		ch.addWidget(separator);
		return separator;
	}

	public static PhotoPanel createImageView(final FormScreen ch, final Image tiledImage, final int tag) {
		final PhotoPanel view;
		(view = new PhotoPanel()).setBounds(Screen.screenWidth - tiledImage.getWidth() >> 1, ch.cursorY, tiledImage.getWidth(), tiledImage.getHeight());
		view.setTileSize(tiledImage.getWidth(), tiledImage.getHeight());
		view.focusable = true;
		view.setTiledImage(tiledImage);
		view.tag = tag;
		ch.addWidget(view);
		return view;
	}
}
