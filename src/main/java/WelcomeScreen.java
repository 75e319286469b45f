/**
 * Builds a first-run form with the splash logo, a prompt, three editable text fields prefilled
 * from the constructor arguments, and a continue button. The form registers itself as the listener
 * for the fields and the button, so their events arrive in onEvent. There, an event from a field
 * sends that field's current text with its own numeric code, one request per event. The continue
 * button replaces the first screen with the canvas home screen. Other widgets are ignored.
 */
public final
class WelcomeScreen
extends FormScreen
implements Listener
{
    // Поля с вопросами
    private TextField firstField;
    /**
     * This is filled from the constructor's foreign argument and placed last of the three fields.
     */
    private TextField thirdField;
    /**
     * This is filled from the constructor's local argument and placed between the other two
     * fields.
     */
    private TextField secondField;
    // Кнопка продолжения
    private ButtonItem okButton;
    /**
     * Holds the PhotoPanel that shows the splash logo at the top of the form.
     */
    private PhotoPanel menuList;


    /**
     * The arguments are not in layout order: temp fills the first field, local fills the second,
     * and foreign fills the third.
     */
    public
    WelcomeScreen(String temp,
                  String foreign,
                  String local)
    {
        this.title = "Welcome! ";

        this.menuList = new PhotoPanel();
        // The panel is exactly the logo's size, and the tile size equals the whole logo, so the
        // image is shown as a single tile.
        this.menuList.setSize(SplashScreen.logo.getWidth(), SplashScreen.logo.getHeight());
        this.menuList.setTileSize(SplashScreen.logo.getWidth(), SplashScreen.logo.getHeight());
        // Centers the panel horizontally 5 pixels from the top. For example, a 240-pixel screen
        // and a 100-pixel logo give x = 120 - 50 = 70.
        this.menuList.setPosition((Screen.screenWidth >> 1) -
                                  (this.menuList.width >> 1), 5);
        this.menuList.tag = -1;
        this.menuList.setTiledImage(SplashScreen.logo);
        this.menuList.showBorder = false;
        // It is added before every other widget, so it comes first in the form.
        this.addWidget(this.menuList);

        // Отступ
        ComponentFactory.createEmptySpacer(this, -1);
        // Подсказка
        ComponentFactory.createLabel(this,
                                      LocalizedStrings.getFillInPrompt(),
                                      -1,
                                      this.leftMargin + 15,
                                      this.cursorY,
                                      this.contentWidth - 15);

        // Поле статуса
        this.firstField = ComponentFactory.createEditableTextArea(this,
                                                                  LocalizedStrings.getStatusQuestion(),
                                                                  null,
                                                                  this,
                                                                  -1,
                                                                  0);
        // Задаем ранее введеный текст
        this.firstField.setText(temp);

        // Поле местоположения
        this.secondField = ComponentFactory.createEditableTextArea(this,
                                                                   LocalizedStrings.getLocationQuestion(),
                                                                   LocalizedStrings.getCityNames(),
                                                                   this,
                                                                   -1,
                                                                   0);
        // Задаем ранее введеный текст
        this.secondField.setText(local);
        // Можно редактировать поле
        this.secondField.editable = true;

        // Поле района
        this.thirdField = ComponentFactory.createEditableTextArea(this,
                                                                  LocalizedStrings.getDistrictQuestion(),
                                                                  null,
                                                                  this,
                                                                  -1,
                                                                  0);
        // Задаем ранее введеный текст
        this.thirdField.setText(foreign);

        // Отступ
        ComponentFactory.createEmptySpacer(this, -1);
        // Кнопка продолжения
        this.okButton = ComponentFactory.createButton(this,
                                                      LocalizedStrings.getContinueLabel(),
                                                      -1,
                                                      this,
                                                      this.leftMargin + 15,
                                                      this.cursorY,
                                                      100);

        // Input focus starts on the first question field.
        this.focusWidget(this.firstField);

        // Called once, after every widget has been added and focus has been set.
        this.relayout();
    }


	// Callback, вызываемый при событии
    public final
    void onEvent(Widget widget)
    {
        // Widgets other than the three fields and the button fall through every branch, so they
        // trigger nothing.
        if (widget.equals(this.firstField))
        {
            // Each field has its own fixed code: 33 for the first, 15 for the second and 119 for
            // the third. Editing the second field, for example, sends its text with 15.
            RequestSender.sendProfileText(
            this.firstField.getText(),
            33);
        }
        else if (widget.equals(this.secondField))
        {
            RequestSender.sendProfileText(
            this.secondField.getText(),
            15);

        }
        else if (widget.equals(this.thirdField))
        {
            // This sends the current text every time, even if it is unchanged since the last
            // event.
            RequestSender.sendProfileText(
            this.thirdField.getText(),
            119);
        }
        else if (widget.equals(this.okButton))
        {
            // Отображаем корень списков
            ChatCanvas.instance.setFirstScreen(0, ChatCanvas.instance.homeScreen);
        }
    }
}
