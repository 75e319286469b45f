/**
 * Builds the start form: a logo, a sign-in section with id, password and visibility choice, a
 * forgot-password link, and a registration section with name, two passwords and two more fields.
 * The constructor refills id, password and visibility from stored records. onEvent checks
 * whichever section raised the event and either focuses the first bad field or queues a command on
 * ChatCanvas.pendingAction. Sign-in passes through a terms screen until the per-name agreement
 * record holds 1, and then submitLogin saves the credentials and fills StatusFlags.
 */
public final class LoginScreen extends FormScreen implements Listener, MenuListener {
    private PhotoPanel form;
    public TextField userNameField;
    public TextField loginPasswordField;
    public TextField newNameField;
    public TextField newPasswordField;
    public TextField confirmPasswordField;
    public TextField inviteCodeField;
    public TextField serverField;
    private OptionPicker statusChoice;
    /**
     * The forgot-password link.
     */
    private ListItemWidget dialogCommand;
    /**
     * The sign-in button.
     */
    private ButtonItem hostField;
    /**
     * The register button.
     */
    private ButtonItem codeField;
    /**
     * Static, so the count survives a new LoginScreen; a held first key resets it and each press
     * of that key raises it.
     */
    private static int retryCount = 0;

    public LoginScreen() {
        this.title = "Login";
        this.leftCommand = new DataCodec(LocalizedStrings.getMenuLabel(), new ShowMenuCommand(this));
        this.form = new PhotoPanel();
        this.form.setSize(SplashScreen.logo.getWidth(), SplashScreen.logo.getHeight());
        this.form.setTileSize(SplashScreen.logo.getWidth(), SplashScreen.logo.getHeight());
        // The logo panel takes the splash logo's size and is centred horizontally, 5 pixels from
        // the top.
        this.form.setPosition((screenWidth >> 1) - (this.form.width >> 1), 5);
        this.form.tag = -1;
        this.form.setTiledImage(SplashScreen.logo);
        this.form.showBorder = false;
        this.addWidget(this.form);
        this.setOptions(new String[]{LocalizedStrings.getSignInPrompt(), LocalizedStrings.getNoAccountPrompt()});
        this.userNameField = ComponentFactory.createTextArea(this, LocalizedStrings.getVihuniIdLabel(), null, 0, 0);
        this.loginPasswordField = ComponentFactory.createTextArea(this, LocalizedStrings.getPasswordLabel(), null, 0, 2);
        this.statusChoice = ComponentFactory.createList(this, LocalizedStrings.getStatusLabel(), new String[]{LocalizedStrings.getShowMyselfLabel(), LocalizedStrings.getHideMyselfLabel()}, 0, 100);
        this.userNameField.setCommand(LocalizedStrings.getLoginLabel(), this);
        this.loginPasswordField.setCommand(LocalizedStrings.getLoginLabel(), this);
        this.statusChoice.setCommand(LocalizedStrings.getLoginLabel(), this);
        // A 10-pixel blank label separates the status choice from the buttons below it.
        TextLabel spacing = new TextLabel(" ", this.leftMargin, this.cursorY, this.contentWidth, 10);
        spacing.tag = 0;
        this.addWidget(spacing);
        this.hostField = ComponentFactory.createButton(this, LocalizedStrings.getLoginLabel(), 0, this, this.leftMargin + 15, this.cursorY, 100);
        this.dialogCommand = ComponentFactory.createLink(this, LocalizedStrings.getForgotPasswordLabel(), 0, this, this.leftMargin + 15, this.cursorY, this.contentWidth);
        this.newNameField = ComponentFactory.createTextArea(this, LocalizedStrings.getRegisterNewIdPrompt(), null, 1, 0);
        this.newPasswordField = ComponentFactory.createTextArea(this, LocalizedStrings.getPasswordLabel(), null, 1, 2);
        this.confirmPasswordField = ComponentFactory.createTextArea(this, LocalizedStrings.getRetypePasswordLabel(), null, 1, 2);
        this.inviteCodeField = ComponentFactory.createTextArea(this, LocalizedStrings.getFullNameLabel(), null, 1, 0);
        this.serverField = ComponentFactory.createTextArea(this, LocalizedStrings.getWhoInvitedPrompt(), null, 1, 0);
        this.codeField = ComponentFactory.createButton(this, LocalizedStrings.getRegisterLabel(), 1, this, this.leftMargin + 15, this.cursorY, 100);
        this.newNameField.setCommand(LocalizedStrings.getRegisterLabel(), this);
        this.newPasswordField.setCommand(LocalizedStrings.getRegisterLabel(), this);
        this.confirmPasswordField.setCommand(LocalizedStrings.getRegisterLabel(), this);
        this.inviteCodeField.setCommand(LocalizedStrings.getRegisterLabel(), this);
        // The sign-in prompt is selected and the id field focused at the start.
        this.selectOption(0);
        this.focusWidget(this.userNameField);

        // The saved id and password are restored as text, and a stored status byte of 2 selects
        // the second choice; a missing record leaves the field empty or the first choice selected.
        byte[] savedId = T50MMidlet.readRecord("ViskyID");
        String savedIdStr = savedId == null ? null : new String(savedId);
        byte[] savedPass = T50MMidlet.readRecord("ViskyPW");
        String savedPassStr = savedPass == null ? null : new String(savedPass);
        byte[] savedStatus = T50MMidlet.readRecord("status");
        byte status = savedStatus == null ? 0 : savedStatus[0];
        if (savedIdStr != null) {
            this.userNameField.setText(savedIdStr);
        }

        if (savedPassStr != null) {
            this.loginPasswordField.setText(savedPassStr);
        }

        this.statusChoice.selectedIndex = status == 2 ? 1 : 0;
    }

    /**
     * When focus is at index 1, the view returns to the top before the usual focus scrolling.
     */
    protected final void scrollToFocus() {
        if (this.focusIndex == 1) {
            this.scrollTarget = 0;
        }

        super.scrollToFocus();
    }

    /**
     * Any of the four sign-in widgets starts a sign-in, any of the five registration widgets
     * starts a registration, and the forgot-password link asks to confirm a reset for the typed
     * id.
     */
    public final void onEvent(Widget w) {
        String name;
        if (!w.equals(this.userNameField) && !w.equals(this.loginPasswordField) && !w.equals(this.statusChoice) && !w.equals(this.hostField)) {
            if (!w.equals(this.newNameField) && !w.equals(this.newPasswordField) && !w.equals(this.confirmPasswordField) && !w.equals(this.inviteCodeField) && !w.equals(this.codeField)) {
                if (w.equals(this.dialogCommand)) {
                    ChatCanvas.instance.showAction(LocalizedStrings.getResetPasswordPrefix() + this.userNameField.getText(), new PasswordCommand(this));
                }
            } else {
                // The new name is trimmed, lower-cased and written back before it is checked, so
                // the field shows the form that is validated.
                this.newNameField.setText(this.newNameField.getText().trim().toLowerCase());
                name = this.newNameField.getText();
                String password1 = this.newPasswordField.getText().trim();
                String password2 = this.confirmPasswordField.getText().trim();
                String inviteCode = this.inviteCodeField.getText().trim();
                // Checks run in order and stop at the first failure: an invalid name clears its
                // field, an empty password focuses it, mismatched passwords clear both, and an
                // empty last field is focused.
                if (!TextFilter.isValidName(name)) {
                    this.newNameField.setText("");
                    this.focusWidget(this.newNameField);
                } else if (password1.equals("")) {
                    this.focusWidget(this.newPasswordField);
                } else if (password2.equals("")) {
                    this.focusWidget(this.confirmPasswordField);
                } else if (!password1.equals(password2)) {
                    this.newPasswordField.setText("");
                    this.confirmPasswordField.setText("");
                    this.focusWidget(this.newPasswordField);
                } else if (!inviteCode.equals("")) {
                    // All checks passed, so the waiting screen is shown and the send is left for
                    // the canvas to run as its pending action.
                    ChatCanvas.showWaiting();
                    SendFormCommand cmd = new SendFormCommand(this);
                    ChatCanvas.instance.pendingAction = cmd;
                } else {
                    this.focusWidget(this.inviteCodeField);
                }
            }
        } else {
            // The name is trimmed and lower-cased, while the password is only trimmed.
            name = this.userNameField.getText().trim().toLowerCase();
            String password = this.loginPasswordField.getText().trim();
            if (name.equals("")) {
                this.focusWidget(this.userNameField);
            } else if (password.equals("")) {
                this.focusWidget(this.loginPasswordField);
            } else {
                this.userNameField.setText(name);
                // Agreement is stored per lower-cased name, so each new id meets the terms; only a
                // first byte of 1 counts as agreed.
                byte[] agreedBytes = T50MMidlet.readRecord("vhnAgree_" + name);
                boolean agreed = agreedBytes != null && agreedBytes[0] == 1;
                if (agreed) {
                    this.submitLogin();
                } else {
                    TermsOfUseScreen termsOfUseScreen = new TermsOfUseScreen();
                    ChatCanvas.instance.addScreen(termsOfUseScreen);
                    ChatCanvas.instance.scrollToLast();
                    // The agree command is attached after the terms screen is shown, and it is
                    // given both this screen and the terms screen.
                    termsOfUseScreen.leftCommand = new DataCodec(LocalizedStrings.getAgreeLabel(), new AgreeTermsAction(this, termsOfUseScreen));
                }
            }
        }

    }

    /**
     * Stores id, password and a status byte (2 for the second choice, 1 for the first), then
     * lower-cases the id and copies the values into StatusFlags, using the id as the token too.
     * Finally it queues SendRequestCommand on the canvas.
     */
    protected final void submitLogin() {
        T50MMidlet.writeRecord("ViskyID", this.userNameField.getText().getBytes());
        T50MMidlet.writeRecord("ViskyPW", this.loginPasswordField.getText().getBytes());
        byte status = (byte)(this.statusChoice.selectedIndex == 1 ? 2 : 1);
        byte[] statusArray = new byte[]{status};
        T50MMidlet.writeRecord("status", statusArray);
        this.userNameField.setText(this.userNameField.getText().toLowerCase());
        StatusFlags.loginStatus = this.statusChoice.selectedIndex == 1 ? 2 : 1;
        StatusFlags.userName = this.userNameField.getText();
        StatusFlags.token = this.userNameField.getText();
        StatusFlags.password = this.loginPasswordField.getText();
        ChatCanvas.instance.showBusy = true;
        ChatCanvas.instance.showMessage(LocalizedStrings.getLoginAsPrompt() + StatusFlags.userName);
        ChatCanvas.instance.pendingAction = new SendRequestCommand(this);
    }

    /**
     * Settings pushes a SettingsScreen and exit stops the canvas; any other label is ignored.
     */
    public final void onCommand(String command) {
        if (command.equals(LocalizedStrings.getSettingsLabel())) {
            ChatCanvas.instance.addScreen(new SettingsScreen());
            ChatCanvas.instance.scrollToLast();
        } else if (command.equals(LocalizedStrings.getExitLabel())) {
            ChatCanvas.instance.stop();
        }

    }

    /**
     * The 41st counted press of the first key disconnects, waits one second on the calling thread,
     * and opens a prefilled address screen whose confirm runs ConnectIpAction. The input is passed
     * on to FormScreen on every call.
     */
    public final boolean handleInput(boolean[] heldKeys, boolean[] pressedKeys, int[] keyRepeat) {
        if (heldKeys[0]) {
            retryCount = 0;
        }

        if (pressedKeys[0]) {
            ++retryCount;
            if (retryCount > 40) {
                retryCount = 0;
                Network.disconnect();

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }

                TextEntryScreen connectScreen = new TextEntryScreen("Select IP", "Type IP to re-connect:");
                connectScreen.inputForm.setText("203.0.113.10:11887");
                connectScreen.inputForm.setInputMode(1);
                connectScreen.setAction(new ConnectIpAction(this, connectScreen));
                ChatCanvas.instance.addScreen(connectScreen);
                ChatCanvas.instance.scrollToLast();
            }
        }

        return super.handleInput(heldKeys, pressedKeys, keyRepeat);
    }
}
