/**
 * Shows a message label and, once setCommands is called, one link per item, with this screen
 * passed as listener argument and the first link focused, so setCommands needs a non-empty array.
 * Choosing a link runs the callback of the item at the same index, and the screen then closes
 * itself whether or not a link matched.
 */
final class MenuScreen extends FormScreen implements Listener {

	private ListItemWidget[] widgets;

	private DataCodec[] menuItems;

	public MenuScreen(ChatCanvas canvas, String message, String title) {
		this.title = title;
		ComponentFactory.createLabel(this, message, -1, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
		ComponentFactory.createEmptySpacer(this, -1);
	}

	public final void setCommands(DataCodec[] items) {
		this.menuItems = items;
		int count = items.length;
		this.widgets = new ListItemWidget[count];

		for (int i = 0; i < count; ++i) {
			this.widgets[i] = ComponentFactory.createLink(this, this.menuItems[i].name,
					-1, this, this.leftMargin + 15, this.cursorY, this.contentWidth - 15);
		}

		this.focusWidget(this.widgets[0]);
		this.relayout();
	}

	public final void onEvent(Widget widget) {
		for (int i = 0; i < this.menuItems.length; ++i) {
			if (widget.equals(this.widgets[i])) {
				this.menuItems[i].callback.execute();
			}
		}

		ChatCanvas.instance.closeScreen(this);
	}
}
