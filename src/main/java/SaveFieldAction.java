/**
 * Moves a person between values. It reads a lowercased name and a trimmed value and refocuses
 * whichever field is empty. If the value is unchanged, it closes the screen without sending
 * anything. Otherwise it sends the name, old value and new value, updates the local list, closes
 * the screen and reports success.
 */
final
class SaveFieldAction
implements Action
{
    private BuddyListScreen buddyList;

    // Текстовое поле с именем человека
    private final TextField nameField;

    // Где задается значение
    private final TextField valueField;

    // Экран, который нужно показать
    private final FormScreen screen;

    // Что менять
    private final String originalValue;


    SaveFieldAction(
    BuddyListScreen buddyList,
                    TextField name,
                    TextField value,
                    FormScreen screen,
                    String oldValue)
    {
        this.buddyList = buddyList;

        this.nameField = name;
        this.valueField = value;
        this.screen = screen;
        this.originalValue = oldValue;
    }


    public final
    void execute()
    {
        String who;
        // The name is trimmed and lowercased, so "  Bob " is sent and moved as "bob".
        who = this.nameField.getText().trim().toLowerCase();

        String value;
        value = this.valueField.getText().trim();

        // The value is checked before the name, so when both are empty the focus goes to the value
        // field.
        if (value.equals(""))
        {
            this.screen.focusWidget(this.valueField);
            return;
        }

        if (who.equals(""))
        {
            this.screen.focusWidget(this.nameField);
            return;
        }

        // Значение не изменилось
        if (value.equals(this.originalValue))
        {
            // The comparison is made after trimming and is case-sensitive, so "Work " against
            // "Work" sends nothing, while "work" against "Work" does.
            ChatCanvas.instance.closeScreen(this.screen);
            return;
        }

        // Отсылаем имя, старое и новое значение на сервер
        Packet message;
        // The packet holds the name, then the old value, then the new value.
        message = new Packet(74, 2);
        DataCodec.writeString(who, message);
        DataCodec.writeString(this.originalValue, message);
        DataCodec.writeString(value, message);
        Network.send(message);

        // Обновляем локальный список
        this.buddyList.list.moveItem(who, this.originalValue, value);

        ChatCanvas.instance.closeScreen(this.screen);
        ChatCanvas.instance.showMessage(LocalizedStrings.getSuccessMessage());
    }
}
