/*
 * Builds the signed-in user's own profile screen: a status line, an avatar, summary labels, and
 * option sections of editable fields and choice lists for personal details, the partner sought,
 * money and prices, and a guestbook of comments. Each edited widget arrives in onEvent, which
 * sends that one value to the server under its own numeric key. It then sends a completion flag
 * once every checked field is non-empty, and writes the whole form to the "profilecache" record.
 * fillProfile loads server data into the form, and loadProfile restores it from the cache; both
 * then call refreshStatus to recolour the summary labels. showComments and showItemPage rebuild
 * the guestbook page and the item thumbnail grid, and insert paging links only when there is a
 * further page.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as the listener for its own widgets, through onEvent, and for the charge menus and option
 * 5, through onCommand.
 */
public final class OwnProfileScreen extends FormScreen implements Listener, MenuListener {

    /**
     * Filled once by the static block from /g0.png and /g1.png; an entry whose image fails to load
     * stays null.
     */
    public static Image[] statusIcons = new Image[2];
    /**
     * Five level icons loaded from /mn0.png to /mn4.png. fillProfile clamps the level to 4 before
     * indexing, so a higher level still finds an icon.
     */
    public static Image[] menuIcons = new Image[5];
    private TextField nameField;
    private TextField phoneField;
    private TextField emailField;
    private TextField birthDateField;
    private TextField profilePriceField;
    private TextField albumPriceField;
    private TextField commentInput;
    private TextField aboutYourselfField;
    private TextField heightField;
    private TextField weightField;
    private SelectList interestPicker;
    private SelectList hobbyPicker;
    private SelectList workChoice;
    private SelectList housingChoice;
    private SelectList religionChoice;
    private SelectList genderChoice;
    private SelectList maritalChoice;
    private SelectList vehicleChoice;
    private SelectList incomeChoice;
    private TextField minAgeField;
    private TextField maxAgeField;
    private TextField interestField;
    private TextField lookingForField;
    private TextField aboutField;
    private TextField hobbyField;
    private TextField petField;
    private TextField languageField;
    private TextField partnerInterestField;
    private TextField partnerLookingForField;
    private SelectList partnerGenderChoice;
    private SelectList partnerMaritalChoice;
    private SelectList partnerInterestChoice;
    private SelectList partnerHobbyChoice;
    private SelectList partnerWorkChoice;
    private SelectList partnerReligionChoice;
    private SelectList partnerHousingChoice;
    private SelectList partnerVehicleChoice;
    private SelectList partnerIncomeChoice;
    private SelectList partnerClassChoice;
    private SelectList didYouChoice;
    private EditableLabel statusBar;
    public PhotoPanel avatarImage;
    private ScrollingLabel idLabel;
    private ScrollingLabel ageLabel;
    /**
     * Five guestbook lines, in display order. Index 0 is the newest comment, and "-" marks an
     * empty line.
     */
    public ScrollingLabel[] commentLabels;
    private ScrollingLabel addressLabel;
    private ScrollingLabel levelLabel;
    public ScrollingLabel pointsLabel;
    private ButtonItem changeAvatarButton;
    private ButtonItem shopButton;
    private ButtonItem chargeButton;
    private StarRow vipStars;
    /**
     * Level number from the last profile, persisted by saveProfile; refreshStatus picks the label
     * colour from it.
     */
    private int levelIndex;
    int slot;
    /**
     * Guestbook page now shown; the next and previous links request currentPage + 1 and
     * currentPage - 1.
     */
    private int currentPage;
    private ListItemWidget nextCommentsLink;
    private ListItemWidget prevCommentsLink;
    /**
     * Each of the two charge menus ends with an entry that opens the other menu, so the six
     * amounts are shown three at a time.
     */
    private Vector lowPriceOptions = new Vector();
    private Vector highPriceOptions = new Vector();
    /**
     * Comments of the current guestbook page as passed to showComments.
     * DeleteGuestbookCommentCommand receives the position of an entry in this array.
     */
    CommentEntry[] comments;
    private ListItemWidget nextPageLink;
    private ListItemWidget prevPageLink;
    /**
     * Zero-based item page now shown; the next link appears only while pageIndex < pageCount - 1.
     */
    private int pageIndex;
    private int pageCount;
    /**
     * Thumbnails built by the last showItemPage call, in the order of the entries passed in.
     */
    private PhotoPanel[] itemThumbs;
    long selectedItemId;

    static {
        // An IOException is printed and the loop goes on, so one missing image does not stop the
        // rest from loading.
        for (int i = 0; i < 2; i++) {
            try {
                statusIcons[i] = Image.createImage(new StringBuffer().append("/g").append(i).append(".png").toString());
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
        // Builds the names /mn0.png to /mn4.png, one for each level icon slot.
        for (int i = 0; i < 5; i++) {
            try {
                menuIcons[i] = Image.createImage(new StringBuffer().append("/mn").append(i).append(".png").toString());
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
    }

    /**
     * Creates every widget once, in display order, because the factory methods place each new
     * widget at the running cursorY. Moving a creation call therefore moves that widget on the
     * screen.
     */
    public OwnProfileScreen() {
        title = "My Profile";
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new OwnProfileCloseAction(this));
        // Each list holds three amounts plus a localized toggle entry. onCommand matches the
        // amounts by their exact text, so any edit here must also be made there.
        lowPriceOptions.addElement("2000 vnd");
        lowPriceOptions.addElement("3000 vnd");
        lowPriceOptions.addElement("4000 vnd");
        lowPriceOptions.addElement(LocalizedStrings.getMoreItemsLabel());
        highPriceOptions.addElement("5000 vnd");
        highPriceOptions.addElement("10000 vnd");
        highPriceOptions.addElement("15000 vnd");
        highPriceOptions.addElement(LocalizedStrings.getLessItemsLabel());
        // The status line spans the screen width less 5 pixels on each side. onEvent sends its
        // text under key 33 whenever it is edited.
        statusBar = new EditableLabel("(blast)", 5, 5, Screen.screenWidth - 10, 30, this);
        statusBar.tag = -1;
        addWidget(statusBar);
        avatarImage = new PhotoPanel();
        // The avatar is 48 pixels square, or 32 on screens 128 pixels wide or less. The labels
        // beside it start at size + 8; with size 48 on a 176-pixel screen they start at x = 56 and
        // are 115 wide, which leaves a 5-pixel right margin.
        int size = 48;
        if (Screen.screenWidth <= 128) {
            size = 32;
        }
        avatarImage.setSize(size, size);
        avatarImage.setPosition(5, 38);
        avatarImage.setTileSize(size, size);
        avatarImage.tag = -1;
        avatarImage.setTiledImage(ChatCanvas.avatarImages[5]);
        addWidget(avatarImage);
        idLabel = ComponentFactory.createLabel(this, new StringBuffer().append("ID: ").append(StatusFlags.userName).append(LocalizedStrings.getUnknownNameSuffix()).toString(), -1, size + 8, 38, Screen.screenWidth - (size + 13));
        addressLabel = ComponentFactory.createLabel(this, LocalizedStrings.getUnknownAddressMessage(), -1, size + 8, cursorY, Screen.screenWidth - (size + 13));
        ageLabel = ComponentFactory.createLabel(this, LocalizedStrings.getUnknownAgeMessage(), -1, size + 8, cursorY, Screen.screenWidth - (size + 13));
        levelLabel = ComponentFactory.createLabel(this, "", -1, size + 8, cursorY, Screen.screenWidth - (size + 13));
        vipStars = ComponentFactory.createSeparator(this, size + 8, cursorY, Screen.screenWidth - (size + 13));
        // The change button is placed below the avatar at y = size + 40; its event opens
        // AvatarSelectScreen.
        changeAvatarButton = ComponentFactory.createButton(this, LocalizedStrings.getChangeLabel(), -1, this, leftMargin, size + 40, size);
        setOptions(new String[]{LocalizedStrings.getCurriculumVitaeLabel(), LocalizedStrings.getPersonalInfoLabel(), LocalizedStrings.getWriteCommentLabel(), LocalizedStrings.getLookingForLabel(), LocalizedStrings.getFundLabel(), LocalizedStrings.getPhotoAlbumLabel(), LocalizedStrings.getFriendCommentLabel()});
        // Option 5 is the only option given this screen as its listener, so choosing it reaches
        // onCommand.
        options[5].listener = this;
        nameField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getFullNameLabel(), null, this, 0, 0);
        phoneField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getPhoneNumberLabel(), new String[]{"091", "090", "098"}, this, 0, 1);
        emailField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getEmailLabel(), null, this, 0, 0);
        birthDateField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getBirthdayLabel(), null, this, 0, 3);
        genderChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getGenderLabel(), LocalizedStrings.getGenderOptions(), this, 0, 1);
        aboutYourselfField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAboutYourselfLabel(), null, this, 1, 0);
        interestPicker = ComponentFactory.createSelectList(this, LocalizedStrings.getInterestLabel(), LocalizedStrings.getInterestOptions(), this, 1, 2);
        hobbyPicker = ComponentFactory.createSelectList(this, LocalizedStrings.getHobbyLabel(), LocalizedStrings.getHobbyOptions(), this, 1, 2);
        workChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getWorkLabel(), LocalizedStrings.getOccupationOptions(), this, 1, 1);
        religionChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getReligionLabel(), LocalizedStrings.getReligionOptions(), this, 1, 1);
        housingChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getLivingLabel(), LocalizedStrings.getHousingOptions(), this, 1, 1);
        vehicleChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getTravelByLabel(), LocalizedStrings.getVehicleOptions(), this, 1, 1);
        incomeChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getIncomeLabel(), LocalizedStrings.getIncomeOptions(), this, 1, 1);
        maritalChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getMaritalStatusLabel(), LocalizedStrings.getMaritalStatusOptions(), this, 1, 1);
        weightField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getWeightLabel(), new String[]{"40", "45", "50", "55", "60", "65", "70", "75"}, this, 1, 1);
        heightField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getHeightLabel(), new String[]{"1m40", "1m45", "1m50", "1m55", "1m60", "1m65", "1m70", "1m75", "1m80"}, this, 1, 0);
        didYouChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getDidYouPrompt(), new String[]{LocalizedStrings.getFirstDidYouOption(), LocalizedStrings.getSecondDidYouOption(), LocalizedStrings.getSecretLabel()}, this, 1, 1);
        interestField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getInterestLabel(), LocalizedStrings.getInterestOptions(), this, 2, 0);
        lookingForField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getLookingForLabel(), LocalizedStrings.getSeekingOptions(), this, 2, 0);
        aboutField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAboutYourselfLabel(), null, this, 2, 0);
        hobbyField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getHobbyLabel(), null, this, 2, 0);
        petField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getPetLabel(), null, this, 2, 0);
        languageField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getLanguageLabel(), null, this, 2, 0);
        // Each partner list receives its options through withAnyOption. onEvent sends the list
        // position minus 1, and fillProfile sets the received value plus 1.
        partnerGenderChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getGenderLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getGenderOptions()), this, 3, 1);
        minAgeField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeFromLabel(), null, this, 3, 1);
        maxAgeField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeToLabel(), null, this, 3, 1);
        partnerInterestField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getInterestLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getInterestOptions()), this, 3, 0);
        partnerLookingForField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getLookingForLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getSeekingOptions()), this, 3, 0);
        partnerInterestChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getInterestLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getInterestOptions()), this, 3, 1);
        partnerHobbyChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getHobbyLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getHobbyOptions()), this, 3, 1);
        partnerVehicleChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getTravelByLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getVehicleOptions()), this, 3, 1);
        partnerIncomeChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getIncomeLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getIncomeOptions()), this, 3, 1);
        partnerHousingChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getLivingLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getHousingOptions()), this, 3, 1);
        partnerReligionChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getReligionLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getReligionOptions()), this, 3, 1);
        partnerClassChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getClassLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getWealthLevels()), this, 3, 1);
        partnerMaritalChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getMaritalStatusLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getMaritalStatusOptions()), this, 3, 1);
        partnerWorkChoice = ComponentFactory.createSelectList(this, LocalizedStrings.getWorkLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getOccupationOptions()), this, 3, 1);
        pointsLabel = ComponentFactory.createLabel(this, LocalizedStrings.getMyMoneyLabel(), 4, leftMargin + 20, cursorY, contentWidth - 20);
        chargeButton = ComponentFactory.createButton(this, LocalizedStrings.getChargeLabel(), 4, this, leftMargin + 20, cursorY, 80);
        shopButton = ComponentFactory.createButton(this, LocalizedStrings.getShopLabel(), 4, this, leftMargin + 20, cursorY, 80);
        profilePriceField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getProfileViewPriceLabel(), null, this, 4, 1);
        albumPriceField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAlbumViewPriceLabel(), null, this, 4, 1);
        ComponentFactory.createSpacer(this, 5);
        commentInput = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getMoreLabel(), null, this, 6, 0);
        // Five guestbook lines, each starting as "-". saveProfile writes all five, and loadProfile
        // reads them back but does not restore them.
        commentLabels = new ScrollingLabel[5];
        for (int i = 0; i < 5; i++) {
            commentLabels[i] = ComponentFactory.createLabel(this, "-", 6, leftMargin + 20, cursorY, contentWidth);
        }
        // Starts with focus on the status line and with no option section selected.
        focusWidget(statusBar);
        selectOption(-1);
    }

    /**
     * When focus is in group 4, the scroll target is reset to 0 before the base class adjusts
     * scrolling for the focused widget.
     */
    protected final void scrollToFocus() {
        if (focusGroup == 4) {
            this.scrollTarget = 0;
        }
        super.scrollToFocus();
    }

    /**
     * After the base paint, draws a small triangle at fixed coordinates in content space. It is
     * filled with the selected colour while focus group 0 is active and with white otherwise.
     */
    public final void paint(Graphics g) {
        super.paint(g);
        int scrollY = scrollOffset;
        g.setClip(0, Screen.screenY, Screen.screenWidth, Screen.screenHeight);
        g.setColor(focusGroup == 0 ? Theme.getSelectedColor() : 0x00ffffff);
        // Shifts by the screen origin and then back by the scroll offset, so the triangle scrolls
        // with the content.
        g.translate(0, Screen.screenY);
        g.translate(0, -scrollY);
        g.fillTriangle(20, 35, 30, 35, 20, 45);
        g.setColor(focusGroup == 0 ? Theme.getFocusColor() : Theme.getTextColor());
        g.drawLine(20, 35, 20, 45);
        g.drawLine(30, 35, 20, 45);
        // Undoes both translations in reverse order, so anything painted afterwards uses the
        // original origin.
        g.translate(0, scrollY);
        g.translate(0, -Screen.screenY);
    }

    /**
     * Compares the widget against each field in turn and sends only that field's value. It then
     * runs the completeness check and saves the cache. Every branch reaches those two steps,
     * except the short-comment return.
     */
    public final void onEvent(Widget widget) {
        if (widget.equals(statusBar)) {
            RequestSender.sendProfileText(statusBar.getText(), 33);
        } else if (widget.equals(changeAvatarButton)) {
            ChatCanvas.instance.addScreen(new AvatarSelectScreen());
            ChatCanvas.instance.scrollToLast();
        } else if (widget.equals(aboutYourselfField)) {
            RequestSender.sendProfileText(aboutYourselfField.getText(), 5);
        } else if (widget.equals(birthDateField)) {
            // Any parse error, a missing part such as in "12/5", or a failed isDate check falls to
            // the catch block and shows the invalid-data message. For example, "31/4/1990" fails
            // because April has 30 days.
            try {
                // Input is day/month/year
                String[] parts = T50MMidlet.splitString(birthDateField.getText(), "/");
                int day = Integer.parseInt(parts[0].trim());
                int month = Integer.parseInt(parts[1].trim());
                int year = Integer.parseInt(parts[2].trim());
                if (!isDate(day, month, year)) {
                    throw new IllegalArgumentException();
                }
                // The time fields are all zero, so the packet carries year, month and day followed
                // by four zero values.
                DateTime date = new DateTime(year, month, day, 0, 0, 0, 0);
                Packet message = new Packet(3, 1);
                DataCodec.writeInt(date.getYear(), message);
                DataCodec.writeInt(date.getMonth(), message);
                DataCodec.writeInt(date.getDay(), message);
                DataCodec.writeInt(date.getHour(), message);
                DataCodec.writeInt(date.getMinute(), message);
                DataCodec.writeInt(date.getSecond(), message);
                DataCodec.writeInt(date.getMillis(), message);
                Network.send(message);
            } catch (Exception e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(emailField)) {
            RequestSender.sendProfileText(emailField.getText(), 2);
        } else if (widget.equals(nameField)) {
            // The ID label shows the typed name, or falls back to "ID: " plus the user name and
            // suffix when the name is cleared. The name is sent in both cases.
            if (nameField.getText().equals("")) {
                idLabel.setText(new StringBuffer().append("ID: ").append(StatusFlags.userName).append(LocalizedStrings.getUnknownNameSuffix()).toString());
            } else {
                idLabel.setText(nameField.getText());
            }
            RequestSender.sendProfileText(nameField.getText(), 0);
        } else if (widget.equals(heightField)) {
            try {
                // Input looks like "1m70": metres and centimetres
                String[] parts = T50MMidlet.splitString(heightField.getText(), "m");
                // Splitting "1m70" on "m" gives "1" and "70", which are sent as 1 * 100 + 70 =
                // 170. Text without an "m" leaves a single part, and the resulting exception shows
                // the invalid-data message.
                RequestSender.sendProfileInt(Integer.parseInt(parts[0].trim()) * 100 + Integer.parseInt(parts[1].trim()), 45);
            } catch (Exception e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(phoneField)) {
            RequestSender.sendProfileText(phoneField.getText(), 1);
        } else if (widget.equals(profilePriceField)) {
            try {
                // Price text is trimmed before parsing, so surrounding spaces are accepted. The
                // age and weight fields below are parsed without trimming.
                RequestSender.sendProfileInt(Integer.parseInt(profilePriceField.getText().trim()), 30);
            } catch (NumberFormatException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(albumPriceField)) {
            try {
                RequestSender.sendProfileInt(Integer.parseInt(albumPriceField.getText().trim()), 31);
            } catch (NumberFormatException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(minAgeField)) {
            try {
                RequestSender.sendProfileInt(Integer.parseInt(minAgeField.getText()), 18);
            } catch (NumberFormatException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(maxAgeField)) {
            try {
                RequestSender.sendProfileInt(Integer.parseInt(maxAgeField.getText()), 19);
            } catch (NumberFormatException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(weightField)) {
            try {
                RequestSender.sendProfileInt(Integer.parseInt(weightField.getText()), 46);
            } catch (NumberFormatException e) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getInvalidDataMessage());
            }
        } else if (widget.equals(lookingForField)) {
            String text = lookingForField.getText();
            if (text.equals(LocalizedStrings.getAnyLabel())) {
                // The localized "any" entry is sent as the text "-1" rather than as its label.
                text = "-1";
            }
            RequestSender.sendProfileText(text, 15);
        } else if (widget.equals(interestField)) {
            RequestSender.sendProfileText(interestField.getText(), 14);
        } else if (widget.equals(aboutField)) {
            RequestSender.sendProfileText(aboutField.getText(), 119);
        } else if (widget.equals(hobbyField)) {
            RequestSender.sendProfileText(hobbyField.getText(), 120);
        } else if (widget.equals(petField)) {
            RequestSender.sendProfileText(petField.getText(), 121);
        } else if (widget.equals(languageField)) {
            RequestSender.sendProfileText(languageField.getText(), 16);
        } else if (widget.equals(genderChoice)) {
            RequestSender.sendProfileInt(genderChoice.getIndex(), 4);
        } else if (widget.equals(interestPicker)) {
            // Interests and hobbies are multi-select, so the checked set is sent as bytes instead
            // of a single index.
            RequestSender.sendProfileBytes(interestPicker.getCheckedBytes(), 6);
        } else if (widget.equals(vehicleChoice)) {
            RequestSender.sendProfileInt(vehicleChoice.getIndex(), 11);
        } else if (widget.equals(maritalChoice)) {
            RequestSender.sendProfileInt(maritalChoice.getIndex(), 13);
        } else if (widget.equals(hobbyPicker)) {
            RequestSender.sendProfileBytes(hobbyPicker.getCheckedBytes(), 7);
        } else if (widget.equals(workChoice)) {
            RequestSender.sendProfileInt(workChoice.getIndex(), 8);
        } else if (widget.equals(housingChoice)) {
            RequestSender.sendProfileInt(housingChoice.getIndex(), 10);
        } else if (widget.equals(religionChoice)) {
            RequestSender.sendProfileInt(religionChoice.getIndex(), 9);
        } else if (widget.equals(incomeChoice)) {
            RequestSender.sendProfileInt(incomeChoice.getIndex(), 12);
        } else if (widget.equals(didYouChoice)) {
            RequestSender.sendProfileInt(didYouChoice.getIndex(), 47);
        } else if (widget.equals(partnerInterestField)) {
            RequestSender.sendProfileText(partnerInterestField.getText(), 20);
        } else if (widget.equals(partnerLookingForField)) {
            RequestSender.sendProfileText(partnerLookingForField.getText(), 21);
        } else if (widget.equals(partnerGenderChoice)) {
            // List position 0 is sent as -1 and position 3 as 2; the other partner lists below use
            // the same minus-one mapping.
            RequestSender.sendProfileInt(partnerGenderChoice.getIndex() - 1, 17);
        } else if (widget.equals(partnerInterestChoice)) {
            RequestSender.sendProfileInt(partnerInterestChoice.getIndex() - 1, 22);
        } else if (widget.equals(partnerVehicleChoice)) {
            RequestSender.sendProfileInt(partnerVehicleChoice.getIndex() - 1, 24);
        } else if (widget.equals(partnerMaritalChoice)) {
            RequestSender.sendProfileInt(partnerMaritalChoice.getIndex() - 1, 29);
        } else if (widget.equals(partnerHobbyChoice)) {
            RequestSender.sendProfileInt(partnerHobbyChoice.getIndex() - 1, 23);
        } else if (widget.equals(partnerWorkChoice)) {
            RequestSender.sendProfileInt(partnerWorkChoice.getIndex() - 1, 61);
        } else if (widget.equals(partnerHousingChoice)) {
            RequestSender.sendProfileInt(partnerHousingChoice.getIndex() - 1, 26);
        } else if (widget.equals(partnerClassChoice)) {
            RequestSender.sendProfileInt(partnerClassChoice.getIndex() - 1, 28);
        } else if (widget.equals(partnerReligionChoice)) {
            RequestSender.sendProfileInt(partnerReligionChoice.getIndex() - 1, 27);
        } else if (widget.equals(partnerIncomeChoice)) {
            RequestSender.sendProfileInt(partnerIncomeChoice.getIndex() - 1, 25);
        } else if (widget.equals(commentInput)) {
            String text;
            // Text shorter than 2 characters after trimming returns at once, so neither the
            // completeness check nor the cache save runs.
            if ((text = commentInput.getText().trim()).length() < 2) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getCommentTooShortMessage());
                return;
            }
            // The input is cleared only after the length check has passed, so rejected text stays
            // in the field for correction.
            commentInput.setText("");
            RequestSender.sendComment(StatusFlags.userName, text);
            // Shift the visible messages down to make room for the new one
            for (int i = 4; i > 0; i--) {
                // The copy runs from the bottom up (3 into 4, 2 into 3, and so on), so each line
                // is read before it is overwritten. Running top-down would copy the same text into
                // every line.
                commentLabels[i].setText(commentLabels[i - 1].getText());
            }
            commentLabels[0].setText(new StringBuffer().append(String.valueOf(StatusFlags.userName)).append(": ").append(text).toString());
            // Starts GuestbookReloadTask on a separate thread, after the comment has been sent and
            // shown locally.
            new Thread(new GuestbookReloadTask(this)).start();
        } else if (widget.equals(nextCommentsLink)) {
            ChatCanvas.showWaiting();
            // Shows the waiting indicator and requests the adjacent guestbook page. The reply is
            // expected through showComments, which replaces these links.
            RequestSender.requestGuestbook(StatusFlags.userName, currentPage + 1);
        } else if (widget.equals(prevCommentsLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestGuestbook(StatusFlags.userName, currentPage - 1);
        } else if (widget.equals(chargeButton)) {
            // Opens the first three amounts. Picking one, or the toggle entry, comes back through
            // onCommand.
            ChatCanvas.instance.showMenu(lowPriceOptions, 2, this);
        } else if (widget.equals(shopButton)) {
            ChatCanvas.showWaiting();
            RequestSender.requestShop(0);
        } else if (widget.equals(prevPageLink)) {
            ChatCanvas.showWaiting();
            // Item pages are requested by the index last passed to showItemPage; the links exist
            // only when that neighbouring page does.
            RequestSender.requestProfileItems(StatusFlags.userName, pageIndex - 1);
        } else if (widget.equals(nextPageLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestProfileItems(StatusFlags.userName, pageIndex + 1);
        } else if (widget instanceof SelectableItem) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(StatusFlags.userName, 0);
        }
        // Report whether every profile field has been filled in
        boolean complete = true;
        // The else-if chain stops at the first empty field or empty list. birthDateField,
        // statusBar, the two price fields and commentInput are not part of this check.
        if (nameField.getText().equals("")) {
            complete = false;
        } else if (phoneField.getText().equals("")) {
            complete = false;
        } else if (emailField.getText().equals("")) {
            complete = false;
        } else if (aboutYourselfField.getText().equals("")) {
            complete = false;
        } else if (heightField.getText().equals("")) {
            complete = false;
        } else if (weightField.getText().equals("")) {
            complete = false;
        } else if (interestPicker.isEmpty()) {
            complete = false;
        } else if (hobbyPicker.isEmpty()) {
            complete = false;
        } else if (workChoice.isEmpty()) {
            complete = false;
        } else if (housingChoice.isEmpty()) {
            complete = false;
        } else if (religionChoice.isEmpty()) {
            complete = false;
        } else if (genderChoice.isEmpty()) {
            complete = false;
        } else if (maritalChoice.isEmpty()) {
            complete = false;
        } else if (vehicleChoice.isEmpty()) {
            complete = false;
        } else if (incomeChoice.isEmpty()) {
            complete = false;
        } else if (minAgeField.getText().equals("")) {
            complete = false;
        } else if (maxAgeField.getText().equals("")) {
            complete = false;
        } else if (interestField.getText().equals("")) {
            complete = false;
        } else if (lookingForField.getText().equals("")) {
            complete = false;
        } else if (aboutField.getText().equals("")) {
            complete = false;
        } else if (hobbyField.getText().equals("")) {
            complete = false;
        } else if (petField.getText().equals("")) {
            complete = false;
        } else if (languageField.getText().equals("")) {
            complete = false;
        } else if (partnerInterestField.getText().equals("")) {
            complete = false;
        } else if (partnerLookingForField.getText().equals("")) {
            complete = false;
        } else if (partnerGenderChoice.isEmpty()) {
            complete = false;
        } else if (partnerMaritalChoice.isEmpty()) {
            complete = false;
        } else if (partnerInterestChoice.isEmpty()) {
            complete = false;
        } else if (partnerHobbyChoice.isEmpty()) {
            complete = false;
        } else if (partnerWorkChoice.isEmpty()) {
            complete = false;
        } else if (partnerReligionChoice.isEmpty()) {
            complete = false;
        } else if (partnerHousingChoice.isEmpty()) {
            complete = false;
        } else if (partnerVehicleChoice.isEmpty()) {
            complete = false;
        } else if (partnerIncomeChoice.isEmpty()) {
            complete = false;
        } else if (partnerClassChoice.isEmpty()) {
            complete = false;
        } else if (didYouChoice.isEmpty()) {
            complete = false;
        }
        // The flag packet is sent only when the form is complete; an incomplete form sends nothing
        // here.
        if (complete) {
            Packet message = new Packet(122, 1);
            DataCodec.writeBoolean(complete, message);
            Network.send(message);
        }
        // The whole form is written to the cache after every event, whether or not the server
        // value changed.
        saveProfile();
    }

    // A birthday that is a real past date (day/month/year)
    private static boolean isDate(int day, int month, int year) {
        // February gets 29 days when the year is divisible by 4 and either not by 100 or by 400.
        // So 2000 gets 29 days and 1900 gets 28.
        int[] days = {31, year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Accepts years from 1900 to the current calendar year, month 1 to 12, and day 1 to that
        // month's length. The month is checked before days[month - 1] is read, so a month of 0 or
        // 13 never indexes the array.
        return year >= 1900 && month >= 1 && month <= 12 && day >= 1 && day <= days[month - 1] && year <= today.get(java.util.Calendar.YEAR);
    }

    /**
     * The two toggle entries swap which charge menu is shown and return at once.
     */
    public final void onCommand(String cmd) {
        if (cmd.equals(LocalizedStrings.getMoreItemsLabel())) {
            ChatCanvas.instance.showMenu(highPriceOptions, 2, this);
            return;
        }
        if (cmd.equals(LocalizedStrings.getLessItemsLabel())) {
            ChatCanvas.instance.showMenu(lowPriceOptions, 2, this);
            return;
        }
        // Each of the six amounts maps to a fixed string passed as the second argument to sendSms.
        // Any other command leaves the string empty, and no SMS is sent.
        String paymentSms = "";
        if (cmd.equals("2000 vnd")) {
            paymentSms = "8200";
        } else if (cmd.equals("3000 vnd")) {
            paymentSms = "8300";
        } else if (cmd.equals("4000 vnd")) {
            paymentSms = "8400";
        } else if (cmd.equals("5000 vnd")) {
            paymentSms = "8500";
        } else if (cmd.equals("10000 vnd")) {
            paymentSms = "8600";
        } else if (cmd.equals("15000 vnd")) {
            paymentSms = "8700";
        } else if (cmd.equals(LocalizedStrings.getSellFriendsLabel())) {
            TextEntryScreen priceScreen;
            (priceScreen = new TextEntryScreen("Sell Item", LocalizedStrings.getTypePricePrompt())).inputForm.setMaxLength(9);
            priceScreen.inputForm.setMaxLines(1);
            TextField buyerField = ComponentFactory.createTextArea(priceScreen, LocalizedStrings.getSellToLabel(), null, -1, 0);
            ChatCanvas.instance.addScreen(priceScreen);
            ChatCanvas.instance.scrollToLast();
            // The action is attached after the screen has been added. SubmitAmountCommand receives
            // this screen, the price screen and the buyer field.
            priceScreen.setAction(new SubmitAmountCommand(this, priceScreen, buyerField));
        } else if (cmd.equals(LocalizedStrings.getSellBackLabel())) {
            ChatCanvas.instance.showMessage("Chua co chuc nang nay");
        }
        // The SMS text is "vhn nap " followed by the user name, so the amount is carried only by
        // the second argument.
        if (!paymentSms.equals("")) {
            ChatCanvas.instance.sendSms(new StringBuffer().append("vhn nap ").append(StatusFlags.userName).toString(), paymentSms, null, null);
        }
    }

    /**
     * Copies a server profile into every widget and into levelIndex and slot, then recolours the
     * labels. Some fields are copied only when their value is present: a birth year above 1, or a
     * non-negative age, weight or height.
     */
    public final void fillProfile(MemberProfile source) {
        idLabel.setText(source.name);
        if (source.ageYears > 0) {
            ageLabel.setText(new StringBuffer().append(String.valueOf(LocalizedStrings.getAgeLabel())).append(source.ageYears).toString());
        } else {
            ageLabel.setText(LocalizedStrings.getUnknownAgeMessage());
        }
        // Picks the level name from the user levels when gender index is 1 and from the wealth
        // levels otherwise. refreshStatus may replace this text when VIP stars are set.
        String text = source.genderIdx == 1 ? LocalizedStrings.getUserLevels()[source.level] : LocalizedStrings.getWealthLevels()[source.level];
        levelLabel.setText(text);
        int index;
        // The level is clamped to 4 only for the icon lookup; a level of 7 still shows the icon at
        // index 4.
        if ((index = source.level) > 4) {
            index = 4;
        }
        levelLabel.icon = menuIcons[index];
        nameField.setText(source.name);
        phoneField.setText(source.phone);
        emailField.setText(source.email);
        // A year of 1 or less counts as no birth date, so the field keeps its previous text.
        if (source.birthDate.getYear() > 1) {
            birthDateField.setText(new StringBuffer().append(String.valueOf(source.birthDate.getDay())).append("/").append(source.birthDate.getMonth()).append("/").append(source.birthDate.getYear()).toString());
        }
        genderChoice.setIndex(source.genderIdx);
        aboutYourselfField.setText(source.aboutYourself);
        workChoice.setIndex(source.work);
        religionChoice.setIndex(source.religion);
        housingChoice.setIndex(source.housing);
        vehicleChoice.setIndex(source.vehicle);
        interestPicker.setChecked(source.interests);
        hobbyPicker.setChecked(source.hobbies);
        incomeChoice.setIndex(source.income);
        maritalChoice.setIndex(source.marital);
        interestField.setText(source.interest);
        lookingForField.setText(source.lookingFor);
        aboutField.setText(source.about);
        hobbyField.setText(source.hobby);
        petField.setText(source.pet);
        languageField.setText(source.language);
        // Server values count from -1, so adding 1 gives the list position; -1 selects position 0.
        partnerGenderChoice.setIndex(source.partnerGender + 1);
        if (source.minAge >= 0) {
            minAgeField.setText(new StringBuffer().append(String.valueOf(source.minAge)).toString());
        }
        if (source.maxAge >= 0) {
            maxAgeField.setText(new StringBuffer().append(String.valueOf(source.maxAge)).toString());
        }
        partnerInterestField.setText(source.partnerInterestText);
        partnerLookingForField.setText(source.partnerLookingFor);
        partnerInterestChoice.setIndex(source.partnerInterest + 1);
        partnerHobbyChoice.setIndex(source.partnerHobby + 1);
        partnerVehicleChoice.setIndex(source.partnerVehicle + 1);
        partnerIncomeChoice.setIndex(source.partnerIncome + 1);
        partnerHousingChoice.setIndex(source.partnerHousing + 1);
        partnerReligionChoice.setIndex(source.partnerReligion + 1);
        partnerClassChoice.setIndex(source.partnerClass + 1);
        partnerMaritalChoice.setIndex(source.partnerMarital + 1);
        pointsLabel.setText(new StringBuffer().append(String.valueOf(LocalizedStrings.getMyMoneyLabel())).append(source.points).append(LocalizedStrings.getCoinLabel()).toString());
        profilePriceField.setText(new StringBuffer().append(String.valueOf(source.profilePrice)).toString());
        albumPriceField.setText(new StringBuffer().append(String.valueOf(source.albumPrice)).toString());
        statusBar.setText(source.statusText);
        if (source.weight >= 0) {
            weightField.setText(new StringBuffer().append(String.valueOf(source.weight)).toString());
        }
        if (source.heightCm >= 0) {
            // Rebuilds the "1m70" form used by onEvent, padding the centimetres to two digits. For
            // example, 165 gives "1m65" and 105 gives "1m05".
            heightField.setText(new StringBuffer().append(source.heightCm / 100).append(source.heightCm % 100 < 10 ? "m0" : "m").append(source.heightCm % 100).toString());
        }
        didYouChoice.setIndex(source.didYouAnswer);
        partnerWorkChoice.setIndex(source.partnerWork + 1);
        vipStars.count = source.vipCount;
        levelIndex = source.level;
        this.slot = source.slot;
        refreshStatus();
        // While the profile is not marked complete, opens option section 0 with focus on the name
        // field, so that filling it in starts there.
        if (!StatusFlags.profileComplete) {
            selectOption(0);
            focusWidget(nameField);
        }
    }

    /**
     * VIP stars override the level text and icon. A count from 1 to 5 shows level name index 4,
     * chosen by gender as in fillProfile; a count of exactly 6 shows wealth level 5. Any non-zero
     * count uses icon 4.
     */
    private void refreshStatus() {
        if (vipStars.count > 0) {
            if (vipStars.count <= 5) {
                String value = genderChoice.getIndex() != 1 ? LocalizedStrings.getWealthLevels()[4] : LocalizedStrings.getUserLevels()[4];
                levelLabel.setText(value);
            } else if (vipStars.count == 6) {
                levelLabel.setText(LocalizedStrings.getWealthLevels()[5]);
            }
            levelLabel.icon = menuIcons[4];
        }
        int color;
        // Starts from a fixed colour for each level from 0 to 3, with one shared colour for any
        // other level. Any VIP count then overrides it, and a count of 6 overrides again with its
        // own colour.
        if (levelIndex == 0) {
            color = 0;
        } else if (levelIndex == 1) {
            color = 786680;
        } else if (levelIndex == 2) {
            color = 39190;
        } else if (levelIndex == 3) {
            color = 11403391;
        } else {
            color = 14024704;
        }
        if (vipStars.count > 0) {
            color = 14024704;
        }
        if (vipStars.count == 6) {
            color = 14024865;
        }
        addressLabel.color = color;
        ageLabel.color = color;
        levelLabel.color = color;
        idLabel.color = color;
    }

    /**
     * Writes the form to the "profilecache" record in a fixed order. loadProfile reads the same
     * order back, so a field added, removed or moved here must change there in the same place.
     */
    public final void saveProfile() {
        Packet message = new Packet();
        DataCodec.writeString(idLabel.getText(), message);
        DataCodec.writeString(ageLabel.getText(), message);
        DataCodec.writeString(levelLabel.getText(), message);
        DataCodec.writeString(nameField.getText(), message);
        DataCodec.writeString(phoneField.getText(), message);
        DataCodec.writeString(emailField.getText(), message);
        DataCodec.writeString(birthDateField.getText(), message);
        DataCodec.writeInt(genderChoice.getIndex(), message);
        DataCodec.writeString(aboutYourselfField.getText(), message);
        byte[] interestData;
        // Byte arrays are written with their full length, which lets loadProfile read them without
        // a separate count.
        DataCodec.writeByteArray(interestData = interestPicker.getCheckedBytes(), 0, interestData.length, message);
        byte[] hobbyData;
        DataCodec.writeByteArray(hobbyData = hobbyPicker.getCheckedBytes(), 0, hobbyData.length, message);
        DataCodec.writeInt(religionChoice.getIndex(), message);
        DataCodec.writeInt(housingChoice.getIndex(), message);
        DataCodec.writeInt(vehicleChoice.getIndex(), message);
        DataCodec.writeInt(incomeChoice.getIndex(), message);
        DataCodec.writeInt(maritalChoice.getIndex(), message);
        DataCodec.writeString(interestField.getText(), message);
        DataCodec.writeString(lookingForField.getText(), message);
        DataCodec.writeString(aboutField.getText(), message);
        DataCodec.writeString(hobbyField.getText(), message);
        DataCodec.writeString(petField.getText(), message);
        DataCodec.writeString(languageField.getText(), message);
        DataCodec.writeInt(partnerGenderChoice.getIndex(), message);
        DataCodec.writeString(minAgeField.getText(), message);
        DataCodec.writeString(maxAgeField.getText(), message);
        DataCodec.writeString(partnerInterestField.getText(), message);
        DataCodec.writeString(partnerLookingForField.getText(), message);
        DataCodec.writeInt(partnerInterestChoice.getIndex(), message);
        DataCodec.writeInt(partnerHobbyChoice.getIndex(), message);
        DataCodec.writeInt(partnerVehicleChoice.getIndex(), message);
        DataCodec.writeInt(partnerIncomeChoice.getIndex(), message);
        DataCodec.writeInt(partnerHousingChoice.getIndex(), message);
        DataCodec.writeInt(partnerReligionChoice.getIndex(), message);
        DataCodec.writeInt(partnerClassChoice.getIndex(), message);
        DataCodec.writeInt(partnerMaritalChoice.getIndex(), message);
        DataCodec.writeString(pointsLabel.getText(), message);
        DataCodec.writeString(profilePriceField.getText(), message);
        DataCodec.writeString(albumPriceField.getText(), message);
        // All five guestbook lines are written, although loadProfile only reads past them.
        for (int i = 0; i < 5; i++) {
            DataCodec.writeString(commentLabels[i].getText(), message);
        }
        DataCodec.writeString(statusBar.getText(), message);
        DataCodec.writeString(weightField.getText(), message);
        DataCodec.writeString(heightField.getText(), message);
        DataCodec.writeInt(didYouChoice.getIndex(), message);
        DataCodec.writeInt(vipStars.count, message);
        DataCodec.writeInt(levelIndex, message);
        DataCodec.writeInt(slot, message);
        DataCodec.writeInt(workChoice.getIndex(), message);
        DataCodec.writeInt(partnerWorkChoice.getIndex(), message);
        // The whole packet buffer is stored as one record and overwrites the previous cache.
        T50MMidlet.writeRecord("profilecache", message.getBuffer().getBuffer());
    }

    /**
     * Restores the form from "profilecache" in the order saveProfile writes it. Does nothing when
     * there is no record.
     */
    public final void loadProfile() {
        Packet message = new Packet();
        byte[] data;
        if ((data = T50MMidlet.readRecord("profilecache")) == null) {
            return;
        }
        message.setBuffer(new ByteBuffer(data));
        try {
            idLabel.setText(DataCodec.readString(message));
            ageLabel.setText(DataCodec.readString(message));
            levelLabel.setText(DataCodec.readString(message));
            nameField.setText(DataCodec.readString(message));
            phoneField.setText(DataCodec.readString(message));
            emailField.setText(DataCodec.readString(message));
            birthDateField.setText(DataCodec.readString(message));
            genderChoice.setIndex(DataCodec.readInt(message));
            aboutYourselfField.setText(DataCodec.readString(message));
            byte[] interestData = DataCodec.readByteArray(message);
            interestPicker.setChecked(interestData);
            byte[] hobbyData = DataCodec.readByteArray(message);
            hobbyPicker.setChecked(hobbyData);
            religionChoice.setIndex(DataCodec.readInt(message));
            housingChoice.setIndex(DataCodec.readInt(message));
            vehicleChoice.setIndex(DataCodec.readInt(message));
            incomeChoice.setIndex(DataCodec.readInt(message));
            maritalChoice.setIndex(DataCodec.readInt(message));
            interestField.setText(DataCodec.readString(message));
            lookingForField.setText(DataCodec.readString(message));
            aboutField.setText(DataCodec.readString(message));
            hobbyField.setText(DataCodec.readString(message));
            petField.setText(DataCodec.readString(message));
            languageField.setText(DataCodec.readString(message));
            partnerGenderChoice.setIndex(DataCodec.readInt(message));
            minAgeField.setText(DataCodec.readString(message));
            maxAgeField.setText(DataCodec.readString(message));
            partnerInterestField.setText(DataCodec.readString(message));
            partnerLookingForField.setText(DataCodec.readString(message));
            partnerInterestChoice.setIndex(DataCodec.readInt(message));
            partnerHobbyChoice.setIndex(DataCodec.readInt(message));
            partnerVehicleChoice.setIndex(DataCodec.readInt(message));
            partnerIncomeChoice.setIndex(DataCodec.readInt(message));
            partnerHousingChoice.setIndex(DataCodec.readInt(message));
            partnerReligionChoice.setIndex(DataCodec.readInt(message));
            partnerClassChoice.setIndex(DataCodec.readInt(message));
            partnerMaritalChoice.setIndex(DataCodec.readInt(message));
            this.pointsLabel.setText(DataCodec.readString(message));
            profilePriceField.setText(DataCodec.readString(message));
            albumPriceField.setText(DataCodec.readString(message));
            // Cached messages are skipped
            for (int i = 0; i < 5; i++) {
                DataCodec.readString(message);
            }
            statusBar.setText(DataCodec.readString(message));
            weightField.setText(DataCodec.readString(message));
            heightField.setText(DataCodec.readString(message));
            didYouChoice.setIndex(DataCodec.readInt(message));
            vipStars.count = DataCodec.readInt(message);
            levelIndex = DataCodec.readInt(message);
            slot = DataCodec.readInt(message);
            // Recolours the labels as soon as the VIP count and level are known. The work values
            // read afterwards are not used by refreshStatus.
            refreshStatus();
            workChoice.setIndex(DataCodec.readInt(message));
            partnerWorkChoice.setIndex(DataCodec.readInt(message));
        } catch (Exception e) {
            // A damaged cache is ignored
        }
    }

    /**
     * Clears all five lines to "-" and replaces the paging links, then fills one line per comment
     * up to five. For example, with totalPages 3 the first page gets only a next link, page 1 gets
     * both links, and page 2 gets only a previous link.
     */
    public final void showComments(int totalPages, int currentPage, CommentEntry[] comments) {
        this.comments = comments;
        for (int i = 0; i < 5; i++) {
            commentLabels[i].setText("-");
        }
        this.currentPage = currentPage;
        // Old links are removed first so that repeated calls do not pile up links at the bottom of
        // the screen.
        if (nextCommentsLink != null) {
            removeWidget(nextCommentsLink);
        }
        if (prevCommentsLink != null) {
            removeWidget(prevCommentsLink);
        }
        if (currentPage < totalPages - 1) {
            nextCommentsLink = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), 6, this, leftMargin + 10, cursorY, contentWidth);
        }
        if (currentPage > 0) {
            prevCommentsLink = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), 6, this, leftMargin + 10, cursorY, contentWidth);
        }
        // Each filled line gets a delete command bound to its index, so the command refers to the
        // matching entry of comments.
        for (int i = 0; i < comments.length && i < 5; i++) {
            int index = i;
            commentLabels[i].setText(comments[i].name);
            commentLabels[i].fireCommand = new DataCodec(LocalizedStrings.getDeleteLabel(), new DeleteGuestbookCommentCommand(this, index));
        }
        relayout();
    }

    /**
     * Replaces the thumbnail grid in the widget list right after a fixed anchor position, which is
     * 7 when vipStars exists and 6 otherwise. The old thumbnails and links are removed from just
     * after the anchor, and the new ones are inserted there in order.
     */
    public final void showItemPage(ShopItem[] entries, int pageIndex, int pageCount) {
        Vector widgets = items;
        int anchor = 6;
        if (vipStars != null) {
            anchor = 7;
        }
        // Drop the previous thumbnails and paging links
        while (widgets.elementAt(anchor + 1) instanceof PhotoPanel) {
            widgets.removeElementAt(anchor + 1);
        }
        // The next link is checked before the previous link because showItemPage inserts it first.
        if (widgets.elementAt(anchor + 1).equals(nextPageLink)) {
            widgets.removeElementAt(anchor + 1);
        }
        if (widgets.elementAt(anchor + 1).equals(prevPageLink)) {
            widgets.removeElementAt(anchor + 1);
        }
        nextPageLink = null;
        prevPageLink = null;
        // A null or empty array only clears the old grid; no thumbnails or paging links are added.
        if (entries != null && entries.length > 0) {
            itemThumbs = new PhotoPanel[entries.length];
            int x = 5;
            int rowHeight = 0;
            int y;
            if (vipStars != null) {
                y = vipStars.y + vipStars.height + 3;
            } else {
                y = ((Widget) widgets.elementAt(anchor)).y + ((Widget) widgets.elementAt(anchor)).height + 5;
            }
            int i;
            for (i = 0; i < entries.length; i++) {
                PhotoPanel thumb = new PhotoPanel();
                // Each thumbnail is sized to its decoded image, so rows can hold images of
                // different sizes.
                Image image = Image.createImage(entries[i].image, 0, entries[i].image.length);
                thumb.setSize(image.getWidth(), image.getHeight());
                thumb.setTileSize(image.getWidth(), image.getHeight());
                thumb.setTiledImage(image);
                thumb.setCaption(new StringBuffer().append(String.valueOf(LocalizedStrings.getItemNamePrefix())).append(entries[i].name).append("\n").append(LocalizedStrings.getPricePrefix())
                        .append(entries[i].price).append(LocalizedStrings.getCoinLabel()).append("\n").append(entries[i].description).toString());
                thumb.showBorder = false;
                thumb.tag = -1;
                long itemId = entries[i].id;
                thumb.fireCommand = new DataCodec(LocalizedStrings.getViewLabel(), new ItemMenuCommand(this, itemId));
                // Wrap to a new row when the thumbnail does not fit
                if (x + thumb.width > Screen.screenWidth) {
                    x = 5;
                    y += rowHeight + 2;
                }
                thumb.setPosition(x, y);
                thumb.focusable = true;
                // rowHeight keeps the tallest thumbnail seen so far and is used both for the row
                // step and for placing the links.
                rowHeight = rowHeight > thumb.height ? rowHeight : thumb.height;
                widgets.insertElementAt(thumb, anchor + i + 1);
                x += thumb.width + 2;
                itemThumbs[i] = thumb;
            }
            // The paging links start just below the last row of thumbnails.
            int linkY = y + rowHeight;
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
            if (this.pageIndex < this.pageCount - 1) {
                nextPageLink = ComponentFactory.createLink(null, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, linkY, contentWidth);
                nextPageLink.parent = this;
                widgets.insertElementAt(nextPageLink, anchor + i + 1);
                // Advances the insertion index so that the previous link goes after the next link,
                // not before it.
                i++;
                linkY += nextPageLink.height;
            }
            if (this.pageIndex > 0) {
                prevPageLink = ComponentFactory.createLink(null, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, linkY, contentWidth);
                prevPageLink.parent = this;
                widgets.insertElementAt(prevPageLink, anchor + i + 1);
            }
        }
        // Focuses whatever widget is at position 8 of the list after the rebuild, then lays the
        // screen out again.
        focusWidget((Widget) widgets.elementAt(8));
        relayout();
    }

}
