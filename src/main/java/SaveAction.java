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
		RequestSender.sendTwoStringsAlt(output.getSelected(),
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
		int skip_id;
		String homepage;
		String name;
		Screen c;
		String title;
		int skip_parentId;
		int skip_si;
		Widget widget;
		byte data[];
		do {
			switch (opcode = DataCodec.readInt(msg)) {
			case 0: // '\0'
				int screenId = DataCodec.readInt(msg);
				c = ChatCanvas.instance.getScreen(screenId);
				ChatCanvas.instance.closeScreen(c);
				break;
			case 1: // '\001'
				boolean offlineContext = DataCodec.readBoolean(msg);
				homepage = readString(msg);
				ChatCanvas.instance.showMessage(homepage);
				ChatCanvas.instance.showBusy = offlineContext;
				break;
			case 2: // '\002'
				ChatCanvas.instance.goBack();
				break;
			case 3: // '\003'
				int ResponseOpc = DataCodec.readInt(msg);
				Packet tmp = new Packet(0, 0);
				DataCodec.writeInt(ResponseOpc, tmp);
				int vsize = DataCodec.readInt(msg);
				for (int i1 = 0; i1 < vsize; i1++) {
					byte obj_type = msg.getBuffer().readByte();
					byte obj_idx = msg.getBuffer().readByte();
					if (obj_type == 0) {
						if (obj_idx == 0) {
							int value = DataCodec.readInt(msg);
							DataCodec.writeInt(value, tmp);
						} else if (obj_idx == 1) {
							int c_idx = DataCodec.readInt(msg);
							c = ChatCanvas.instance.getScreen(c_idx);
							int widgetId = DataCodec.readInt(msg);
							widget = c.findById(widgetId);
							boolean chkEmpty = DataCodec.readBoolean(msg);
							if (widget instanceof TextField) {
								int value=0;
								String tmpT = ((TextField) widget).getText();
								if (chkEmpty && tmpT.equals("")){
									c.focusWidget(widget);
									return;
								}
								try {
								value = Integer.parseInt(tmpT);
								} catch(Exception ex) {
									c.focusWidget(widget);
									return;
								}
								DataCodec.writeInt(value, tmp);
							}

							else if (widget instanceof OptionPicker) {
								int value = ((OptionPicker) widget).selectedIndex;
								DataCodec.writeInt(value, tmp);
							}
						}
					} else if (obj_type == 1) {
						if (obj_idx == 0) {
							String value = readString(msg);
							DataCodec.writeString(value, tmp);
						} else if (obj_idx == 1) {
							int c_idx = DataCodec.readInt(msg);
							c = ChatCanvas.instance.getScreen(c_idx);
							int widgetId = DataCodec.readInt(msg);
							boolean chkEmpty = DataCodec.readBoolean(msg);
							widget = c.findById(widgetId);
							if (widget instanceof TextField) {
								String value = "";
								value = ((TextField) widget).getText();
								if (chkEmpty && value.equals("")){
									c.focusWidget(widget);
									return;
								}
								DataCodec.writeString(value, tmp);
							} else if (widget instanceof OptionPicker) {
								String value = ((OptionPicker) widget).getSelected();
								DataCodec.writeString(value, tmp);
							}
						}

					} else if (obj_type == 2) {
						if (obj_idx == 0) {
							long value = DataCodec.readLong(msg);
							DataCodec.writeLong(value, tmp);
						}
					}
				}
				RequestSender.sendRawBytes(tmp.getBuffer().getBuffer());
				break;

			case 4: // '\004'
				c = new FormScreen();
				c.title = readString(msg);
				int screenId4 = DataCodec.readInt(msg);
				c.id = screenId4;
				Screen p = ChatCanvas.instance.getScreen(screenId4);
				if (p != null)
					ChatCanvas.instance.closeScreen(p);
				ChatCanvas.instance.addScreen(c);
				boolean addToHistory = DataCodec.readBoolean(msg);
				if (addToHistory) {
					ChatCanvas.instance.scrollToLast();
				}

				break;
			case 5: // '\005'
				int screenId9 = DataCodec.readInt(msg);
				Screen c9 = ChatCanvas.instance.getScreen(screenId9);
				byte where = msg.getBuffer().readByte();
				switch (where) {
				case 0: // '\0'
					c9.leftCommand = readItem(msg);
					break;

				case 1: // '\001'
					c9.fireCommand = readItem(msg);
					break;

				case 2: // '\002'
					c9.rightCommand = readItem(msg);
					break;
				}
				break;

			case 6: // '\006'
				int screenId10 = DataCodec.readInt(msg);
				FormScreen c10 = (FormScreen) ChatCanvas.instance.getScreen(screenId10);
				byte type = msg.getBuffer().readByte();
				Widget items = null;
				switch (type) {
				case 0: // '\0'
					String title10 = readString(msg);
					int align10 = DataCodec.readInt(msg);
					items = ComponentFactory.createTextArea(c10, title10, null,
							DataCodec.readInt(msg), align10);
					break;

				case 1: // '\001'
					String title11 = readString(msg);
					int interval11 = DataCodec.readInt(msg);
					TextLabel label11 = ComponentFactory.createLabelAt(title11, c10,
							interval11);
					int textColor11 = DataCodec.readInt(msg);
					label11.textColor = textColor11;
					label11.focusable = true;
					items = label11;
					break;

				case 4: // '\004'
					String label14 = readString(msg);
					int actionType14 = DataCodec.readInt(msg);
					int textColor14 = DataCodec.readInt(msg);
					byte data14[] = DataCodec.readByteArray(msg);
					ListItemWidget link14 = ComponentFactory.createLink(c10, label14,
							actionType14, new ByteArrayEventAction(data14), c10.leftMargin + 15,
							c10.cursorY, c10.contentWidth - 25);
					link14.color = textColor14;
					items = link14;
					break;

				case 5: // '\005'
					String title15 = readString(msg);
					int align15 = DataCodec.readInt(msg);
					TextLabel labels15[] = ComponentFactory.createWrappedLabels(c10, title15,
							align15);
					items = labels15[0];
					break;

				case 6: // '\006'
					int align16 = DataCodec.readInt(msg);
					byte imgdata16[] = DataCodec.readByteArray(msg);
					try {
						items = ComponentFactory.createImageView(c10,
								Image.createImage(imgdata16, 0,
										imgdata16.length), align16);
					} catch (Exception e) {
					}
					break;

				case 7: // '\007'
					String title17 = readString(msg);
					int interval17 = DataCodec.readInt(msg);
					int size = DataCodec.readInt(msg);
					String options1[] = new String[size];
					int pos1 = 0;
					for (; pos1 < size; pos1++)
						options1[pos1] = readString(msg);

					byte data17[] = DataCodec.readByteArray(msg);
					OptionPicker list17 = ComponentFactory.createList(c10, title17, options1,
							interval17, c10.contentWidth - 25);
					list17.changeHandler = new PickerChangeAction(data17);
					items = list17;
					break;
				}
				int itemId = DataCodec.readInt(msg);
				if (items != null)
					items.id = itemId;
				break;
			case 7: // '\007'
				int screenId18 = DataCodec.readInt(msg);
				Screen c18 = ChatCanvas.instance.getScreen(screenId18);
				int itemId18 = DataCodec.readInt(msg);
				Widget w18 = c18.findById(itemId18);
				c18.focusWidget(w18);
				break;
			case 8: // '\b'
				return;

			case 11: // '\013'
				type = msg.getBuffer().readByte();
				Vector titles = new Vector();
				int numTitles = DataCodec.readInt(msg);
				byte dataSet[][] = new byte[numTitles][];
				for (int j1 = 0; j1 < numTitles; j1++) {
					String t1 = DataCodec.readString(msg);
					dataSet[j1] = DataCodec.readByteArray(msg);
					titles.addElement(t1);
				}
				ChatCanvas.instance.showMenu(titles, type, new NamedPayloadDispatcher(numTitles, titles,
						dataSet));
				break;

			case 12: // '\f'
				FormScreen cx = (FormScreen) ChatCanvas.instance.getScreen(DataCodec.readInt(msg));
				int numitems8 = DataCodec.readInt(msg);
				String items8[] = new String[numitems8];
				for (int i8 = 0; i8 < numitems8; i8++)
					items8[i8] = readString(msg);

				cx.setOptions(items8);
				break;
			case 13: // '\r'
				int screenId8 = DataCodec.readInt(msg);
				((FormScreen) ChatCanvas.instance.getScreen(screenId8)).selectOption(DataCodec.readInt(msg));
				break;
			case 14: // '\016'
				byte setType = msg.getBuffer().readByte();
				String text14 = "";
				if (setType == 0) {
					text14 = readString(msg);
				} else {
					int screenId32 = DataCodec.readInt(msg);
					c = ChatCanvas.instance.getScreen(screenId32);
					int widgetId32 = DataCodec.readInt(msg);
					boolean chkEmpty = DataCodec.readBoolean(msg);
					Widget w32;
					w32 = c.findById(widgetId32);
					if (w32 instanceof TextField) {				
						text14 = ((TextField) w32).getText();
						if (chkEmpty && text14.equals("")){
							c.focusWidget(w32);
							return;
						}
					}
				}
				title = readString(msg);
				ChatCanvas.instance.sendSms(text14, title, null, null);
				break;
			case 15: // '\017'
				name = readString(msg);
				try {
					((MIDlet) T50MMidlet.instance).platformRequest(name);
				} catch (ConnectionNotFoundException e) {
				}
				break;

			case 16: // '\020'
				skip_parentId = DataCodec.readInt(msg);
				Screen c3 = ChatCanvas.instance.getScreen(skip_parentId);
				skip_id = DataCodec.readInt(msg);
				Widget w3 = c3.findById(skip_id);
				skip_si = DataCodec.readInt(msg);
				w3.x = skip_si;
				break;

			case 17: // '\021'
				skip_id = DataCodec.readInt(msg);
				Screen c12 = ChatCanvas.instance.getScreen(skip_id);
				int w12i1 = DataCodec.readInt(msg);
				int w12i2 = DataCodec.readInt(msg);
				Widget w12 = c12.findById(w12i1);
				Widget w12_2 = c12.findById(w12i2);
				w12.x = w12_2.x + w12_2.width + 10;
				break;

			case 18: // '\022'
				skip_id = DataCodec.readInt(msg);
				FormScreen c16 = (FormScreen) ChatCanvas.instance.getScreen(skip_id);
				int w16i1 = DataCodec.readInt(msg);
				Widget w16 = c16.findById(w16i1);
				w16.y = DataCodec.readInt(msg);
				c16.cursorY = w16.y + w16.height + 2;
				break;
				
			case 19: // '\023'
				skip_id = DataCodec.readInt(msg);
				FormScreen c6 = (FormScreen) ChatCanvas.instance.getScreen(skip_id);
				int w6i1 = DataCodec.readInt(msg);
				int w6i2 = DataCodec.readInt(msg);
				Widget w6 = c6.findById(w6i1);
				Widget w6_2 = c6.findById(w6i2);
				w6.y = w6_2.y + w6_2.height + 2;
				c6.cursorY = w6.y + w6.height + 2;
				break;
				
			case 20: // '\024'
				skip_id = DataCodec.readInt(msg);
				FormScreen c30 = (FormScreen) ChatCanvas.instance.getScreen(skip_id);
				int w30i1 = DataCodec.readInt(msg);
				Widget w30 = c30.findById(w30i1);
				int w30i2 = DataCodec.readInt(msg);
				w30.y = c30.findById(w30i2).y;
				c30.cursorY = w30.y + w30.height + 2;
				break;

			case 21: // '\025'
				name = readString(msg);
				Packet sendMsg6 = new Packet(0, 0);
				DataCodec.writeInt(0, sendMsg6);
				DataCodec.writeString(name, sendMsg6);
				RequestSender.sendRawBytes(sendMsg6.getBuffer()
						.getBuffer());
				break;

			case 22: // '\026'
				ChatCanvas.instance.closeScreen(ChatCanvas.instance.findScreen(readString(msg)));
				break;

			case 23: // '\027'
				ChatCanvas.instance.goBack();
				break;

			case 24: // '\030'
				skip_parentId = DataCodec.readInt(msg);
				skip_id = DataCodec.readInt(msg);
				name = readString(msg);
				try {
					Screen c24 = ChatCanvas.instance.getScreen(skip_parentId);
					TextField w24 = (TextField) c24.findById(skip_id);
					w24.setText(name);
				} catch (Exception e) {
				}
				break;

			case 25: // '\031'
				name = readString(msg);
				ChatCanvas.instance.setSlot(name, null, 0);
				break;

			case 26: // '\032'
				homepage = readString(msg);
				ChatRoom room = new ChatRoom(homepage);
				room.displayName = homepage;
				ChatCanvas.instance.addScreen(room);
				ChatCanvas.instance.selectByName(room.title);
				break;

			case 28: // '\034'
				ChatCanvas.instance.showMessage(readString(msg));
				ChatCanvas.instance.showBusy = false;
				break;

			case 29: // '\035'
				String title29 = readString(msg);
				String dataTitle = readString(msg);
				data = DataCodec.readByteArray(msg);
				String storageTitle = readString(msg);
				byte storageMessage[] = DataCodec.readByteArray(msg);
				String recentTitle = readString(msg);
				byte recentMessage[] = DataCodec.readByteArray(msg);
				DataCodec datalist = new DataCodec(dataTitle, new SaveProfileAction(data));
				DataCodec storagelist = new DataCodec(storageTitle, new StorageListAction(
						storageMessage));
				DataCodec recentlist = new DataCodec(recentTitle, new RecentListAction(
						recentMessage));
				MenuScreen options29 = new MenuScreen(ChatCanvas.instance, title29, title29);
				options29.setCommands(new DataCodec[] { datalist, storagelist, recentlist });
				ChatCanvas.instance.addScreen(options29);
				ChatCanvas.instance.scrollToLast();
				break;

			case 30: // '\036'
				byte photoCallback[] = DataCodec.readByteArray(msg);
				CameraCanvas.instance().onCapture = new ScriptSource(photoCallback);
				CameraCanvas.instance().startCamera();
				break;

			case 32: // ' '
				int screenId25 = DataCodec.readInt(msg);
				name = DataCodec.readString(msg);
				int encodetype = msg.getBuffer().readByte();
				byte ctx[] = null;
				if (encodetype == 0)
					ctx = DataCodec.readByteArray(msg);
				else if (encodetype == 1)
					ctx = CameraCanvas.instance().capturedImage;
				ImagePage callScreen = new ImagePage();
				try {
					callScreen.setPhoto(Image.createImage(ctx, 0,
							ctx.length), name);
				} catch (Exception e) {
				}
				callScreen.id = screenId25;
				ChatCanvas.instance.addScreen(callScreen);
				ChatCanvas.instance.scrollToLast();
				break;
			case 33: // '!'
				data = CameraCanvas.instance().capturedImage;
				if (data == null)
					return;
				String prf = DataCodec.readString(msg);
				name = (new StringBuffer("CustomPage:")).append(prf).toString();
				if (!StreamRegistry.getInstance().register("image.png", name,
						1, data, null, 0, data.length)) {
					ChatCanvas.instance.showMessage("ERROR! CURRENT UPLOAD SAME FILENAME!");
					return;
				}
				ChatCanvas.showWaiting();
				RequestSender.sendRecord("image.png", data.length, 0, name);
				break;
			case 35: // '#'
				int refreshTime = DataCodec.readInt(msg);
				int maxWaitTime = DataCodec.readInt(msg);
				Packet resultMsg = new Packet(refreshTime, maxWaitTime);
				int count = DataCodec.readInt(msg);
				int i5 = 0;
				for (; i5 < count; i5++) {
					byte writeType = msg.getBuffer().readByte();
					byte writeAction = msg.getBuffer().readByte();
					if (writeType == 0) {
						if (writeAction == 0) {
							int value = DataCodec.readInt(msg);
							DataCodec.writeInt(value, resultMsg);
						} else if (writeAction == 1) {
							int screenId20 = DataCodec.readInt(msg);
							Screen c20 = ChatCanvas.instance.getScreen(screenId20);
							int widgetId = DataCodec.readInt(msg);
							boolean chkEmpty = DataCodec.readBoolean(msg);
							Widget w20;
							w20 = c20.findById(widgetId);
							if (w20 instanceof TextField) {
								int val20 = 0;
								String tmpT = ((TextField) w20).getText();
								if (chkEmpty && tmpT.equals("")){
									c20.focusWidget(w20);
									return;
								}
								try {
								val20 = Integer.parseInt(tmpT);
								} catch (Exception ex) {
									
									c20.focusWidget(w20);
									return;
								}
								DataCodec.writeInt(val20, resultMsg);
							} else if (w20 instanceof OptionPicker) {
								int value20 = ((OptionPicker) w20).selectedIndex;
								DataCodec.writeInt(value20, resultMsg);
							}
						}
					}

					else if (writeType == 1) {
						if (writeAction == 0) {
							String value21 = readString(msg);
							DataCodec.writeString(value21, resultMsg);
						} else if (writeAction == 1) {
							int screenId21 = DataCodec.readInt(msg);
							Screen c21 = ChatCanvas.instance.getScreen(screenId21);
							int widgetId = DataCodec.readInt(msg);
							boolean chkEmpty = DataCodec.readBoolean(msg);
							Widget w21;
							w21 = c21.findById(widgetId);
							if (w21 instanceof TextField) {
								String val21 = ((TextField) w21).getText();
								if (chkEmpty && val21.equals("")){
									c21.focusWidget(w21);
									return;
								}
								DataCodec.writeString(val21, resultMsg);
							} else if (w21 instanceof OptionPicker) {
								String value21 = ((OptionPicker) w21).getSelected();
								DataCodec.writeString(value21, resultMsg);
							}
						}

					} else if (writeType == 2) {
						if (writeAction == 0) {
							boolean text22 = DataCodec.readBoolean(msg);
							DataCodec.writeBoolean(text22, resultMsg);
						}
					}
				}

				Network.send(resultMsg);
				break;
			}
		} while (true);
	}

	private static DataCodec readItem(Packet msg) {
		byte data[] = DataCodec.readByteArray(msg);
		DataCodec dc = new DataCodec(readString(msg), new MenuScriptAction(
				data));
		return dc;
	}
}
