/*
 * Chat window for one conversation: a message view above a single-line input box, with a text menu
 * whose chosen labels come back into onCommand. A room starts as a one-to-one chat addressed by
 * its title; activate switches it to conference mode, which sends to the target field instead,
 * shortens messages, adds an invite entry and starts the timer that delays leaving. handleInput
 * sends the typed text, throttled by a send time shared by every room, and echoes it into the
 * view. onCommand dispatches on the chosen label, opening dialogs whose actions finish kicks, room
 * closes and system kicks.
 */
import java.util.Vector;

public final class ChatRoom extends Screen implements MenuListener {
	/**
	 * Conference id written as the destination of conference sends, leave and close-room requests,
	 * and prefilled into the invite dialog.
	 */
	String target = "";
	private final Vector menuItems;
	/**
	 * Static, so the one-second send throttle in handleInput spans all open rooms, not just this
	 * one.
	 */
	private static long lastSendTime = 0;
	private boolean conference;
	public String displayName;
	public Vector users;
	/**
	 * Lets conference rooms offer Kick ID even when StatusFlags.canKick is false; activate sets
	 * it.
	 */
	private boolean kickAllowed;
	private String lastPasted;
	/**
	 * Time of activate, used by Close to refuse leaving a conference in its first 10 seconds.
	 */
	private long openedAt;
	public ChatView chatView;

	TextField messageBox;

	/**
	 * Turns this room into a conference; it must follow the constructor because it inserts into
	 * menuItems. The invite label goes at index 2, after Smiley and Buzz!, and the ini argument is
	 * not read.
	 */
	public final void activate(boolean ini) {
		this.conference = true;
		this.kickAllowed = true;
		this.messageBox.setMaxLength(100);
		this.menuItems.insertElementAt(LocalizedStrings.getInviteFriendsActionLabel(), 2);
		this.users = new Vector();
		this.openedAt = System.currentTimeMillis();
	}

	/**
	 * The input box takes the bottom rows and the chat view fills the rest: with screenHeight 320
	 * and fontHeight 14 the box sits at y 299 with height 20 and the view is 299 pixels high. The
	 * six menu entries are the labels onCommand tests for, and the left soft command hands this
	 * room to RecordSettings.
	 */
	public ChatRoom(final String title) {
		fixed = true;
		this.title = title;
		this.messageBox = new TextField();
		this.messageBox.editable = false;
		this.messageBox.setBounds(0, Screen.screenHeight - ChatCanvas.fontHeight - 7, Screen.screenWidth - 1, ChatCanvas.fontHeight + 6);
		this.chatView = new ChatView(1, 1, Screen.screenWidth - 3, Screen.screenHeight - this.messageBox.height - 1);
		this.addWidget(this.chatView);
		this.addWidget(this.messageBox);
		this.focusWidget(this.messageBox);
		this.menuItems = new Vector();
		this.menuItems.addElement(LocalizedStrings.getSmileyLabel());
		this.menuItems.addElement("Buzz!");
		this.menuItems.addElement(LocalizedStrings.getUserDetailLabel());
		this.menuItems.addElement(LocalizedStrings.getCopyLabel());
		this.menuItems.addElement(LocalizedStrings.getPasteLabel());
		this.menuItems.addElement(LocalizedStrings.getCloseLabel());
		this.leftCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new RecordSettings(this));
		this.fireCommand = new DataCodec(LocalizedStrings.getChatLabel(), null);
	}

	public final boolean handleInput(final boolean[] pressed, final boolean[] held, final int[] counters) {
		// Slot 16 is cleared so the press is consumed here; profanity is masked before any check,
		// so the masked text is what gets sent and echoed.
		if (pressed[16]) {
			pressed[16] = false;
			this.messageBox.setText(TextFilter.maskProfanity(this.messageBox.getText()));
			if (this.messageBox.getText().equals("")) {
				// With nothing typed, a selected photo link opens the photo
				String text;
				// substring(7) drops the seven-character prefix; a non-numeric id makes parseLong
				// throw, which is swallowed, so no request goes out and no waiting indicator
				// appears.
				if ((text = this.chatView.getSelectedText()).startsWith("\ueeabPhoto:")) {
					try {
						RequestSender.requestFullPhoto(Long.parseLong(text.substring(7)));
						ChatCanvas.showWaiting();
					} catch (Exception exc) {
					}
				}
				return false;
			}
			long time;
			// Presses within 1000 ms of the last send from any room are dropped without clearing
			// the box, so the user can simply press again.
			if ((time = System.currentTimeMillis()) - ChatRoom.lastSendTime < 1000) {
				return false;
			}
			ChatRoom.lastSendTime = time;
			if (this.conference) {
				// Conference text over 50 characters is cut to its first 49 plus "...", so a
				// 60-character message goes out as 52 characters.
				if (this.messageBox.getText().length() > 50) {
					this.messageBox.setText(this.messageBox.getText().substring(0, 49) + "...");
				}
				String to = this.target;
				String message = this.messageBox.getText();
				Packet msg = new Packet(0x3ed, 1000);
				DataCodec.writeString(to, msg);
				DataCodec.writeString(message, msg);
				Network.send(msg);
			} else {
				String sender = StatusFlags.userName;
				String chatroom = this.title;
				String message = this.messageBox.getText();
				Packet msg = new Packet(0x26, 2);
				DataCodec.writeString(sender, msg);
				DataCodec.writeString(chatroom, msg);
				DataCodec.writeString(message, msg);
				Network.send(msg);
			}
			// The message is echoed locally under the own display name with a colour index picked
			// from level and VIP count, then the box is cleared for the next one.
			this.chatView.addMessage(StatusFlags.displayName, this.messageBox.getText(), 0, ChatCanvas.pickIndex(StatusFlags.level, StatusFlags.vipCount));
			this.chatView.scrollToEnd();
			this.messageBox.setText("");
			return false;
		} else if (held[12]) {
			this.chatView.onKeyHeld(12);
		} else if (held[13]) {
			this.chatView.onKeyHeld(13);
		}
		return super.handleInput(pressed, held, counters);
	}

	public final void onCommand(String text) {
		// Labels are compared by text, so both the main menu and the User detail submenu, which is
		// shown with this room as its listener, end up here.
		if (text.equals(LocalizedStrings.getSmileyLabel())) {
			ChatCanvas.instance.openGrid(0);
		} else if (text.equals("Buzz!")) {
			this.chatView.addMessage(StatusFlags.displayName, "BUZZ!", 0, ChatCanvas.pickIndex(StatusFlags.level, StatusFlags.vipCount));
			this.chatView.scrollToEnd();
		} else if (text.equals(LocalizedStrings.getCopyLabel())) {
			// An empty selection leaves the previous clipboard untouched.
			String sel; if (!(sel = this.chatView.getSelectedBlock()).equals("")) {
				ChatCanvas.clipboard = sel;
			}
		} else if (text.equals(LocalizedStrings.getPasteLabel())) {
			if (!ChatCanvas.clipboard.equals("")) {
				// The same clipboard text is not pasted twice in a row
				if (this.lastPasted == null || !this.lastPasted.equals(ChatCanvas.clipboard)) {
					this.messageBox.insertText(ChatCanvas.clipboard);
					this.lastPasted = ChatCanvas.clipboard;
				}
			}
		} else if (text.equals(LocalizedStrings.getCloseLabel())) {
			if (this.conference) {
				// Leaving a conference is refused silently for 10 seconds after activate;
				// afterwards a leave packet naming the target goes out before the screen closes.
				if (System.currentTimeMillis() - this.openedAt < 10000) {
					return;
				}

				Packet msg = new Packet(0x3f0, 1000);
				DataCodec.writeString(this.target, msg);
				Network.send(msg);
			}
			ChatCanvas.instance.closeScreen(this);
		} else if (text.equals(LocalizedStrings.getInviteFriendsActionLabel())) {
			TextInputScreen dialog = new TextInputScreen("Conference");
			dialog.text = this.target;
			ChatCanvas.instance.addScreen(dialog);
			ChatCanvas.instance.scrollToLast();
		} else if (text.equals(LocalizedStrings.getUserDetailLabel())) {
			Vector vector = new Vector();
			vector.addElement(LocalizedStrings.getViewProfileLabel());
			vector.addElement(LocalizedStrings.getViewPhotoAlbumLabel());
			vector.addElement(LocalizedStrings.getViewBlogLabel());
			// Add friends is offered only when the room title is not already in the buddy list.
			if (!ChatCanvas.instance.buddyList.list.hasItem(this.title)) {
				vector.addElement(LocalizedStrings.getAddFriendsLabel());
			}
			// Entries depend on room type and rights: close room and kick only in conferences,
			// system kick in any room when allowed, blacklist only in one-to-one chats.
			if (this.conference && StatusFlags.canCloseRoom()) {
				vector.addElement(LocalizedStrings.getCloseRoomLabel());
			}
			if (this.conference && (StatusFlags.canKick() || this.kickAllowed)) {
				vector.addElement(LocalizedStrings.getKickIdLabel());
			}
			if (StatusFlags.canSystemKick()) {
				vector.addElement("System kick");
			}
			if (!this.conference) {
				vector.addElement("Add to Blacklist");
			}

			ChatCanvas.instance.showMenu(vector, 0, this);
		} else if (text.equals(LocalizedStrings.getViewProfileLabel())) {
			// Profile, album and blog requests all name this room's title and start at page 0,
			// with the waiting indicator shown first.
			ChatCanvas.showWaiting();
			RequestSender.requestProfile(this.title);
		} else if (text.equals(LocalizedStrings.getViewPhotoAlbumLabel())) {
			ChatCanvas.showWaiting();
			RequestSender.requestAlbum(this.title, 0);
		} else if (text.equals(LocalizedStrings.getViewBlogLabel())) {
			ChatCanvas.showWaiting();
			RequestSender.requestBlogEntries(this.title, 0);
		} else if (text.equals(LocalizedStrings.getAddFriendsLabel())) {
			ChatCanvas.instance.buddyList.showNewBuddyDialog(this.title);
		} else if (text.equals(LocalizedStrings.getCloseRoomLabel())) {
			// The target is captured now, so the close-room action sends to this room even if
			// target is reassigned while the reason dialog is open.
			String dst = this.target;
			TextEntryScreen dialog = new TextEntryScreen("Kill Room", LocalizedStrings.getTellReasonPrompt());
			ChatCanvas.instance.addScreen(dialog);
			ChatCanvas.instance.scrollToLast();
			dialog.setAction(new ComponentFactory(this, dialog, dst));
		} else if (text.equals(LocalizedStrings.getKickIdLabel())) {
			// With no known users there is nothing to pick, so no dialog opens.
			if (this.users.size() == 0) {
				return;
			}

			TextEntryScreen dialog = new TextEntryScreen("Kick User", LocalizedStrings.getTellReasonPrompt());
			// User names are copied from the users vector into an array for the picker, which is
			// 15 pixels narrower than the dialog content.
			String[] userOptions = new String[this.users.size()];
			for (int i = 0; i < this.users.size(); i++) {
				userOptions[i] = (String) this.users.elementAt(i);
			}

			OptionPicker kickPicker = ComponentFactory.createList(dialog, LocalizedStrings.getVihuniIdLabel(), userOptions, -1, ((dialog.contentWidth - 15)));
			ChatCanvas.instance.addScreen(dialog);
			ChatCanvas.instance.scrollToLast();
			dialog.setAction(new SaveAction(this, dialog, kickPicker));
		} else if (text.equals("Add to Blacklist")) {
			Packet msg = new Packet(0x31, 2);
			DataCodec.writeString(this.title, msg);
			Network.send(msg);
		} else if (text.equals("System kick")) {
			// In a conference the system kick uses the same user picker as Kick ID but finishes
			// with SendTextCommand; in a one-to-one chat it asks only for a reason.
			if (this.conference) {
				if (this.users.size() == 0) {
					return;
				}

				TextEntryScreen dialog = new TextEntryScreen("Kick User", LocalizedStrings.getTellReasonPrompt());
				String[] userOptions = new String[this.users.size()];
				for (int i = 0; i < this.users.size(); i++) {
					userOptions[i] = (String) this.users.elementAt(i);
				}

				OptionPicker kickPicker = ComponentFactory.createList(dialog, LocalizedStrings.getVihuniIdLabel(), userOptions, -1, ((dialog.contentWidth - 15)));
				ChatCanvas.instance.addScreen(dialog);
				ChatCanvas.instance.scrollToLast();
				dialog.setAction(new SendTextCommand(this, dialog, kickPicker));
			} else {
				TextEntryScreen dialog = new TextEntryScreen("System Kick", "Ly do:");
				dialog.setAction(new SystemKickAction(this, dialog));
				ChatCanvas.instance.addScreen(dialog);
				ChatCanvas.instance.scrollToLast();
			}
		}
	}

	/**
	 * Static accessor for the private menu list.
	 */
	static Vector getMenuItems(final ChatRoom c) {
		return c.menuItems;
	}
}
