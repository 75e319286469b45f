/**
 * Renames a group. It reads the trimmed new name from the entry screen and rejects empty or
 * already existing names. Otherwise it sends the old key and the new name, renames the local item,
 * closes the entry screen and reports success.
 */
final
class SaveEntryAction
implements Action
{
    private BuddyListScreen buddyList;

    // Экран, где вводится имя
    private final TextEntryScreen input;

    // Ключ, под которым сохранена группа сейчас
    private final String key;


    SaveEntryAction(BuddyListScreen buddyList,
                    TextEntryScreen textBox,
                    String oldKey)
    {
        this.buddyList = buddyList;
        this.input = textBox;
        this.key   = oldKey;
    }


    public final
    void execute()
    {
        // Прячем клавиатуру
        ChatCanvas.instance.clearKeyPressed();

        String text;
        text = this.input.inputForm.getText().trim();

        // Input that is blank or only whitespace is trimmed to empty and silently ignored, and the
        // entry screen stays open.
        if (text.equals(""))
            return;

        // A name that already exists as a header is rejected before anything is sent, so neither
        // the server nor the local list changes.
        if (this.buddyList.list.hasHeader(text))
        {
            ChatCanvas.instance.showMessage(LocalizedStrings.getGroupExistsMessage());
            return;
        }

        // Отсылаем старое и новое имя на сервер
        Packet message;
        // The old key is written first and the new name second.
        message = new Packet(75, 2);
        DataCodec.writeString(this.key, message);
        DataCodec.writeString(text, message);
        Network.send(message);

        // Переименовываем в локальном списке
        this.buddyList.list.renameItem(this.key, text);

        // The screen closes only on the path that sent the rename.
        ChatCanvas.instance.closeScreen(this.input);
        ChatCanvas.instance.showMessage(LocalizedStrings.getSuccessMessage());
    }
}
