// Обрабатывает нажатие на кнопку внутри меню
public
interface CommandListener2
{
    void onCommand(String text);
}
