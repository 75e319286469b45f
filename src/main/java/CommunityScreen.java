/*
 * Shows a list panel of three contact groups and lets typing filter it. The first printable
 * character opens a search field at the bottom, where later keys edit the text while keys 12, 13
 * and 16 still reach the list. Emptying the field closes it again. The soft keys run
 * CommunityCloseAction and KickMenuAction, and onCommand answers the chat-with label and "Kick" by
 * opening a text-entry dialog.
 */
import java.util.Vector;

public final class CommunityScreen extends Screen implements MenuListener {

	public GroupListPanel menu;

	private final TextField searchField;

	private boolean searching;

	public CommunityScreen() {
		new Vector();
		this.fixed = true;
		this.title = "Community ";
		this.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new CommunityCloseAction(this));
		this.leftCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new KickMenuAction(this));
		this.fixed = true;
		this.searchField = new TextField();
		this.searchField.singleLine = true;
		// The field's bottom edge ends 5 pixels above the bottom bar: y plus the height fontHeight
		// + 6 comes to screenHeight - bottomBarHeight - 5.
		this.searchField.setBounds(0, Screen.screenHeight - ChatCanvas.bottomBarHeight - ChatCanvas.fontHeight - 11,
				Screen.screenWidth - 6, ChatCanvas.fontHeight + 6);
		this.menu = new GroupListPanel(1, 1, Screen.screenWidth - 3,
				Screen.screenHeight - 3);
		ContactList groups;
		(groups = new ContactList()).addEntry(new ContactGroup(LocalizedStrings.getVipRoomsLabel()));
		groups.addEntry(new ContactGroup(LocalizedStrings.getDatingGroupLabel()));
		groups.addEntry(new ContactGroup(LocalizedStrings.getUserRoomsLabel()));
		this.menu.setDataModel(groups);
		this.addWidget(this.menu);
		// The list takes focus first; the search field only joins the screen once typing starts.
		this.focusWidget(this.menu);
	}

	public final boolean handleInput(boolean[] keys, boolean[] heldKeys, int[] typed) {
		// A printable character opens the search field
		if (typed[0] > 32 && !this.searching) {
			// Focusing the field before super.handleInput runs means this same character is
			// forwarded to the field as typed input.
			CommunityScreen screen = this;
			screen.searchField.setText("");
			screen.addWidget(screen.searchField);
			screen.focusWidget(screen.searchField);
			screen.searching = true;
		}

		String previousText = "";
		// Screen treats keys 12, 13 and 16 as focus-previous, focus-next and fire; they are sent
		// to the list and cleared, so they act on the list rather than the focused field.
		if (this.searching) {
			if (keys[12]) {
				keys[12] = false;
				this.menu.onKey(12);
			} else if (keys[13]) {
				keys[13] = false;
				this.menu.onKey(13);
			} else if (keys[16]) {
				keys[16] = false;
				this.menu.onKey(16);
			}

			// Taken before the field sees input, so the filter below is only reapplied on a real
			// change.
			previousText = this.searchField.getText();
		}

		super.handleInput(keys, heldKeys, typed);
		if (this.searching) {
			// An emptied field, such as after deleting its last character, ends the search, and
			// focus returns to the list before the field is removed.
			if (this.searchField.getText().equals("")) {
				CommunityScreen screen = this;
				screen.focusWidget(screen.menu);
				screen.removeWidget(screen.searchField);
				screen.searching = false;
			}

			if (!this.searchField.getText().equals(previousText)) {
				this.menu.setFilter(this.searchField.getText());
			}
		}

		return true;
	}

	public final void onCommand(String command) {
		TextEntryScreen dialog;
		String userName;
		if (command.equals(LocalizedStrings.getChatWithLabel())) {
			(dialog = new TextEntryScreen(LocalizedStrings.getChatWithLabel(),
					LocalizedStrings.getVihuniIdLabel()))
					.setAction(new SelectContactAction(this, dialog));
			ChatCanvas.instance.addScreen(dialog);
			ChatCanvas.instance.scrollToLast();
		} else if (command.equals("Kick")) {
			// The user name is read from the list selection before the dialog opens and is handed
			// to KickUserAction.
			userName = this.menu.getSelectedItem().label;
			dialog = new TextEntryScreen("Kick User", LocalizedStrings.getTellReasonPrompt());
			ChatCanvas.instance.addScreen(dialog);
			ChatCanvas.instance.scrollToLast();
			dialog.setAction(new KickUserAction(this, dialog, userName));
		}

	}
}
