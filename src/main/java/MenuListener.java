// Обрабатывает нажатие на кнопку внутри меню
public
interface MenuListener
{
    void onCommand(String text);
}
