import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Экран просмотра фотографии
public final
class ImagePage
extends FormScreen
implements MenuListener
{
    /**
     * Must be set through setPhoto before scrolling; paint skips drawing while it is null.
     */
    private Image image;

    // Идентификатор просматриваемой фотографии
    long photoId;

    // Ник человека, чье фото просматриваем
    private String   photoTitle;

    // Координаты на экране, куда помещаем изображение
    private int offsetX;
    private int offsetY;

    // Координаты в изображении, куда плыть до достижения цели
    private int targetX;
    private int targetY;

    // Скорость, с которой плывем
    private int stepX;
    private int stepY;

    // Остаток, который пришлось отбросить на предыдущем шаге
    private int subpixelX;
    private int subpixelY;

    // Текущее смещение прокрутки
    private int scrollX;
    private int scrollY;

    // Границы прокрутки изображения
    private int maxScrollX;
    private int maxScrollY;


    public
    ImagePage()
    {
        this.title        = "Foto view";
        this.leftCommand  = new DataCodec(LocalizedStrings.getMenuLabel(),
                                                 new MenuCommand(this));
        this.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(),
                                                 new CloseCommand(this));
    }


	// Записываем переданный объект изображения
    public final
    void setPhoto(Image photo, String name)
    {
        this.photoTitle = name;
        this.image   = photo;

        // Обнулим смещения изображения
        this.targetX = 0;
        this.scrollX = 0;
        // и на экране тоже
        this.targetY = 0;
        this.scrollY = 0;
        // Определяем границы прокрутки изображения
        this.maxScrollX = image.getWidth()   - Screen.screenWidth;
        this.maxScrollY = this.image.getHeight() - Screen.screenHeight;

        // Определяем смещение изображения на экране
        this.offsetX = -this.maxScrollX >> 1;
        this.offsetY = -this.maxScrollY >> 1;

        if (this.offsetX < 0)
            this.offsetX = 0;

        if (this.offsetY < 0)
            this.offsetY = 0;

        // Пустая подпись под изображением
        ScrollingLabel input;
        // The caption sits just below the image, so form content continues after the picture.
        input = ComponentFactory.createLabel(this,
                                             " ",
                                             -1,
                                             this.leftMargin + 15,
                                             this.cursorY + image.getHeight(),
                                             this.contentWidth);
        this.focusWidget(input);
    }


	// Отрисовал кадр
    public final
    void paint(Graphics screen)
    {
        // Есть картинка, которую нужно выводить
        if (image != null)
        {
            // The clip is inset by one pixel so the image never covers the frame drawn afterwards.
            screen.setClip(1,
                           Screen.screenY + 1,
                           Screen.screenWidth - 2,
                           Screen.screenHeight - 2);

            // Shifts the origin by the scroll amount. The call below undoes it so the frame is
            // drawn unscrolled.
            screen.translate(-scrollX, -scrollY);

            // Вывели само изображение
            screen.drawImage(image,
                             0          + offsetX,
                             Screen.screenY + offsetY,
                             0);

            screen.translate(scrollX, scrollY);
        }

        // Рамочка и заголовок
        Screen.drawFrame(screen);
    }


	// Пользователь нажал на какую-то кнопку
    public final
    boolean handleInput(boolean pressed[],
                        boolean released[],
                        int held[])
    {
        // A left press at the left edge, or a right press at the right edge, is swallowed. Key
        // state is cleared and true returned, nothing scrolls, and the form never sees the input.
        if ((pressed[14]  && this.scrollX <= 0) ||
            (pressed[15] && this.scrollX >= this.maxScrollX))
        {
            ChatCanvas.instance.clearKeyPressed();
            ChatCanvas.instance.clearKeyHeld();

            return true;
        }

        // Смещаем цель прокрутки вверх
        if (released[12])
            this.targetY -= 24;

        // Смещаем цель прокрутки вниз
        if (released[13])
            this.targetY += 24;

        // Смещаем цель прокрутки влево
        if (released[14])
            this.targetX -= 24;

        // Смещаем цель прокрутки вправо
        if (released[15])
            this.targetX += 24;

        // Keeps the target inside the scroll range before easing toward it.
        if (this.targetX < 0)
            this.targetX = 0;

        if (this.targetX > this.maxScrollX)
            this.targetX = this.maxScrollX;

        if (this.targetY < 0)
            this.targetY = 0;

        if (this.targetY > this.maxScrollY)
            this.targetY = this.maxScrollY;

        if (this.scrollX != this.targetX || this.scrollY != this.targetY)
        {
            // The step is four times the remaining distance in sixteenths of a pixel, so each call
            // moves about a quarter of the way: distance 48 gives step 192 and a move of 12
            // pixels. The low four bits carry over in subpixel, which stays 0..15 because the
            // shift also floors negatives: distance -3 gives step -12, a move of -1 and remainder
            // 4.
            this.stepX = this.targetX - this.scrollX << 2;
            this.stepY = this.targetY - this.scrollY << 2;

            this.subpixelX += this.stepX;
            this.scrollX += this.subpixelX >> 4;
            this.subpixelX &= 15;

            this.subpixelY += this.stepY;
            this.scrollY += this.subpixelY >> 4;
            this.subpixelY &= 15;

            // Clamps again in case rounding overshoots the range.
            if (this.scrollX > this.maxScrollX)
                this.scrollX = this.maxScrollX;

            if (this.scrollX < 0)
                this.scrollX = 0;

            if (this.scrollY > this.maxScrollY)
                this.scrollY = this.maxScrollY;

            if (this.scrollY < 0)
                this.scrollY = 0;
        }

        // Scrolling is handled first; other input still goes to the form.
        super.handleInput(pressed, released, held);

        return false;
    }


	/**
	 * Does nothing; easing is advanced in handleInput on each input call.
	 */
	public final
    void animateScroll()
    { }


	// Пользователь сделал выбор в просматриваемой фотографии
    public final
    void onCommand(String text)
    {
        if (text.equals(LocalizedStrings.getForwardToFriendLabel()))
        {
            TextInputScreen input;
            // The photo id follows this fixed prefix in the text prefilled for forwarding.
            input = new TextInputScreen("Hunifoto:"+this.photoId);

            ChatCanvas.instance.addScreen(input);
            ChatCanvas.instance.scrollToLast();

        }
        else if (text.equals(LocalizedStrings.getViewOwnerProfileLabel()))
        {
            // Отправляем ник владельца на сервер
            RequestSender.requestProfile(this.photoTitle);
            ChatCanvas.showWaiting();
        }
        else if (text.equals(LocalizedStrings.getViewPhotoCommentsLabel()))
        {
            // Просим сервер прислать нам текст комментариев
            RequestSender.requestPhotoComments(this.photoId, 0);
            ChatCanvas.showWaiting();
        }
        else if (text.equals(LocalizedStrings.getAddFriendsLabel()))
            ChatCanvas.instance.buddyList.showNewBuddyDialog(this.photoTitle);
    }
}
