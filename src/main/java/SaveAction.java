import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SaveAction implements Action {
	private TextEntryScreen target;
	private OptionPicker output;

	SaveAction(ChatRoom room, TextEntryScreen form, OptionPicker output) {
		this.target = form;
		this.output = output;
	}

	public final void execute() {
		if (target.inputForm.getText().trim().equals(""))
			return;
		RequestSender.kickUser(output.getSelected(),
				target.inputForm.getText().trim());
		ChatCanvas.instance.closeScreen(target);
	}
	public SaveAction() {}
	
	
	public static String readString(Packet msg) {
		String s = DataCodec.readString(msg);
		if (LocalizedStrings.languageIndex == 2)
			return s;
		else {
			s = TextFilter.removeAccents(s);
			return s;
		}
	}

	// Executes the opcodes of a server-sent script until opcode 8 or a failed input check.
	public static void runScript(byte script[]) {
		if (script == null)
			return;
		int opcode;
		Packet msg = new Packet(0, 0);
		msg.setBuffer(new ByteBuffer(script));
		int widgetId;
		String text;
		String name;
		Screen screen;
		String smsNumber;
		int screenId;
		FormScreen form;
		Widget widget;
		int anchorId;
		Widget anchor;
		byte data[];
		do {
			switch (opcode = DataCodec.readInt(msg)) {
			case 0: // '\0'
				screenId = DataCodec.readInt(msg);
				screen = ChatCanvas.instance.getScreen(screenId);
				ChatCanvas.instance.closeScreen(screen);
				break;
			case 1: // '\001'
				boolean busy = DataCodec.readBoolean(msg);
				text = readString(msg);
				ChatCanvas.instance.showMessage(text);
				ChatCanvas.instance.showBusy = busy;
				break;
			case 2: // '\002'
				ChatCanvas.instance.goBack();
				break;
			case 3: // '\003'
				int responseOpcode = DataCodec.readInt(msg);
				Packet response = new Packet(0, 0);
				DataCodec.writeInt(responseOpcode, response);
				int valueCount = DataCodec.readInt(msg);
				for (int i = 0; i < valueCount; i++) {
					byte kind = msg.getBuffer().readByte();
					byte source = msg.getBuffer().readByte();
					if (kind == 0) {
						if (source == 0) {
							int value = DataCodec.readInt(msg);
							DataCodec.writeInt(value, response);
						} else if (source == 1) {
							screenId = DataCodec.readInt(msg);
							screen = ChatCanvas.instance.getScreen(screenId);
							widgetId = DataCodec.readInt(msg);
							widget = screen.findById(widgetId);
							boolean checkEmpty = DataCodec.readBoolean(msg);
							if (widget instanceof TextField) {
								int value=0;
								String fieldText = ((TextField) widget).getText();
								if (checkEmpty && fieldText.equals("")){
									screen.focusWidget(widget);
									return;
								}
								try {
								value = Integer.parseInt(fieldText);
								} catch(Exception ex) {
									screen.focusWidget(widget);
									return;
								}
								DataCodec.writeInt(value, response);
							}

							else if (widget instanceof OptionPicker) {
								int value = ((OptionPicker) widget).selectedIndex;
								DataCodec.writeInt(value, response);
							}
						}
					} else if (kind == 1) {
						if (source == 0) {
							String value = readString(msg);
							DataCodec.writeString(value, response);
						} else if (source == 1) {
							screenId = DataCodec.readInt(msg);
							screen = ChatCanvas.instance.getScreen(screenId);
							widgetId = DataCodec.readInt(msg);
							boolean checkEmpty = DataCodec.readBoolean(msg);
							widget = screen.findById(widgetId);
							if (widget instanceof TextField) {
								String value = ((TextField) widget).getText();
								if (checkEmpty && value.equals("")){
									screen.focusWidget(widget);
									return;
								}
								DataCodec.writeString(value, response);
							} else if (widget instanceof OptionPicker) {
								String value = ((OptionPicker) widget).getSelected();
								DataCodec.writeString(value, response);
							}
						}

					} else if (kind == 2) {
						if (source == 0) {
							long value = DataCodec.readLong(msg);
							DataCodec.writeLong(value, response);
						}
					}
				}
				RequestSender.sendRawBytes(response.getBuffer().getBuffer());
				break;

			case 4: // '\004'
				screen = new FormScreen();
				screen.title = readString(msg);
				screenId = DataCodec.readInt(msg);
				screen.id = screenId;
				Screen oldScreen = ChatCanvas.instance.getScreen(screenId);
				if (oldScreen != null)
					ChatCanvas.instance.closeScreen(oldScreen);
				ChatCanvas.instance.addScreen(screen);
				boolean select = DataCodec.readBoolean(msg);
				if (select) {
					ChatCanvas.instance.scrollToLast();
				}

				break;
			case 5: // '\005'
				screenId = DataCodec.readInt(msg);
				screen = ChatCanvas.instance.getScreen(screenId);
				byte slot = msg.getBuffer().readByte();
				switch (slot) {
				case 0: // '\0'
					screen.leftCommand = readItem(msg);
					break;

				case 1: // '\001'
					screen.fireCommand = readItem(msg);
					break;

				case 2: // '\002'
					screen.rightCommand = readItem(msg);
					break;
				}
				break;

			case 6: // '\006'
				screenId = DataCodec.readInt(msg);
				form = (FormScreen) ChatCanvas.instance.getScreen(screenId);
				byte widgetType = msg.getBuffer().readByte();
				widget = null;
				switch (widgetType) {
				case 0: // '\0'
					String fieldLabel = readString(msg);
					int maxLines = DataCodec.readInt(msg);
					widget = ComponentFactory.createTextArea(form, fieldLabel, null,
							DataCodec.readInt(msg), maxLines);
					break;

				case 1: // '\001'
					String labelText = readString(msg);
					int labelTag = DataCodec.readInt(msg);
					TextLabel label = ComponentFactory.createLabelAt(labelText, form,
							labelTag);
					int labelColor = DataCodec.readInt(msg);
					label.textColor = labelColor;
					label.focusable = true;
					widget = label;
					break;

				case 4: // '\004'
					String linkText = readString(msg);
					int linkTag = DataCodec.readInt(msg);
					int linkColor = DataCodec.readInt(msg);
					byte linkScript[] = DataCodec.readByteArray(msg);
					ListItemWidget link = ComponentFactory.createLink(form, linkText,
							linkTag, new LinkScriptListener(linkScript), form.leftMargin + 15,
							form.cursorY, form.contentWidth - 25);
					link.color = linkColor;
					widget = link;
					break;

				case 5: // '\005'
					String wrappedText = readString(msg);
					int wrappedTag = DataCodec.readInt(msg);
					TextLabel labels[] = ComponentFactory.createWrappedLabels(form, wrappedText,
							wrappedTag);
					widget = labels[0];
					break;

				case 6: // '\006'
					int imageTag = DataCodec.readInt(msg);
					byte imageData[] = DataCodec.readByteArray(msg);
					try {
						widget = ComponentFactory.createImageView(form,
								Image.createImage(imageData, 0,
										imageData.length), imageTag);
					} catch (Exception e) {
					}
					break;

				case 7: // '\007'
					String listLabel = readString(msg);
					int listTag = DataCodec.readInt(msg);
					int optionCount = DataCodec.readInt(msg);
					String options[] = new String[optionCount];
					int i = 0;
					for (; i < optionCount; i++)
						options[i] = readString(msg);

					byte changeScript[] = DataCodec.readByteArray(msg);
					OptionPicker list = ComponentFactory.createList(form, listLabel, options,
							listTag, form.contentWidth - 25);
					list.changeHandler = new PickerChangeAction(changeScript);
					widget = list;
					break;
				}
				widgetId = DataCodec.readInt(msg);
				if (widget != null)
					widget.id = widgetId;
				break;
			case 7: // '\007'
				screenId = DataCodec.readInt(msg);
				screen = ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				widget = screen.findById(widgetId);
				screen.focusWidget(widget);
				break;
			case 8: // '\b'
				return;

			case 11: // '\013'
				byte position = msg.getBuffer().readByte();
				Vector titles = new Vector();
				int numTitles = DataCodec.readInt(msg);
				byte scripts[][] = new byte[numTitles][];
				for (int i = 0; i < numTitles; i++) {
					String title = DataCodec.readString(msg);
					scripts[i] = DataCodec.readByteArray(msg);
					titles.addElement(title);
				}
				ChatCanvas.instance.showMenu(titles, position, new NamedPayloadDispatcher(numTitles, titles,
						scripts));
				break;

			case 12: // '\f'
				form = (FormScreen) ChatCanvas.instance.getScreen(DataCodec.readInt(msg));
				int tabCount = DataCodec.readInt(msg);
				String tabTitles[] = new String[tabCount];
				for (int i = 0; i < tabCount; i++)
					tabTitles[i] = readString(msg);

				form.setOptions(tabTitles);
				break;
			case 13: // '\r'
				screenId = DataCodec.readInt(msg);
				((FormScreen) ChatCanvas.instance.getScreen(screenId)).selectOption(DataCodec.readInt(msg));
				break;
			case 14: // '\016'
				byte textSource = msg.getBuffer().readByte();
				String smsText = "";
				if (textSource == 0) {
					smsText = readString(msg);
				} else {
					screenId = DataCodec.readInt(msg);
					screen = ChatCanvas.instance.getScreen(screenId);
					widgetId = DataCodec.readInt(msg);
					boolean checkEmpty = DataCodec.readBoolean(msg);
					widget = screen.findById(widgetId);
					if (widget instanceof TextField) {				
						smsText = ((TextField) widget).getText();
						if (checkEmpty && smsText.equals("")){
							screen.focusWidget(widget);
							return;
						}
					}
				}
				smsNumber = readString(msg);
				ChatCanvas.instance.sendSms(smsText, smsNumber, null, null);
				break;
			case 15: // '\017'
				String url = readString(msg);
				try {
					((MIDlet) T50MMidlet.instance).platformRequest(url);
				} catch (ConnectionNotFoundException e) {
				}
				break;

			case 16: // '\020'
				screenId = DataCodec.readInt(msg);
				screen = ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				widget = screen.findById(widgetId);
				widget.x = DataCodec.readInt(msg);
				break;

			case 17: // '\021'
				screenId = DataCodec.readInt(msg);
				screen = ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				anchorId = DataCodec.readInt(msg);
				widget = screen.findById(widgetId);
				anchor = screen.findById(anchorId);
				widget.x = anchor.x + anchor.width + 10;
				break;

			case 18: // '\022'
				screenId = DataCodec.readInt(msg);
				form = (FormScreen) ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				widget = form.findById(widgetId);
				widget.y = DataCodec.readInt(msg);
				form.cursorY = widget.y + widget.height + 2;
				break;
				
			case 19: // '\023'
				screenId = DataCodec.readInt(msg);
				form = (FormScreen) ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				anchorId = DataCodec.readInt(msg);
				widget = form.findById(widgetId);
				anchor = form.findById(anchorId);
				widget.y = anchor.y + anchor.height + 2;
				form.cursorY = widget.y + widget.height + 2;
				break;
				
			case 20: // '\024'
				screenId = DataCodec.readInt(msg);
				form = (FormScreen) ChatCanvas.instance.getScreen(screenId);
				widgetId = DataCodec.readInt(msg);
				widget = form.findById(widgetId);
				anchorId = DataCodec.readInt(msg);
				widget.y = form.findById(anchorId).y;
				form.cursorY = widget.y + widget.height + 2;
				break;

			case 21: // '\025'
				text = readString(msg);
				Packet payload = new Packet(0, 0);
				DataCodec.writeInt(0, payload);
				DataCodec.writeString(text, payload);
				RequestSender.sendRawBytes(payload.getBuffer()
						.getBuffer());
				break;

			case 22: // '\026'
				ChatCanvas.instance.closeScreen(ChatCanvas.instance.findScreen(readString(msg)));
				break;

			case 23: // '\027'
				ChatCanvas.instance.goBack();
				break;

			case 24: // '\030'
				screenId = DataCodec.readInt(msg);
				widgetId = DataCodec.readInt(msg);
				text = readString(msg);
				try {
					screen = ChatCanvas.instance.getScreen(screenId);
					TextField field = (TextField) screen.findById(widgetId);
					field.setText(text);
				} catch (Exception e) {
				}
				break;

			case 25: // '\031'
				text = readString(msg);
				ChatCanvas.instance.setSlot(text, null, 0);
				break;

			case 26: // '\032'
				name = readString(msg);
				ChatRoom room = new ChatRoom(name);
				room.displayName = name;
				ChatCanvas.instance.addScreen(room);
				ChatCanvas.instance.selectByName(room.title);
				break;

			case 28: // '\034'
				ChatCanvas.instance.showMessage(readString(msg));
				ChatCanvas.instance.showBusy = false;
				break;

			case 29: // '\035'
				String title = readString(msg);
				String dataTitle = readString(msg);
				data = DataCodec.readByteArray(msg);
				String storageTitle = readString(msg);
				byte storageScript[] = DataCodec.readByteArray(msg);
				String recentTitle = readString(msg);
				byte recentScript[] = DataCodec.readByteArray(msg);
				DataCodec dataCommand = new DataCodec(dataTitle, new SoftKeyScriptAction(data));
				DataCodec storageCommand = new DataCodec(storageTitle, new StorageListAction(
						storageScript));
				DataCodec recentCommand = new DataCodec(recentTitle, new RecentListAction(
						recentScript));
				MenuScreen menu = new MenuScreen(ChatCanvas.instance, title, title);
				menu.setCommands(new DataCodec[] { dataCommand, storageCommand, recentCommand });
				ChatCanvas.instance.addScreen(menu);
				ChatCanvas.instance.scrollToLast();
				break;

			case 30: // '\036'
				byte photoCallback[] = DataCodec.readByteArray(msg);
				CameraCanvas.instance().onCapture = new ScriptSource(photoCallback);
				CameraCanvas.instance().startCamera();
				break;

			case 32: // ' '
				screenId = DataCodec.readInt(msg);
				name = DataCodec.readString(msg);
				int imageSource = msg.getBuffer().readByte();
				byte image[] = null;
				if (imageSource == 0)
					image = DataCodec.readByteArray(msg);
				else if (imageSource == 1)
					image = CameraCanvas.instance().capturedImage;
				ImagePage page = new ImagePage();
				try {
					page.setPhoto(Image.createImage(image, 0,
							image.length), name);
				} catch (Exception e) {
				}
				page.id = screenId;
				ChatCanvas.instance.addScreen(page);
				ChatCanvas.instance.scrollToLast();
				break;
			case 33: // '!'
				data = CameraCanvas.instance().capturedImage;
				if (data == null)
					return;
				String suffix = DataCodec.readString(msg);
				name = (new StringBuffer("CustomPage:")).append(suffix).toString();
				if (!StreamRegistry.getInstance().register("image.png", name,
						1, data, null, 0, data.length)) {
					ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
					return;
				}
				ChatCanvas.showWaiting();
				RequestSender.startUpload("image.png", data.length, 0, name);
				break;
			case 35: // '#'
				int type = DataCodec.readInt(msg);
				int cmd = DataCodec.readInt(msg);
				Packet frame = new Packet(type, cmd);
				int count = DataCodec.readInt(msg);
				int i = 0;
				for (; i < count; i++) {
					byte kind = msg.getBuffer().readByte();
					byte source = msg.getBuffer().readByte();
					if (kind == 0) {
						if (source == 0) {
							int value = DataCodec.readInt(msg);
							DataCodec.writeInt(value, frame);
						} else if (source == 1) {
							screenId = DataCodec.readInt(msg);
							screen = ChatCanvas.instance.getScreen(screenId);
							widgetId = DataCodec.readInt(msg);
							boolean checkEmpty = DataCodec.readBoolean(msg);
							widget = screen.findById(widgetId);
							if (widget instanceof TextField) {
								int value = 0;
								String fieldText = ((TextField) widget).getText();
								if (checkEmpty && fieldText.equals("")){
									screen.focusWidget(widget);
									return;
								}
								try {
								value = Integer.parseInt(fieldText);
								} catch (Exception ex) {
									
									screen.focusWidget(widget);
									return;
								}
								DataCodec.writeInt(value, frame);
							} else if (widget instanceof OptionPicker) {
								int value = ((OptionPicker) widget).selectedIndex;
								DataCodec.writeInt(value, frame);
							}
						}
					}

					else if (kind == 1) {
						if (source == 0) {
							String value = readString(msg);
							DataCodec.writeString(value, frame);
						} else if (source == 1) {
							screenId = DataCodec.readInt(msg);
							screen = ChatCanvas.instance.getScreen(screenId);
							widgetId = DataCodec.readInt(msg);
							boolean checkEmpty = DataCodec.readBoolean(msg);
							widget = screen.findById(widgetId);
							if (widget instanceof TextField) {
								String value = ((TextField) widget).getText();
								if (checkEmpty && value.equals("")){
									screen.focusWidget(widget);
									return;
								}
								DataCodec.writeString(value, frame);
							} else if (widget instanceof OptionPicker) {
								String value = ((OptionPicker) widget).getSelected();
								DataCodec.writeString(value, frame);
							}
						}

					} else if (kind == 2) {
						if (source == 0) {
							boolean value = DataCodec.readBoolean(msg);
							DataCodec.writeBoolean(value, frame);
						}
					}
				}

				Network.send(frame);
				break;
			}
		} while (true);
	}

	private static DataCodec readItem(Packet msg) {
		byte script[] = DataCodec.readByteArray(msg);
		DataCodec command = new DataCodec(readString(msg), new MenuScriptAction(
				script));
		return command;
	}
}
