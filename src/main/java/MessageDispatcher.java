public final class MessageDispatcher extends MessageReceiver {

    protected final void dispatch(Message2 msg, int commandId) {
        switch(commandId) {
            case 129: {
                String groupName = Command2.readString(msg);
                int total = Command2.readInt(msg);
				int offset = Command2.readInt(msg);
                Record2[] messages = readEntries(msg);
                handler.showMessages(groupName, total, offset, messages);
                return;
            }

			case 127: {
                String groupName = Command2.readString(msg);
                int total = Command2.readInt(msg);
                int offset = Command2.readInt(msg);
                Record[] messages = new Record[Command2.readInt(msg)];
                for(int i = 0; i < messages.length; i++) {
                    messages[i] = new Record();
                    messages[i].timestamp = Command2.readLong(msg);
                    messages[i].sender = Command2.readString(msg);
                    messages[i].payload = Command2.readByteArray(msg);
                    messages[i].type = Command2.readInt(msg);
                }
                handler.showGroupMembers(groupName, total, offset, messages);
                return;
            }

            case 115: {
                String label = Command2.readString(msg);
                String value = Command2.readString(msg);
                handler.showEntry(label, value);
                return;
            }

            case 37: {
                boolean flag = Command2.readBoolean(msg);
                handler.setConnected(flag);
                return;
            }

            case 67: {
                String contactName = Command2.readString(msg);
                Screen blog = readBlogEntry(msg);
                handler.openChat(contactName, blog);
                return;
            }

            case 141: {
                String unused = Command2.readString(msg);
                String label = Command2.readString(msg);
                String value = Command2.readString(msg);
                long timestamp = Command2.readLong(msg);
                handler.showTimed(label, value, timestamp);
                return;
            }

            case 10010: {
                long num1 = Command2.readLong(msg);
                long num2 = Command2.readLong(msg);
                int num3 = Command2.readInt(msg);
                handler.updateTimes(num1, num2, num3);
                return;
            }
            case 138: {

                handler.lock();
                return;
            }

            case 139: {
                String label = Command2.readString(msg);
                long timestamp = Command2.readLong(msg);
                handler.showLong(label, timestamp);
                return;
            }

            case 169: {
                String label = Command2.readString(msg);
                handler.showMarker(label);
                return;
            }

            case 196: {
                boolean enabled = Command2.readBoolean(msg);
                String Label1 = Command2.readString(msg);
                String Label2 = Command2.readString(msg);
                handler.showToggle(Label1, Label2, enabled);
                return;
            }

            case 162: {
                long type = Command2.readLong(msg);
                String name = Command2.readString(msg);
                int idx = Command2.readInt(msg);
                String val = Command2.readString(msg);
                String val2 = Command2.readString(msg);
                Command2.readRecord(msg);
                byte[] data = Command2.readByteArray(msg);
                String val3 = Command2.readString(msg);
                handler.storeRecord(type, name, val, val2, idx, data, val3);
                return;
            }
            case 202: {

                byte[] audioData = Command2.readByteArray(msg);
                handler.playSound(audioData);
                return;
            }
            case -6: {

                String[] fileNames = new String[Command2.readInt(msg)];
                int[] fileSizes = new int[fileNames.length];
                for(int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = Command2.readString(msg);
                    fileSizes[i] = Command2.readInt(msg);
                }
                handler.showFileList(fileNames, fileSizes);
                return;
            }
            case 106: {

                long msg106Long1 = Command2.readLong(msg);
                int msg106Int1 = Command2.readInt(msg);
                int msg106Int2 = Command2.readInt(msg);
                BlogRecord[] msg106BlogRecords = new BlogRecord[Command2.readInt(msg)];
                for(int i = 0; i < msg106BlogRecords.length; i++) {
                    msg106BlogRecords[i] = new BlogRecord();
                    msg106BlogRecords[i].title = Command2.readString(msg);
                    msg106BlogRecords[i].text = Command2.readString(msg);
                    msg106BlogRecords[i].url = Command2.readString(msg);
                    msg106BlogRecords[i].size = Command2.readInt(msg);
                    msg106BlogRecords[i].count = Command2.readInt(msg);
                    msg106BlogRecords[i].flags = Command2.readInt(msg);
                    msg106BlogRecords[i].timestamp = Command2.readLong(msg);
                    msg106BlogRecords[i].status = Command2.readInt(msg);
                    msg106BlogRecords[i].data = Command2.readByteArray(msg);
                    msg106BlogRecords[i].type = Command2.readInt(msg);
                    msg106BlogRecords[i].mimeType = Command2.readString(msg);
                    msg106BlogRecords[i].length = Command2.readInt(msg);
                }
                int msg106Int3 = Command2.readInt(msg);
                handler.showCards(msg106Int1, msg106Int2, msg106BlogRecords, msg106Long1, msg106Int3);
                return;
            }

            case 149: {
                String id = Command2.readString(msg);
                String label = Command2.readString(msg);
                handler.showPairLabel(id, label);
                return;
            }
            case 144: {

                long msg144Long1 = Command2.readLong(msg);
                long msg144Long2 = Command2.readLong(msg);
                handler.setRange(msg144Long1, msg144Long2);
                return;
            }
            case 62: {

                handler.refresh();
                return;
            }

            case 197: {
                TextFilter.badWords = new String[Command2.readInt(msg)];
                for(int i = 0; i < TextFilter.badWords.length; i++) {
                    TextFilter.badWords[i] = Command2.readString(msg);
                }
                break;
            }

            case 36: {
                boolean loading = Command2.readBoolean(msg);
                handler.setLoading(loading);
                return;
            }

            case 161: {

                Command2.readLong(msg);
                String msg161Name = Command2.readString(msg);
                int msg161Int1 = Command2.readInt(msg);
                int msg161Int2 = Command2.readInt(msg);
                Record2[] msg161Records = readEntries(msg);
                handler.showMessages2(msg161Name, msg161Int1, msg161Int2, msg161Records);
                return;
            }

            case 183: {
                boolean option = Command2.readBoolean(msg);
                handler.setOption(option);
                return;
            }

            case 185: {
                int mode = Command2.readInt(msg);
                handler.setMode(mode);
                return;
            }

            case 179: {
                String[] headers = new String[Command2.readInt(msg)];
                String[][] rows = new String[headers.length][];
                for(int i = 0; i < headers.length; i++) {
                    headers[i] = Command2.readString(msg);
                    int cols = Command2.readInt(msg);
                    rows[i] = new String[cols];
                    for(int j = 0; j < cols; j++) {
                        rows[i][j] = Command2.readString(msg);
                    }
                }
                handler.showTable(rows, headers);
                return;
            }

            case 175: {
                String listId = Command2.readString(msg);
                int total = Command2.readInt(msg);
				int offset = Command2.readInt(msg);
                handler.showSubset(listId, -1, total);
                return;
            }

            case 178: {
                String title = Command2.readString(msg);
                int total = Command2.readInt(msg);
                int offset = Command2.readInt(msg);
                handler.showSubset(title, offset, total);
                return;
            }

            case 152: {
                String title = Command2.readString(msg);
                int total = Command2.readInt(msg);
                int offset = Command2.readInt(msg);
                Bookmark[] items = new Bookmark[Command2.readInt(msg)];
                for(int i = 0; i < items.length; i++) {
                    items[i] = new Bookmark();
                    items[i].size = Command2.readLong(msg);
                    items[i].title = Command2.readString(msg);
                    Command2.readRecord(msg);
                }
                if(items.length > 0) {
                    items[0].path = Command2.readString(msg);
                }
                handler.showList2(title, total, offset, items);
                return;
            }

            case 177: {
                String label = Command2.readString(msg);
                long val1 = Command2.readLong(msg);
                handler.setTimestamp(label, val1);
                return;
            }

            case 189: {
                boolean IsEnable = Command2.readBoolean(msg);
                String message = Command2.readString(msg);
                handler.setFlag(IsEnable, message);
                return;
            }

            case 176: {
                String Label = Command2.readString(msg);
                long val1 = Command2.readLong(msg);
                handler.setTimeout(Label, val1);
                return;
            }

            case 187: {
                int total = Command2.readInt(msg);
				int offset = Command2.readInt(msg);
                FileData[] files = new FileData[Command2.readInt(msg)];
                for(int i = 0; i < files.length; i++) {
                    files[i] = new FileData();
                    files[i].size = Command2.readLong(msg);
                    files[i].name = Command2.readString(msg);
                    files[i].path = Command2.readString(msg);
                    files[i].modified = Command2.readLong(msg);
                    Command2.readLong(msg);
                    files[i].content = Command2.readByteArray(msg);
                    Command2.readInt(msg);
                    Command2.readInt(msg);
                }
                handler.showItems(files, offset, total);
                return;
            }

            case 192: {
                String title = Command2.readString(msg);
                int total = Command2.readInt(msg);
				int offset = Command2.readInt(msg);
                FileData[] files = new FileData[Command2.readInt(msg)];
                for(int i = 0; i < files.length; i++) {
                    files[i] = new FileData();
                    files[i].size = Command2.readLong(msg);
                    files[i].name = Command2.readString(msg);
                    files[i].path = Command2.readString(msg);
                    files[i].modified = Command2.readLong(msg);
                    Command2.readLong(msg);
                    files[i].content = Command2.readByteArray(msg);
                }
                handler.showNamedItems(title, files, offset, total);
                return;
            }

            case 194: {
                String name = Command2.readString(msg);
                long val1 = Command2.readLong(msg);
                String name2 = Command2.readString(msg);
                long val2 = Command2.readLong(msg);
                long val3 = Command2.readLong(msg);
                String screenName = Command2.readString(msg);
                handler.showTransfer(name, name2, val1, val2, val3, screenName);
                return;
            }

            case 146: {
                handler.finish();
                return;
            }

            case 131: {
                long val1 = Command2.readLong(msg);
                int val2 = Command2.readInt(msg);
                int offset = Command2.readInt(msg);
                handler.showHistory(val1, val2, offset, readEntries(msg));
                return;
            }

            case 44: {
                Screen blog = readBlogEntry(msg);
                handler.showScreen(blog);
                return;
            }

            case 48: {
                int id = Command2.readInt(msg);
                handler.setProgress(id);
                return;
            }

            case 64: {
                String name = Command2.readString(msg);
                int id1 = Command2.readInt(msg);
                long val2 = Command2.readLong(msg);
                int val3 = Command2.readInt(msg);
                int val4 = Command2.readInt(msg);
                boolean flag5 = Command2.readBoolean(msg);
                boolean flag6 = Command2.readBoolean(msg);
                String str1 = Command2.readString(msg);
                String str2 = Command2.readString(msg);
                String str3 = Command2.readString(msg);
                int val5 = Command2.readInt(msg);
                int val6 = Command2.readInt(msg);
                int val7 = Command2.readInt(msg);
                handler.showProfile(name, id1, val2, val3, val4, flag5, flag6, str1, str2, str3, val5, val6, val7);
                return;
            }

            case 108: {
                Command2.readInt(msg);
                String pink = Command2.readString(msg);
                handler.showHint(pink);
                return;
            }

            case 10066: {
                handler.handleNotice();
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
        handler.handleClose();
    }

    private static Screen readBlogEntry(Message2 msg) {
        Screen blogEntry = new Screen();

        blogEntry.title = Command2.readString(msg);
        blogEntry.author = Command2.readString(msg);
        blogEntry.summary = Command2.readString(msg);
        blogEntry.board = Command2.readRecord(msg);
        blogEntry.kind = Command2.readInt(msg);
        blogEntry.label = Command2.readString(msg);
        blogEntry.icon = Command2.readByteArray(msg);
        blogEntry.thumb = Command2.readByteArray(msg);
        blogEntry.width = Command2.readInt(msg);
        blogEntry.height = Command2.readInt(msg);
        blogEntry.colorA = Command2.readInt(msg);
        blogEntry.colorB = Command2.readInt(msg);
        blogEntry.colorC = Command2.readInt(msg);
        blogEntry.colorD = Command2.readInt(msg);

        blogEntry.linkUrl = Command2.readString(msg);
        blogEntry.linkText = Command2.readString(msg);
        blogEntry.sortOrder = Command2.readInt(msg);
        blogEntry.sortKey = Command2.readInt(msg);
        blogEntry.rank = Command2.readInt(msg);
        blogEntry.note = Command2.readString(msg);
        blogEntry.extra = Command2.readString(msg);
        blogEntry.votes = Command2.readInt(msg);
        blogEntry.replies = Command2.readInt(msg);
        blogEntry.views = Command2.readInt(msg);
        blogEntry.likes = Command2.readInt(msg);
        blogEntry.shares = Command2.readInt(msg);
        blogEntry.score = Command2.readInt(msg);
        blogEntry.weight = Command2.readInt(msg);
        blogEntry.priority = Command2.readInt(msg);
        blogEntry.ranking = Command2.readInt(msg);
        blogEntry.createdAt = Command2.readLong(msg);
        blogEntry.updatedAt = Command2.readLong(msg);
        blogEntry.safeText = TextFilter.maskProfanity(Command2.readString(msg));
        blogEntry.pageCount = Command2.readInt(msg);
        blogEntry.expiresAt = Command2.readLong(msg);
        blogEntry.flagA = Command2.readInt(msg);
        blogEntry.flagD = Command2.readInt(msg);
        blogEntry.flagC = Command2.readInt(msg);
        blogEntry.flagB = Command2.readInt(msg);
        blogEntry.flagE = Command2.readInt(msg);
        blogEntry.flagF = Command2.readInt(msg);
        blogEntry.footerA = Command2.readString(msg);
        blogEntry.footerB = Command2.readString(msg);
        blogEntry.footerC = Command2.readString(msg);
        blogEntry.footerD = Command2.readString(msg);

        return blogEntry;
    }

    private static Record2[] readEntries(Message2 msg) {
        Record2[] entries = new Record2[Command2.readInt(msg)];
        for(int i = 0; i < entries.length; i++) {
            String email = Command2.readString(msg);
            BoardSettings board = Command2.readRecord(msg);
            String name = Command2.readString(msg);
            entries[i] = new Record2();
            entries[i].name = name + '(' + board.getCode() + '/' + board.getLevel() + "): " + email;
        }
        for(int i = 0; i < entries.length; i++) {
            entries[i].timestamp = Command2.readLong(msg);
        }
        return entries;
    }

    public ProtocolHandler handler;
}
