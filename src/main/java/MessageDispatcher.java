public final class MessageDispatcher extends Command2 {

    protected final void dispatch(Message2 msg, int commandId) {
        switch(commandId) {
            case 129: {
                String groupName = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                Record2[] messages = readEntries(msg);
                handler.showMessages(groupName, total, offset, messages);
                return;
            }

			case 127: {
                String groupName = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
                int offset = DataCodec.readInt(msg);
                Record[] messages = new Record[DataCodec.readInt(msg)];
                for(int i = 0; i < messages.length; i++) {
                    messages[i] = new Record();
                    messages[i].timestamp = DataCodec.readLong(msg);
                    messages[i].sender = DataCodec.readString(msg);
                    messages[i].payload = DataCodec.readByteArray(msg);
                    messages[i].type = DataCodec.readInt(msg);
                }
                handler.showGroupMembers(groupName, total, offset, messages);
                return;
            }

            case 115: {
                String label = DataCodec.readString(msg);
                String value = DataCodec.readString(msg);
                handler.showEntry(label, value);
                return;
            }

            case 37: {
                boolean flag = DataCodec.readBoolean(msg);
                handler.setConnected(flag);
                return;
            }

            case 67: {
                String contactName = DataCodec.readString(msg);
                Screen blog = readBlogEntry(msg);
                handler.openChat(contactName, blog);
                return;
            }

            case 141: {
                String unused = DataCodec.readString(msg);
                String label = DataCodec.readString(msg);
                String value = DataCodec.readString(msg);
                long timestamp = DataCodec.readLong(msg);
                handler.showTimed(label, value, timestamp);
                return;
            }

            case 10010: {
                long num1 = DataCodec.readLong(msg);
                long num2 = DataCodec.readLong(msg);
                int num3 = DataCodec.readInt(msg);
                handler.updateTimes(num1, num2, num3);
                return;
            }
            case 138: {

                handler.lock();
                return;
            }

            case 139: {
                String label = DataCodec.readString(msg);
                long timestamp = DataCodec.readLong(msg);
                handler.showLong(label, timestamp);
                return;
            }

            case 169: {
                String label = DataCodec.readString(msg);
                handler.showMarker(label);
                return;
            }

            case 196: {
                boolean enabled = DataCodec.readBoolean(msg);
                String Label1 = DataCodec.readString(msg);
                String Label2 = DataCodec.readString(msg);
                handler.showToggle(Label1, Label2, enabled);
                return;
            }

            case 162: {
                long type = DataCodec.readLong(msg);
                String name = DataCodec.readString(msg);
                int idx = DataCodec.readInt(msg);
                String val = DataCodec.readString(msg);
                String val2 = DataCodec.readString(msg);
                DataCodec.readRecord(msg);
                byte[] data = DataCodec.readByteArray(msg);
                String val3 = DataCodec.readString(msg);
                handler.storeRecord(type, name, val, val2, idx, data, val3);
                return;
            }
            case 202: {

                byte[] audioData = DataCodec.readByteArray(msg);
                handler.playSound(audioData);
                return;
            }
            case -6: {

                String[] fileNames = new String[DataCodec.readInt(msg)];
                int[] fileSizes = new int[fileNames.length];
                for(int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = DataCodec.readString(msg);
                    fileSizes[i] = DataCodec.readInt(msg);
                }
                handler.showFileList(fileNames, fileSizes);
                return;
            }
            case 106: {

                long msg106Long1 = DataCodec.readLong(msg);
                int msg106Int1 = DataCodec.readInt(msg);
                int msg106Int2 = DataCodec.readInt(msg);
                BlogRecord[] msg106BlogRecords = new BlogRecord[DataCodec.readInt(msg)];
                for(int i = 0; i < msg106BlogRecords.length; i++) {
                    msg106BlogRecords[i] = new BlogRecord();
                    msg106BlogRecords[i].title = DataCodec.readString(msg);
                    msg106BlogRecords[i].text = DataCodec.readString(msg);
                    msg106BlogRecords[i].url = DataCodec.readString(msg);
                    msg106BlogRecords[i].size = DataCodec.readInt(msg);
                    msg106BlogRecords[i].count = DataCodec.readInt(msg);
                    msg106BlogRecords[i].flags = DataCodec.readInt(msg);
                    msg106BlogRecords[i].timestamp = DataCodec.readLong(msg);
                    msg106BlogRecords[i].status = DataCodec.readInt(msg);
                    msg106BlogRecords[i].data = DataCodec.readByteArray(msg);
                    msg106BlogRecords[i].type = DataCodec.readInt(msg);
                    msg106BlogRecords[i].mimeType = DataCodec.readString(msg);
                    msg106BlogRecords[i].length = DataCodec.readInt(msg);
                }
                int msg106Int3 = DataCodec.readInt(msg);
                handler.showCards(msg106Int1, msg106Int2, msg106BlogRecords, msg106Long1, msg106Int3);
                return;
            }

            case 149: {
                String id = DataCodec.readString(msg);
                String label = DataCodec.readString(msg);
                handler.showPairLabel(id, label);
                return;
            }
            case 144: {

                long msg144Long1 = DataCodec.readLong(msg);
                long msg144Long2 = DataCodec.readLong(msg);
                handler.setRange(msg144Long1, msg144Long2);
                return;
            }
            case 62: {

                handler.refresh();
                return;
            }

            case 197: {
                TextFilter.badWords = new String[DataCodec.readInt(msg)];
                for(int i = 0; i < TextFilter.badWords.length; i++) {
                    TextFilter.badWords[i] = DataCodec.readString(msg);
                }
                break;
            }

            case 36: {
                boolean loading = DataCodec.readBoolean(msg);
                handler.setLoading(loading);
                return;
            }

            case 161: {

                DataCodec.readLong(msg);
                String msg161Name = DataCodec.readString(msg);
                int msg161Int1 = DataCodec.readInt(msg);
                int msg161Int2 = DataCodec.readInt(msg);
                Record2[] msg161Records = readEntries(msg);
                handler.showMessages2(msg161Name, msg161Int1, msg161Int2, msg161Records);
                return;
            }

            case 183: {
                boolean option = DataCodec.readBoolean(msg);
                handler.setEnabled(option);
                return;
            }

            case 185: {
                int mode = DataCodec.readInt(msg);
                handler.setMode(mode);
                return;
            }

            case 179: {
                String[] headers = new String[DataCodec.readInt(msg)];
                String[][] rows = new String[headers.length][];
                for(int i = 0; i < headers.length; i++) {
                    headers[i] = DataCodec.readString(msg);
                    int cols = DataCodec.readInt(msg);
                    rows[i] = new String[cols];
                    for(int j = 0; j < cols; j++) {
                        rows[i][j] = DataCodec.readString(msg);
                    }
                }
                handler.showTable(rows, headers);
                return;
            }

            case 175: {
                String listId = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                handler.showSubset(listId, -1, total);
                return;
            }

            case 178: {
                String title = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
                int offset = DataCodec.readInt(msg);
                handler.showSubset(title, offset, total);
                return;
            }

            case 152: {
                String title = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
                int offset = DataCodec.readInt(msg);
                Bookmark[] items = new Bookmark[DataCodec.readInt(msg)];
                for(int i = 0; i < items.length; i++) {
                    items[i] = new Bookmark();
                    items[i].size = DataCodec.readLong(msg);
                    items[i].title = DataCodec.readString(msg);
                    DataCodec.readRecord(msg);
                }
                if(items.length > 0) {
                    items[0].path = DataCodec.readString(msg);
                }
                handler.showList2(title, total, offset, items);
                return;
            }

            case 177: {
                String label = DataCodec.readString(msg);
                long val1 = DataCodec.readLong(msg);
                handler.setTimestamp(label, val1);
                return;
            }

            case 189: {
                boolean IsEnable = DataCodec.readBoolean(msg);
                String message = DataCodec.readString(msg);
                handler.setFlag(IsEnable, message);
                return;
            }

            case 176: {
                String Label = DataCodec.readString(msg);
                long val1 = DataCodec.readLong(msg);
                handler.setTimeout(Label, val1);
                return;
            }

            case 187: {
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                FileData[] files = new FileData[DataCodec.readInt(msg)];
                for(int i = 0; i < files.length; i++) {
                    files[i] = new FileData();
                    files[i].size = DataCodec.readLong(msg);
                    files[i].name = DataCodec.readString(msg);
                    files[i].path = DataCodec.readString(msg);
                    files[i].modified = DataCodec.readLong(msg);
                    DataCodec.readLong(msg);
                    files[i].content = DataCodec.readByteArray(msg);
                    DataCodec.readInt(msg);
                    DataCodec.readInt(msg);
                }
                handler.showItems(files, offset, total);
                return;
            }

            case 192: {
                String title = DataCodec.readString(msg);
                int total = DataCodec.readInt(msg);
				int offset = DataCodec.readInt(msg);
                FileData[] files = new FileData[DataCodec.readInt(msg)];
                for(int i = 0; i < files.length; i++) {
                    files[i] = new FileData();
                    files[i].size = DataCodec.readLong(msg);
                    files[i].name = DataCodec.readString(msg);
                    files[i].path = DataCodec.readString(msg);
                    files[i].modified = DataCodec.readLong(msg);
                    DataCodec.readLong(msg);
                    files[i].content = DataCodec.readByteArray(msg);
                }
                handler.showNamedItems(title, files, offset, total);
                return;
            }

            case 194: {
                String name = DataCodec.readString(msg);
                long val1 = DataCodec.readLong(msg);
                String name2 = DataCodec.readString(msg);
                long val2 = DataCodec.readLong(msg);
                long val3 = DataCodec.readLong(msg);
                String screenName = DataCodec.readString(msg);
                handler.showTransfer(name, name2, val1, val2, val3, screenName);
                return;
            }

            case 146: {
                handler.finish();
                return;
            }

            case 131: {
                long val1 = DataCodec.readLong(msg);
                int val2 = DataCodec.readInt(msg);
                int offset = DataCodec.readInt(msg);
                handler.showHistory(val1, val2, offset, readEntries(msg));
                return;
            }

            case 44: {
                Screen blog = readBlogEntry(msg);
                handler.showScreen(blog);
                return;
            }

            case 48: {
                int id = DataCodec.readInt(msg);
                handler.setProgress(id);
                return;
            }

            case 64: {
                String name = DataCodec.readString(msg);
                int id1 = DataCodec.readInt(msg);
                long val2 = DataCodec.readLong(msg);
                int val3 = DataCodec.readInt(msg);
                int val4 = DataCodec.readInt(msg);
                boolean flag5 = DataCodec.readBoolean(msg);
                boolean flag6 = DataCodec.readBoolean(msg);
                String str1 = DataCodec.readString(msg);
                String str2 = DataCodec.readString(msg);
                String str3 = DataCodec.readString(msg);
                int val5 = DataCodec.readInt(msg);
                int val6 = DataCodec.readInt(msg);
                int val7 = DataCodec.readInt(msg);
                handler.showProfile(name, id1, val2, val3, val4, flag5, flag6, str1, str2, str3, val5, val6, val7);
                return;
            }

            case 108: {
                DataCodec.readInt(msg);
                String pink = DataCodec.readString(msg);
                handler.showHint(pink);
                return;
            }

            case 10066: {
                handler.clearScreen();
                return;
            }

            default:
                break;
        }
    }

    public final void open() {
        handler.resetView();
    }

    public final void close() {
        handler.startTimer();
    }

    private static Screen readBlogEntry(Message2 msg) {
        Screen blogEntry = new Screen();

        blogEntry.name = DataCodec.readString(msg);
        blogEntry.phone = DataCodec.readString(msg);
        blogEntry.email = DataCodec.readString(msg);
        blogEntry.birthDate = DataCodec.readRecord(msg);
        blogEntry.genderIdx = DataCodec.readInt(msg);
        blogEntry.city = DataCodec.readString(msg);
        blogEntry.avatar = DataCodec.readByteArray(msg);
        blogEntry.cover = DataCodec.readByteArray(msg);
        blogEntry.work = DataCodec.readInt(msg);
        blogEntry.religion = DataCodec.readInt(msg);
        blogEntry.drinking = DataCodec.readInt(msg);
        blogEntry.education = DataCodec.readInt(msg);
        blogEntry.income = DataCodec.readInt(msg);
        blogEntry.marital = DataCodec.readInt(msg);

        blogEntry.interest = DataCodec.readString(msg);
        blogEntry.lookingFor = DataCodec.readString(msg);
        blogEntry.age = DataCodec.readInt(msg);
        blogEntry.minAge = DataCodec.readInt(msg);
        blogEntry.maxAge = DataCodec.readInt(msg);
        blogEntry.occupation = DataCodec.readString(msg);
        blogEntry.workplace = DataCodec.readString(msg);
        blogEntry.hair = DataCodec.readInt(msg);
        blogEntry.eye = DataCodec.readInt(msg);
        blogEntry.complexion = DataCodec.readInt(msg);
        blogEntry.skin = DataCodec.readInt(msg);
        blogEntry.living = DataCodec.readInt(msg);
        blogEntry.children = DataCodec.readInt(msg);
        blogEntry.pets = DataCodec.readInt(msg);
        blogEntry.bodyType = DataCodec.readInt(msg);
        blogEntry.height = DataCodec.readInt(msg);
        blogEntry.waist = DataCodec.readLong(msg);
        blogEntry.points = DataCodec.readLong(msg);
        blogEntry.statusText = TextFilter.maskProfanity(DataCodec.readString(msg));
        blogEntry.status = DataCodec.readInt(msg);
        blogEntry.credit = DataCodec.readLong(msg);
        blogEntry.heightIdx = DataCodec.readInt(msg);
        blogEntry.weight = DataCodec.readInt(msg);
        blogEntry.starSign = DataCodec.readInt(msg);
        blogEntry.appearance = DataCodec.readInt(msg);
        blogEntry.creditCount = DataCodec.readInt(msg);
        blogEntry.slot = DataCodec.readInt(msg);
        blogEntry.language = DataCodec.readString(msg);
        blogEntry.about = DataCodec.readString(msg);
        blogEntry.hobby = DataCodec.readString(msg);
        blogEntry.pet = DataCodec.readString(msg);

        return blogEntry;
    }

    private static Record2[] readEntries(Message2 msg) {
        Record2[] entries = new Record2[DataCodec.readInt(msg)];
        for(int i = 0; i < entries.length; i++) {
            String email = DataCodec.readString(msg);
            DateTime board = DataCodec.readRecord(msg);
            String name = DataCodec.readString(msg);
            entries[i] = new Record2();
            entries[i].name = name + '(' + board.getCode() + '/' + board.getLevel() + "): " + email;
        }
        for(int i = 0; i < entries.length; i++) {
            entries[i].timestamp = DataCodec.readLong(msg);
        }
        return entries;
    }

    public ProtocolHandler handler;
}
