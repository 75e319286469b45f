/*
 * Shows the friends list as a group panel with a menu of friend actions, and stores that list as a
 * binary record. Typing a printable character while the list has focus opens a filter field at the
 * bottom, and handleInput narrows the panel each time the field's text changes. onCommand matches
 * menu labels to actions. Deletion sends a packet and updates the panel directly. Adding, moving,
 * renaming and broadcasting each build a form screen and push it onto ChatCanvas. save and load
 * use the private read and write helpers and must keep the same field order, or a saved record
 * will not load back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class BuddyListScreen extends Screen implements MenuListener
{
	public BuddyListScreen()
	{
		fixed = true;
		commands = new Vector();
		title = "Friends";
		leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BackAction(this));
		fixed = true;
		inputField = new TextField();
		inputField.editable = true;
		// Places the field just above the bottom bar: its top is bottomBarHeight + fontHeight + 11
		// pixels above the screen bottom, and its height of fontHeight + 6 leaves a 5-pixel gap
		// above the bar. It is built here but only added to the screen once typing starts.
		inputField.setBounds(0, Screen.screenHeight - ChatCanvas.bottomBarHeight - ChatCanvas.fontHeight - 11, Screen.screenWidth - 6, ChatCanvas.fontHeight + 6);
		list = new GroupListPanel(1, 1, Screen.screenWidth - 3, Screen.screenHeight - 3);
		addWidget(list);
		focusWidget(list);
		commands.addElement(LocalizedStrings.getAddFriendsLabel());
		commands.addElement(LocalizedStrings.getDeleteLabel());
		commands.addElement(LocalizedStrings.getRenameMoveLabel());
		commands.addElement(LocalizedStrings.getShowHideOfflineLabel());
		commands.addElement(LocalizedStrings.getBroadcastLabel());
		rightCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new BuddyMenuAction(this));
	}

	public final boolean handleInput(boolean keys[], boolean lastKeys[], int values[])
	{
		// Typing a character opens the filter field
		if(values[0] > 32 && !editing)
		{
			// values[0] above 32 excludes space and control codes; the field starts empty and
			// takes focus, while editing marks that it is on screen.
			inputField.setText("");
			addWidget(inputField);
			focusWidget(inputField);
			editing = true;
		}
		String s = "";
		if(editing)
		{
			// While filtering, keys 12, 13 and 16 are cleared and passed straight to the list, so
			// the focused text field never receives them and the list still reacts to them.
			if(keys[12] == true)
			{
				keys[12] = false;
				list.onKey(12);
			} else
			if(keys[13] == true)
			{
				keys[13] = false;
				list.onKey(13);
			} else
			if(keys[16] == true)
			{
				keys[16] = false;
				list.onKey(16);
			}
			// s snapshots the text before super.handleInput lets the focused field edit it, so the
			// text can be compared afterwards.
			s = inputField.getText();
		}
		super.handleInput(keys, lastKeys, values);
		if(editing)
		{
			// Erasing the last character ends filtering: focus returns to the list before the
			// field is removed.
			if(inputField.getText().equals(""))
			{
				focusWidget(list);
				removeWidget(inputField);
				editing = false;
			}
			// This check also runs after the field was closed, so clearing "a" to "" calls
			// setFilter("") and the full list comes back.
			if(!inputField.getText().equals(s))
				list.setFilter(inputField.getText());
		}
		return true;
	}

	/**
	 * One zero byte, written after each string to mark its end for readString.
	 */
	private static byte nullTerminator[] = new byte[1];

	// Stored records consist of null-terminated strings and big-endian ints
	private static void writeString(ByteArrayOutputStream bytearrayoutputstream, String s)
		throws IOException
	{
		// getBytes here and new String in readString both use the default charset, so the write
		// and read sides match.
		byte bytes[] = s.getBytes();
		bytearrayoutputstream.write(bytes);
		bytearrayoutputstream.write(nullTerminator);
	}

	private static void writeInt(ByteArrayOutputStream bytearrayoutputstream, int i)
		throws IOException
	{
		// Writes the most significant byte first; 300 becomes 00 00 01 2C. The top byte needs no
		// mask because the cast keeps only the low eight bits.
		byte bytes[] = new byte[4];
		bytes[0] = (byte) (i >> 24);
		bytes[1] = (byte) (i >> 16 & 0xff);
		bytes[2] = (byte) (i >> 8 & 0xff);
		bytes[3] = (byte) (i & 0xff);
		bytearrayoutputstream.write(bytes);
	}

	private static int readInt(ByteArrayInputStream bytearrayinputstream)
	{
		// Each byte is masked into its own position after shifting, so sign extension of a
		// negative byte cannot spill into higher bits; 00 00 01 2C gives 300, and FF FF FF FF
		// gives -1.
		byte byte0 = (byte) bytearrayinputstream.read();
		byte byte1 = (byte) bytearrayinputstream.read();
		byte byte2 = (byte) bytearrayinputstream.read();
		byte byte3 = (byte) bytearrayinputstream.read();
		return byte0 << 24 & 0xff000000 | byte1 << 16 & 0xff0000 | byte2 << 8 & 0xff00 | byte3 & 0xff;
	}

	private static String readString(ByteArrayInputStream bytearrayinputstream)
	{
		// Collects bytes up to the zero terminator, which is consumed but not kept, leaving the
		// stream at the next field.
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		int i;
		while((i = bytearrayinputstream.read()) != 0) 
			s.write(i);
		return new String(s.toByteArray());
	}

	public static boolean save(ContactList contactlist, String s)
	{
		// The whole record is built in memory first, so writeRecord runs only after serialization
		// has finished; any exception makes save return false.
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		Vector vector = contactlist.entries;
		try
		{
			// Layout: group count; for each group, its name and member count; for each member,
			// name, title, rank and flags. load reads the fields in exactly this order.
			writeInt(bytearrayoutputstream, vector.size());
			for(int i = 0; i < vector.size(); i++)
			{
				ContactGroup contactgroup = (ContactGroup) vector.elementAt(i);
				writeString(bytearrayoutputstream, contactgroup.getName());
				Vector members = contactgroup.items;
				writeInt(bytearrayoutputstream, members.size());
				for(int j = 0; j < members.size(); j++)
				{
					UserProfile userprofile = (UserProfile) members.elementAt(j);
					writeString(bytearrayoutputstream, userprofile.getName());
					writeString(bytearrayoutputstream, userprofile.getTitle());
					writeInt(bytearrayoutputstream, userprofile.getRank());
					writeInt(bytearrayoutputstream, userprofile.getFlags());
				}

			}

			// The record key is "buddylist" followed by s, so each value of s has its own stored
			// list, and load must be given the same s.
			T50MMidlet.writeRecord((new StringBuffer("buddylist")).append(s).toString(), bytearrayoutputstream.toByteArray());
			return true;
		}
		catch(Exception exception)
		{
			return false;
		}
	}

	public final void load(String s)
	{
		byte bytes[];
		// A missing record leaves the panel's current model in place.
		if((bytes = T50MMidlet.readRecord((new StringBuffer("buddylist")).append(s).toString())) == null)
			return;
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(bytes);
		ContactList contactlist = new ContactList();
		// The list is built in a fresh ContactList and handed to the panel only after every field
		// was read, so a parse error returns without showing a partial list.
		try
		{
			contactlist.entries = new Vector();
			int i = readInt(bytearrayinputstream);
			for(int j = 0; j < i; j++)
			{
				ContactGroup contactgroup = new ContactGroup(readString(bytearrayinputstream));
				contactgroup.items = new Vector();
				int l = readInt(bytearrayinputstream);
				for(int m = 0; m < l; m++)
				{
					UserProfile userprofile = new UserProfile();
					userprofile.setName(readString(bytearrayinputstream));
					userprofile.setTitle(readString(bytearrayinputstream));
					userprofile.setRank(readInt(bytearrayinputstream));
					userprofile.setFlags(readInt(bytearrayinputstream));
					contactgroup.addItem(userprofile);
				}

				contactlist.entries.addElement(contactgroup);
			}

		}
		catch(Exception exception)
		{
			return;
		}
		list.setDataModel(contactlist);
	}

	public final void onCommand(String s)
	{
		// Each branch compares against a label the constructor put in commands, so the two must
		// use the same LocalizedStrings getters.
		if(s.equals(LocalizedStrings.getAddFriendsLabel()))
		{
			showNewBuddyDialog("");
		} else
		if(s.equals(LocalizedStrings.getDeleteLabel()))
		{
			ContactListRow widget;
			if((widget = list.getSelectedItem()) != null)
				if(widget.left == 0)
				{
					String groupName = list.getCurrentHeader();
					String contactName = widget.label;
					// Packet type 40 carries the group name and then the contact name; the row is
					// removed locally right after sending, without waiting for a reply.
					Packet message = new Packet(40, 2);
					DataCodec.writeString(groupName, message);
					DataCodec.writeString(contactName, message);
					Network.send(message);
					list.removeItem(widget.label);
					ChatCanvas.instance.showMessage(LocalizedStrings.getSuccessMessage());
				} else
				{
					// Only empty groups may be deleted
					ContactList contactlist = list.getDataModel();
					String groupName = widget.label;
					boolean flag = false;
					// Searches from the last group backwards and stops at the first matching name;
					// flag becomes true only if that group has no members, so a group that is not
					// found also leads to the empty-group message.
					int k = contactlist.entries.size() - 1;
					do
					{
						if(k < 0)
							break;
						ContactGroup contactgroup;
						if((contactgroup = (ContactGroup) contactlist.entries.elementAt(k)).getName().equals(groupName))
						{
							if(contactgroup.items.size() == 0)
								flag = true;
							break;
						}
						k--;
					} while(true);
					if(flag)
					{
						// Packet type 41 carries only the group name.
						Packet message = new Packet(41, 2);
						DataCodec.writeString(groupName, message);
						Network.send(message);
						list.removeGroup(widget.label);
						ChatCanvas.instance.showMessage(LocalizedStrings.getSuccessMessage());
					} else
					{
						ChatCanvas.instance.showMessage(LocalizedStrings.getDeleteEmptyGroupMessage());
					}
				}
		} else
		if(s.equals(LocalizedStrings.getRenameMoveLabel()))
		{
			ContactListRow widget;
			if((widget = list.getSelectedItem()) == null)
				return;
			// Contact rows get a move form; any other row gets a rename dialog for the current
			// group header.
			if(widget.left == 0)
			{
				String contactName = widget.label;
				FormScreen menuscreen = new FormScreen();
				menuscreen.fixed = true;
				menuscreen.title = LocalizedStrings.getMoveLabel();
				TextField textfield = ComponentFactory.createTextArea(menuscreen, LocalizedStrings.getMoveIdPrompt(), null, 0, 0);
				textfield.setText(contactName);
				ComponentFactory.createSpacer(menuscreen, -1);
				OptionPicker optionpicker = ComponentFactory.createList(menuscreen, LocalizedStrings.getToGroupPrompt(), list.getGroupNames(), -1, 100);
				ComponentFactory.createSpacer(menuscreen, -1);
				TextField groupField = ComponentFactory.createTextArea(menuscreen, LocalizedStrings.getOrNewGroupPrompt(), null, 0, 0);
				// The new-group field starts with the picker's selection; setnameaction receives
				// the field and the picker and becomes the picker's change handler.
				groupField.setText(optionpicker.getSelected());
				SetNameAction setnameaction = new SetNameAction(this, groupField, optionpicker);
				optionpicker.changeHandler = setnameaction;
				menuscreen.focusWidget(optionpicker);
				// The contact's current group header is passed to SaveFieldAction together with
				// the ID field and the group field.
				String groupName = list.getCurrentHeader();
				menuscreen.leftCommand = new DataCodec(LocalizedStrings.getMoveLabel(), new SaveFieldAction(this, textfield, groupField, menuscreen, groupName));
				menuscreen.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new MoveFormCloseAction(this, menuscreen));
				ChatCanvas.instance.addScreen(menuscreen);
				ChatCanvas.instance.scrollToLast();
			} else
			{
				String groupName = list.getCurrentHeader();
				TextEntryScreen dataentryscreen = new TextEntryScreen(LocalizedStrings.getRenameLabel(), LocalizedStrings.getNewNamePrompt());
				dataentryscreen.setAction(new SaveEntryAction(this, dataentryscreen, groupName));
				// The dialog is prefilled with the current name, and SaveEntryAction receives that
				// old name.
				dataentryscreen.inputForm.setText(groupName);
				ChatCanvas.instance.addScreen(dataentryscreen);
				ChatCanvas.instance.scrollToLast();
			}
		} else
		if(s.equals(LocalizedStrings.getShowHideOfflineLabel()))
		{
			// Toggles the panel's filter flag and rebuilds its rows, so the change shows at once.
			list.filterActive = !list.filterActive;
			list.rebuildItems();
		} else
		if(s.equals(LocalizedStrings.getBroadcastLabel()))
		{
			// No broadcast form opens without a model or when the model has zero groups.
			if(list.dataModel == null)
				return;
			if(list.dataModel.entries.size() == 0)
				return;
			FormScreen broadcastScreen = new FormScreen();
			broadcastScreen.fixed = true;
			broadcastScreen.title = LocalizedStrings.getBroadcastLabel();
			TextField contentField = ComponentFactory.createTextArea(broadcastScreen, LocalizedStrings.getContentLabel(), null, 0, 0);
			ComponentFactory.createSpacer(broadcastScreen, -1);
			OptionPicker groupPicker = ComponentFactory.createList(broadcastScreen, LocalizedStrings.getToGroupPrompt(), list.getGroupNames(), -1, 100);
			ComponentFactory.createSpacer(broadcastScreen, -1);
			broadcastScreen.focusWidget(contentField);
			// OK hands the content field, the screen and the group picker to BroadcastAction; the
			// right key gives OptionsAction the content field and the screen.
			broadcastScreen.leftCommand = new DataCodec(LocalizedStrings.getOkLabel(), new BroadcastAction(this, contentField, broadcastScreen, groupPicker));
			broadcastScreen.rightCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new OptionsAction(this, contentField, broadcastScreen));
			ChatCanvas.instance.addScreen(broadcastScreen);
			ChatCanvas.instance.scrollToLast();
		}
	}

	public final void showNewBuddyDialog(String id)
	{
		FormScreen menuscreen;
		(menuscreen = new FormScreen()).fixed = true;
		menuscreen.title = LocalizedStrings.getAddFriendsLabel();
		TextField textfield = ComponentFactory.createTextArea(menuscreen, LocalizedStrings.getAddIdPrompt(), null, 0, 0);
		textfield.setText(id);
		ComponentFactory.createSpacer(menuscreen, -1);
		OptionPicker optionpicker = ComponentFactory.createList(menuscreen, LocalizedStrings.getToGroupPrompt(), list.getGroupNames(), -1, 100);
		ComponentFactory.createSpacer(menuscreen, -1);
		TextField groupField = ComponentFactory.createTextArea(menuscreen, LocalizedStrings.getOrNewGroupPrompt(), null, 0, 0);
		// An empty, non-null options array sets the group field to "Friends"; a null array or one
		// with at least one entry uses the picker's selection.
		if(optionpicker.options != null && optionpicker.options.length <= 0)
			groupField.setText("Friends");
		else
			groupField.setText(optionpicker.getSelected());
		FillGroupFieldAction savefriendaction = new FillGroupFieldAction(this, groupField, optionpicker);
		optionpicker.changeHandler = savefriendaction;
		// id prefills the ID field; onCommand passes an empty string.
		menuscreen.focusWidget(textfield);
		menuscreen.leftCommand = new DataCodec(LocalizedStrings.getAddFriendsLabel(), new AddContactAction(this, textfield, groupField, menuscreen));
		menuscreen.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new CloseAction(this, menuscreen));
		ChatCanvas.instance.addScreen(menuscreen);
		ChatCanvas.instance.scrollToLast();
	}

	/**
	 * Menu labels in the order the constructor adds them.
	 */
	Vector commands;
	public GroupListPanel list;
	/**
	 * True while inputField is on screen; handleInput sets and clears it.
	 */
	private boolean editing;
	final TextField inputField;
}
