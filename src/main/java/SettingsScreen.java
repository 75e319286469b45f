/**
 * 组建设置屏幕。
 *
 */
public final class SettingsScreen extends FormScreen implements Listener
{
    /**
     * Theme index 0, 1 and 2 match the Blue, Green and Pink order given in the constructor.
     */
    OptionPicker themePicker;
    OptionPicker languagePicker;
    /**
     * Typing speed options are "1" to "7", so a stored index of 0 shows "1".
     */
    OptionPicker typingSpeedPicker;
    /**
     * Vibrate options are yes then no, so index 0 selects yes.
     */
    OptionPicker vibratePicker;

    private ListItemWidget changePasswordLink;

    /**
     * Builds the four pickers and a change-password link and attaches change handlers to the
     * theme, typing speed and vibrate pickers. It then loads each saved selection from T50MMidlet.
     * The language picker gets no change handler here.
     */
    public SettingsScreen()
    {
        super();
        title = "Setting";
        themePicker = ComponentFactory.createList(this,
                LocalizedStrings.getThemeLabel(), new String[]{"Blue", "Green", "Pink"}, -1, 100);
        languagePicker = ComponentFactory.createList(this,
                LocalizedStrings.getLanguageLabel(), new String[]{
                    "English",
                    "Tieng Viet khong dau",
                    "Tiếng Việt có dấu"
                }, -1, 100);
        typingSpeedPicker = ComponentFactory.createList(this,
                LocalizedStrings.getTypingSpeedLabel(), new String[]{"1", "2", "3", "4", "5", "6", "7"}, -1, 100);
        vibratePicker = ComponentFactory.createList(this,
                LocalizedStrings.getVibrateLabel(), new String[]{
                    LocalizedStrings.getYesLabel(),
                    LocalizedStrings.getNoLabel()
                }, -1, 100);
        changePasswordLink = ComponentFactory.createLink(this,
                LocalizedStrings.getChangePasswordLabel(), -1, this, leftMargin + 15, cursorY, contentWidth - 15);

        themePicker.changeHandler = new ApplyColorAction(this);
        typingSpeedPicker.changeHandler = new SaveCaretAction(this);
        vibratePicker.selectedIndex = T50MMidlet.readVersionByte();
        vibratePicker.changeHandler = new SaveVibrateAction(this);
        themePicker.selectedIndex = T50MMidlet.readColor();
        languagePicker.selectedIndex = T50MMidlet.readLang();
        typingSpeedPicker.selectedIndex = T50MMidlet.readCaret();
        rightCommand = new DataCodec(LocalizedStrings.getOkLabel(), new SaveColorAction(this));

        focusWidget(themePicker);
        relayout();
    }

    public final void onEvent(Widget widget)
    {
        // Builds a fresh change-password form with old, new and retype fields; OK runs
        // ConfirmSendCommand with all three fields and Close runs ChangePasswordCloseAction.
        if (widget.equals(changePasswordLink))
        {
            FormScreen changePasswordScreen = new FormScreen();
            changePasswordScreen.title = "Change password";
            TextField oldPasswordTextField = ComponentFactory.createTextArea(changePasswordScreen, LocalizedStrings.getOldPasswordLabel(), null, -1, 2);
            TextField newPasswordTextField = ComponentFactory.createTextArea(changePasswordScreen, LocalizedStrings.getNewPasswordLabel(), null, -1, 2);
            TextField retypePasswordTextField = ComponentFactory.createTextArea(changePasswordScreen, LocalizedStrings.getRetypePasswordLabel(), null, -1, 2);
            changePasswordScreen.leftCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new ChangePasswordCloseAction(this, changePasswordScreen));
            changePasswordScreen.rightCommand = new DataCodec(LocalizedStrings.getOkLabel(), new ConfirmSendCommand(this, oldPasswordTextField, changePasswordScreen, newPasswordTextField, retypePasswordTextField));
            changePasswordScreen.focusWidget(oldPasswordTextField);
            changePasswordScreen.relayout();
            // Settings is closed before the new form is added, then the canvas scrolls to its last
            // screen.
            ChatCanvas.instance.closeScreen(this);
            ChatCanvas.instance.addScreen(changePasswordScreen);
            ChatCanvas.instance.scrollToLast();
        }
    }
}
