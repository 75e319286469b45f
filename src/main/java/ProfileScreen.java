import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Another member's profile (reply 67 to "View profile"): what the member filled in, read only,
 * links to chat, album, blog and SMS, the member's items and the guestbook.
 */
public final class ProfileScreen extends FormScreen implements Listener, Runnable {

    public String userName;
    public PhotoPanel photo;
    private String phone;
    private ListItemWidget chatLink;
    private ListItemWidget albumLink;
    private ListItemWidget blogLink;
    private ListItemWidget smsLink;
    private Vector itemWidgets = new Vector();
    private ListItemWidget nextItemsLink;
    private ListItemWidget prevItemsLink;
    private int itemPage;
    private TextField commentInput;
    private ScrollingLabel[] commentLabels;
    private ListItemWidget nextCommentsLink;
    private ListItemWidget prevCommentsLink;
    private int commentPage;

    public ProfileScreen(String userName, MemberProfile record) {
        this.userName = userName;
        title = new StringBuffer().append(userName).append(" - Profile").toString();
        phone = record.phone;
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new ScreenCloseAction(this));
        if (record.statusText.length() > 0) {
            ComponentFactory.createLabel(this, record.statusText, -1, 5, cursorY, Screen.screenWidth - 10);
        }
        int size = 48;
        if (Screen.screenWidth <= 128) {
            size = 32;
        }
        int top = cursorY;
        photo = new PhotoPanel();
        photo.setBounds(5, top, size, size);
        photo.setTileSize(size, size);
        photo.tag = -1;
        photo.setTiledImage(ChatCanvas.avatarImages[5]);
        addWidget(photo);
        int x = size + 8;
        int width = Screen.screenWidth - (size + 13);
        String name = record.name;
        if (name.length() == 0) {
            name = new StringBuffer().append("ID: ").append(userName).append(LocalizedStrings.getUnknownNameSuffix()).toString();
        }
        ScrollingLabel idLabel = ComponentFactory.createLabel(this, name, -1, x, top, width);
        String age = LocalizedStrings.getUnknownAgeMessage();
        if (record.ageYears > 0) {
            age = new StringBuffer().append(LocalizedStrings.getAgeLabel()).append(record.ageYears).toString();
        }
        ScrollingLabel ageLabel = ComponentFactory.createLabel(this, age, -1, x, cursorY, width);
        int level = record.level < 0 ? 0 : (record.level > 5 ? 5 : record.level);
        String levelName = record.genderIdx == 1 ? LocalizedStrings.getUserLevels()[level] : LocalizedStrings.getWealthLevels()[level];
        int icon = level > 4 ? 4 : level;
        if (record.vipCount > 0 && record.vipCount <= 5) {
            levelName = record.genderIdx == 1 ? LocalizedStrings.getUserLevels()[4] : LocalizedStrings.getWealthLevels()[4];
            icon = 4;
        } else if (record.vipCount == 6) {
            levelName = LocalizedStrings.getWealthLevels()[5];
            icon = 4;
        }
        ScrollingLabel levelLabel = ComponentFactory.createLabel(this, levelName, -1, x, cursorY, width);
        levelLabel.icon = OwnProfileScreen.menuIcons[icon];
        StarRow vipRow = ComponentFactory.createSeparator(this, x, cursorY, width);
        vipRow.count = record.vipCount;
        int color = levelColor(level, record.vipCount);
        idLabel.color = color;
        ageLabel.color = color;
        levelLabel.color = color;

        chatLink = ComponentFactory.createLink(this, LocalizedStrings.getChatLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        albumLink = ComponentFactory.createLink(this, LocalizedStrings.getViewPhotoAlbumLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        blogLink = ComponentFactory.createLink(this, LocalizedStrings.getViewBlogLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        smsLink = ComponentFactory.createLink(this, LocalizedStrings.getSendSmsLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);

        setOptions(new String[]{LocalizedStrings.getCurriculumVitaeLabel(), LocalizedStrings.getPersonalInfoLabel(), LocalizedStrings.getLookingForLabel(), LocalizedStrings.getFriendCommentLabel()});
        addRow(LocalizedStrings.getFullNameLabel(), record.name, 0);
        addRow(LocalizedStrings.getPhoneNumberLabel(), record.phone, 0);
        addRow(LocalizedStrings.getEmailLabel(), record.email, 0);
        if (record.birthDate != null && record.birthDate.getYear() > 1) {
            addRow(LocalizedStrings.getBirthdayLabel(), new StringBuffer().append(record.birthDate.getDay()).append("/").append(record.birthDate.getMonth()).append("/").append(record.birthDate.getYear()).toString(), 0);
        }
        addRow(LocalizedStrings.getGenderLabel(), choice(LocalizedStrings.getGenderOptions(), record.genderIdx), 0);
        addRow(LocalizedStrings.getInterestLabel(), record.interest, 0);
        if (!"-1".equals(record.lookingFor)) {
            addRow(LocalizedStrings.getLookingForLabel(), record.lookingFor, 0);
        }
        addRow(LocalizedStrings.getAboutYourselfLabel(), record.about, 0);
        addRow(LocalizedStrings.getHobbyLabel(), record.hobby, 0);
        addRow(LocalizedStrings.getPetLabel(), record.pet, 0);
        addRow(LocalizedStrings.getLanguageLabel(), record.language, 0);

        addRow(LocalizedStrings.getAboutYourselfLabel(), record.aboutYourself, 1);
        addRow(LocalizedStrings.getInterestLabel(), checked(LocalizedStrings.getInterestOptions(), record.interests), 1);
        addRow(LocalizedStrings.getHobbyLabel(), checked(LocalizedStrings.getHobbyOptions(), record.hobbies), 1);
        addRow(LocalizedStrings.getWorkLabel(), choice(LocalizedStrings.getOccupationOptions(), record.work), 1);
        addRow(LocalizedStrings.getReligionLabel(), choice(LocalizedStrings.getReligionOptions(), record.religion), 1);
        addRow(LocalizedStrings.getLivingLabel(), choice(LocalizedStrings.getHousingOptions(), record.housing), 1);
        addRow(LocalizedStrings.getTravelByLabel(), choice(LocalizedStrings.getVehicleOptions(), record.vehicle), 1);
        addRow(LocalizedStrings.getIncomeLabel(), choice(LocalizedStrings.getIncomeOptions(), record.income), 1);
        addRow(LocalizedStrings.getMaritalStatusLabel(), choice(LocalizedStrings.getMaritalStatusOptions(), record.marital), 1);
        if (record.weight >= 0) {
            addRow(LocalizedStrings.getWeightLabel(), String.valueOf(record.weight), 1);
        }
        if (record.heightCm >= 0) {
            addRow(LocalizedStrings.getHeightLabel(), String.valueOf(record.heightCm), 1);
        }
        addRow(LocalizedStrings.getDidYouPrompt(), choice(new String[]{LocalizedStrings.getFirstDidYouOption(), LocalizedStrings.getSecondDidYouOption(), LocalizedStrings.getSecretLabel()}, record.didYouAnswer), 1);

        addRow(LocalizedStrings.getGenderLabel(), choice(LocalizedStrings.getGenderOptions(), record.partnerGender), 2);
        if (record.minAge >= 0) {
            addRow(LocalizedStrings.getAgeFromLabel(), String.valueOf(record.minAge), 2);
        }
        if (record.maxAge >= 0) {
            addRow(LocalizedStrings.getAgeToLabel(), String.valueOf(record.maxAge), 2);
        }
        addRow(LocalizedStrings.getInterestLabel(), record.partnerInterestText, 2);
        addRow(LocalizedStrings.getLookingForLabel(), record.partnerLookingFor, 2);
        addRow(LocalizedStrings.getInterestLabel(), choice(LocalizedStrings.getInterestOptions(), record.partnerInterest), 2);
        addRow(LocalizedStrings.getHobbyLabel(), choice(LocalizedStrings.getHobbyOptions(), record.partnerHobby), 2);
        addRow(LocalizedStrings.getTravelByLabel(), choice(LocalizedStrings.getVehicleOptions(), record.partnerVehicle), 2);
        addRow(LocalizedStrings.getIncomeLabel(), choice(LocalizedStrings.getIncomeOptions(), record.partnerIncome), 2);
        addRow(LocalizedStrings.getLivingLabel(), choice(LocalizedStrings.getHousingOptions(), record.partnerHousing), 2);
        addRow(LocalizedStrings.getReligionLabel(), choice(LocalizedStrings.getReligionOptions(), record.partnerReligion), 2);
        addRow(LocalizedStrings.getClassLabel(), choice(LocalizedStrings.getWealthLevels(), record.partnerClass), 2);
        addRow(LocalizedStrings.getMaritalStatusLabel(), choice(LocalizedStrings.getMaritalStatusOptions(), record.partnerMarital), 2);
        addRow(LocalizedStrings.getWorkLabel(), choice(LocalizedStrings.getOccupationOptions(), record.partnerWork), 2);

        commentInput = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getWriteCommentLabel(), null, this, 3, 0);
        commentLabels = new ScrollingLabel[5];
        for (int i = 0; i < 5; i++) {
            commentLabels[i] = ComponentFactory.createLabel(this, "-", 3, leftMargin + 20, cursorY, contentWidth - 20);
        }
        selectOption(0);
        focusWidget(chatLink);
    }

    // Same colours as the own profile: by level, VIP members in gold
    private static int levelColor(int level, int vip) {
        if (vip == 6) {
            return 14024865;
        }
        if (vip > 0) {
            return 14024704;
        }
        if (level == 0) {
            return 0;
        } else if (level == 1) {
            return 786680;
        } else if (level == 2) {
            return 39190;
        } else if (level == 3) {
            return 11403391;
        }
        return 14024704;
    }

    private void addRow(String label, String value, int tab) {
        if (value == null || value.length() == 0) {
            return;
        }
        ComponentFactory.createLabel(this, new StringBuffer().append(label).append(" ").append(value).toString(), tab, leftMargin + 15, cursorY, contentWidth - 15);
    }

    private static String choice(String[] options, int index) {
        if (options == null || index < 0 || index >= options.length) {
            return null;
        }
        return options[index];
    }

    // The options whose byte is 1 in a multi-select answer, separated by commas
    private static String checked(String[] options, byte[] marks) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; marks != null && options != null && i < marks.length && i < options.length; i++) {
            if (marks[i] == 1) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(options[i]);
            }
        }
        return text.toString();
    }

    public final void onEvent(Widget widget) {
        if (widget.equals(chatLink)) {
            if (ChatCanvas.instance.hasScreen(userName)) {
                ChatCanvas.instance.selectByName(userName);
            } else {
                ChatCanvas.openChatRoom(userName, userName);
            }
        } else if (widget.equals(albumLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestAlbum(userName, 0);
        } else if (widget.equals(blogLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestBlogEntries(userName, 0);
        } else if (widget.equals(smsLink)) {
            openSmsForm();
        } else if (widget.equals(commentInput)) {
            String text = commentInput.getText().trim();
            if (text.length() < 2) {
                ChatCanvas.instance.showMessage(LocalizedStrings.getCommentTooShortMessage());
                return;
            }
            commentInput.setText("");
            RequestSender.sendComment(userName, text);
            for (int i = 4; i > 0; i--) {
                commentLabels[i].setText(commentLabels[i - 1].getText());
            }
            commentLabels[0].setText(new StringBuffer().append(StatusFlags.userName).append(": ").append(text).toString());
            new Thread(this).start();
        } else if (widget.equals(nextCommentsLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestGuestbook(userName, commentPage + 1);
        } else if (widget.equals(prevCommentsLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestGuestbook(userName, commentPage - 1);
        } else if (widget.equals(nextItemsLink)) {
            RequestSender.requestProfileItems(userName, itemPage + 1);
        } else if (widget.equals(prevItemsLink)) {
            RequestSender.requestProfileItems(userName, itemPage - 1);
        }
    }

    // The guestbook is asked for again a moment after a comment was posted
    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }
        RequestSender.requestGuestbook(userName, 0);
    }

    // A form for an SMS to the member, the number filled in from the profile
    private void openSmsForm() {
        FormScreen form = new FormScreen();
        form.title = LocalizedStrings.getSendSmsLabel();
        TextField numberField = ComponentFactory.createTextArea(form, LocalizedStrings.getPhoneNumberPrompt(), null, -1, 1);
        numberField.setText(phone);
        TextField contentField = ComponentFactory.createTextArea(form, LocalizedStrings.getContentLabel(), null, -1, 0);
        form.leftCommand = new DataCodec(LocalizedStrings.getSendSmsLabel(), new SubmitFormAction(this, numberField, form, contentField));
        form.rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new SmsFormCloseAction(this, form));
        form.focusWidget(numberField.getText().length() == 0 ? numberField : contentField);
        ChatCanvas.instance.addScreen(form);
        ChatCanvas.instance.scrollToLast();
    }

    /** One page of the guestbook (reply 129): up to five comments and the paging links. */
    public final void onPageLoaded(int pageCount, int pageIndex, CommentEntry[] comments) {
        commentPage = pageIndex;
        for (int i = 0; i < 5; i++) {
            commentLabels[i].setText(i < comments.length ? comments[i].name : "-");
        }
        if (nextCommentsLink != null) {
            removeWidget(nextCommentsLink);
            nextCommentsLink = null;
        }
        if (prevCommentsLink != null) {
            removeWidget(prevCommentsLink);
            prevCommentsLink = null;
        }
        if (pageIndex < pageCount - 1) {
            nextCommentsLink = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), 3, this, leftMargin + 10, cursorY, contentWidth);
        }
        if (pageIndex > 0) {
            prevCommentsLink = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), 3, this, leftMargin + 10, cursorY, contentWidth);
        }
        relayout();
    }

    /** One page of the member's items (reply 192), as thumbnails below the links, with paging links. */
    public final void showItemPage(ShopItem[] entries, int pageIndex, int pageCount) {
        for (int i = 0; i < itemWidgets.size(); i++) {
            removeWidget((Widget) itemWidgets.elementAt(i));
        }
        itemWidgets.removeAllElements();
        nextItemsLink = null;
        prevItemsLink = null;
        itemPage = pageIndex;
        int index = items.indexOf(smsLink) + 1;
        int x = 5;
        int y = smsLink.y + smsLink.height + 5;
        int rowHeight = 0;
        for (int i = 0; entries != null && i < entries.length; i++) {
            Image image;
            try {
                image = Image.createImage(entries[i].image, 0, entries[i].image.length);
            } catch (RuntimeException e) {
                continue;
            }
            PhotoPanel thumb = new PhotoPanel();
            thumb.setSize(image.getWidth(), image.getHeight());
            thumb.setTileSize(image.getWidth(), image.getHeight());
            thumb.setTiledImage(image);
            thumb.setCaption(new StringBuffer().append(LocalizedStrings.getItemNamePrefix()).append(entries[i].name).append("\n").append(LocalizedStrings.getPricePrefix())
                    .append(entries[i].price).append(LocalizedStrings.getCoinLabel()).append("\n").append(entries[i].description).toString());
            thumb.showBorder = false;
            thumb.focusable = true;
            thumb.tag = -1;
            if (x + thumb.width > Screen.screenWidth) {
                x = 5;
                y += rowHeight + 2;
                rowHeight = 0;
            }
            thumb.setPosition(x, y);
            rowHeight = rowHeight > thumb.height ? rowHeight : thumb.height;
            x += thumb.width + 2;
            insertItem(thumb, index++);
        }
        y += rowHeight + 2;
        if (pageIndex < pageCount - 1) {
            nextItemsLink = ComponentFactory.createLink(null, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, y, contentWidth);
            insertItem(nextItemsLink, index++);
            y += nextItemsLink.height;
        }
        if (pageIndex > 0) {
            prevItemsLink = ComponentFactory.createLink(null, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, y, contentWidth);
            insertItem(prevItemsLink, index);
        }
        relayout();
    }

    private void insertItem(Widget widget, int index) {
        widget.parent = this;
        items.insertElementAt(widget, index);
        itemWidgets.addElement(widget);
    }
}
