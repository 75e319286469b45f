/*
 * Shows one page of user results, one row per result with avatar, name, age, address, coins and
 * level, plus chat and profile links. Below the rows come page links and a quick and an advanced
 * search form, chosen through two options. onEvent routes presses: row links open a chat or
 * request a profile, page links call navigate, and the search buttons collect the form values into
 * a search request. navigate picks the request by the public type field, which neither constructor
 * sets. The five-argument constructor builds a page and then copies every search input from the
 * previous screen, so criteria carry over when paging.
 */
import javax.microedition.lcdui.Image;

public final class SearchScreen extends FormScreen implements Listener, MenuListener
{
	public SearchScreen(int totalPages, int page, UserCard results[], long id, SearchScreen previous)
	{
		// Builds the page with default inputs, then overwrites them with the previous screen's
		// selections and texts; previous must not be null.
		this(totalPages, page, results, id);
		quickGenderList.setIndex(previous.quickGenderList.getIndex());
		genderList.setIndex(previous.genderList.getIndex());
		incomeList.setIndex(previous.incomeList.getIndex());
		hobbyList.setIndex(previous.hobbyList.getIndex());
		interestList.setIndex(previous.interestList.getIndex());
		countryField.setText(previous.countryField.getText());
		cityField.setText(previous.cityField.getText());
		workList.setIndex(previous.workList.getIndex());
		religionList.setIndex(previous.religionList.getIndex());
		maritalList.setIndex(previous.maritalList.getIndex());
		livingList.setIndex(previous.livingList.getIndex());
		travelList.setIndex(previous.travelList.getIndex());
		classList.setIndex(previous.classList.getIndex());
		ageFromField.setText(previous.ageFromField.getText());
		ageToField.setText(previous.ageToField.getText());
		quickAgeFromField.setText(previous.quickAgeFromField.getText());
		quickAgeToField.setText(previous.quickAgeToField.getText());
		quickCityField.setText(previous.quickCityField.getText());
	}

	public SearchScreen(int totalPages, int page, UserCard results[], long id)
	{
		// userId and currentPage are kept for navigate, and entries for onEvent, which looks up a
		// row by the same index k used for the widget arrays.
		userId = id;
		entries = results;
		currentPage = page;
		rowCount = results.length;
		title = LocalizedStrings.getSearchLabel();
		rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new BackToPageCommand(this));
		// Holds one widget of each kind per result row, all indexed by row number.
		idLabels = new ScrollingLabel[rowCount];
		levelLabels = new ScrollingLabel[rowCount];
		statusLabels = new ScrollingLabel[rowCount];
		rankLabels = new ScrollingLabel[rowCount];
		avatarImages = new PhotoPanel[rowCount];
		chooseButtons = new ListItemWidget[rowCount];
		commentFields = new EditableLabel[rowCount];
		reportButtons = new ListItemWidget[rowCount];
		for(int k = 0; k < rowCount; k++)
		{
			// labelY keeps the row's top, so each text label can start there beside the 32-pixel
			// avatar and the links can be placed 40 pixels below it.
			int labelY = cursorY;
			avatarImages[k] = new PhotoPanel();
			avatarImages[k].setSize(32, 32);
			avatarImages[k].setPosition(3, cursorY);
			avatarImages[k].setTileSize(32, 32);
			avatarImages[k].tag = -1;
			// Missing or empty image data falls back to ChatCanvas.avatarImages[5]; a positive
			// status then replaces either image with avatarImages[status - 1], so status 1 shows
			// avatarImages[0].
			if(results[k].data == null || results[k].data.length <= 0)
				avatarImages[k].setTiledImage(ChatCanvas.avatarImages[5]);
			else
			avatarImages[k].setTiledImage(Image.createImage(results[k].data, 0, results[k].data.length));
			addWidget(avatarImages[k]);
			if(results[k].status > 0)
				avatarImages[k].setTiledImage(ChatCanvas.avatarImages[results[k].status - 1]);
			cursorY = labelY;
			// Text widgets sit at leftMargin + 40, right of the avatar at x 3. A comment field is
			// created for every row but added only when mimeType is non-empty, which adds 2 pixels
			// of spacing.
			commentFields[k] = new EditableLabel(results[k].mimeType, leftMargin + 40, cursorY, contentWidth - 47, ChatCanvas.fontHeight + 4, this);
			commentFields[k].tag = -1;
			commentFields[k].fireCommand = null;
			if(!results[k].mimeType.equals(""))
			{
				addWidget(commentFields[k]);
				cursorY += 2;
			}
			idLabels[k] = new ScrollingLabel(results[k].text, leftMargin + 40, cursorY, Screen.screenWidth - 47, ChatCanvas.fontHeight + 2);
			// A row with no name shows "ID: " plus the title and a suffix.
			if(results[k].text.equals(""))
				idLabels[k].setText((new StringBuffer("ID: ")).append(results[k].title).append(LocalizedStrings.getUnknownNameSuffix()).toString());
			idLabels[k].tag = -1;
			addWidget(idLabels[k]);
			levelLabels[k] = new ScrollingLabel((new StringBuffer(String.valueOf(LocalizedStrings.getAgeLabel()))).append(results[k].count).toString(), leftMargin + 40, cursorY, Screen.screenWidth - 47, ChatCanvas.fontHeight + 2);
			// An age of -1 shows the unknown-age message instead of the number.
			if(results[k].count == -1)
				levelLabels[k].setText(LocalizedStrings.getUnknownAgeMessage());
			levelLabels[k].tag = -1;
			// A positive size adds an icon: size 2 picks statusIcons[1], and any other positive
			// size picks statusIcons[0].
			if(results[k].size > 0)
				levelLabels[k].icon = OwnProfileScreen.statusIcons[results[k].size != 2 ? 0 : 1];
			addWidget(levelLabels[k]);
			statusLabels[k] = new ScrollingLabel(results[k].url, leftMargin + 40, cursorY, Screen.screenWidth - 47, ChatCanvas.fontHeight + 2);
			if(results[k].url.equals(""))
				statusLabels[k].setText(LocalizedStrings.getUnknownAddressMessage());
			statusLabels[k].tag = -1;
			addWidget(statusLabels[k]);
			// A positive timestamp adds a coin label, and statusLabels[k] then refers to it, so
			// the colour set below goes to the coin label.
			if(results[k].timestamp > 0L)
			{
				statusLabels[k] = new ScrollingLabel((new StringBuffer(String.valueOf(results[k].timestamp))).append(LocalizedStrings.getCoinLabel()).toString(), leftMargin + 40, cursorY, Screen.screenWidth - 47, ChatCanvas.fontHeight + 2);
				statusLabels[k].tag = -1;
				addWidget(statusLabels[k]);
			}
			// Size 1 picks from the user levels and any other size from the wealth levels, both
			// indexed by flags.
			String s = results[k].size != 1 ? LocalizedStrings.getWealthLevels()[results[k].flags] : LocalizedStrings.getUserLevels()[results[k].flags];
			rankLabels[k] = new ScrollingLabel(s, leftMargin + 40, cursorY, Screen.screenWidth - 47, ChatCanvas.fontHeight + 2);
			rankLabels[k].tag = -1;
			int iconIndex;
			// Icon indices are capped at 4, so flags 7 uses menuIcons[4].
			if((iconIndex = results[k].flags) > 4)
				iconIndex = 4;
			rankLabels[k].icon = OwnProfileScreen.menuIcons[iconIndex];
			addWidget(rankLabels[k]);
			// A positive length replaces the level text and icon with entry 4 of the same table.
			if(results[k].length > 0)
			{
				String rankText = results[k].size != 1 ? LocalizedStrings.getWealthLevels()[4] : LocalizedStrings.getUserLevels()[4];
				rankLabels[k].setText(rankText);
				rankLabels[k].icon = OwnProfileScreen.menuIcons[4];
			}
			// Text colour by rank
			int color;
			// Flags 0 to 3 each map to their own colour; larger or negative flags share the final
			// one.
			if(results[k].flags == 0)
				color = 0;
			else
			if(results[k].flags == 1)
				color = 786680;
			else
			if(results[k].flags == 2)
				color = 39190;
			else
			if(results[k].flags == 3)
				color = 11403391;
			else
				color = 14024704;
			// A positive length overrides the flag colour, and length 6 overrides that again, so
			// length 6 wins.
			if(results[k].length > 0)
				color = 14024704;
			if(results[k].length == 6)
				color = 14024865;
			statusLabels[k].color = color;
			levelLabels[k].color = color;
			idLabels[k].color = color;
			rankLabels[k].color = color;
			// Links go 40 pixels below the row top, clear of the 32-pixel avatar.
			cursorY = labelY + 40;
			chooseButtons[k] = ComponentFactory.createLink(this, LocalizedStrings.getChatLabel(), -1, this, leftMargin + 2, cursorY, contentWidth);
			// Type 1 puts statusIcons[1] on the chat link, and any other type statusIcons[0].
			if(results[k].type == 1)
				chooseButtons[k].icon = GroupListPanel.statusIcons[1];
			else
				chooseButtons[k].icon = GroupListPanel.statusIcons[0];
			reportButtons[k] = ComponentFactory.createLink(this, LocalizedStrings.getMoreLabel(), -1, this, leftMargin + 2, cursorY, contentWidth);
			int linkBottom = reportButtons[k].y + reportButtons[k].height;
			int rankBottom = rankLabels[k].y + rankLabels[k].height;
			// The next row starts 2 pixels below whichever is lower, the links or the rank label;
			// with bottoms of 120 and 110 it starts at 122.
			cursorY = (linkBottom <= rankBottom ? rankBottom : linkBottom) + 2;
			ComponentFactory.createEmptySpacer(this, -1);
		}

		// Pages count from zero: with 3 pages, page 0 gets only a next link, page 1 both links,
		// and page 2 only a previous link. A link that is not created stays null.
		if(page < totalPages - 1)
			nextButton = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
		if(page > 0)
			prevButton = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
		String as[] = new String[2];
		as[0] = LocalizedStrings.getQuickSearchLabel();
		as[1] = LocalizedStrings.getAdvancedSearchLabel();
		// Option 0 is the quick search and option 1 the advanced search; quick-search widgets are
		// all created with 0 and advanced ones with 1, matching these indices.
		setOptions(as);
		quickGenderList = ComponentFactory.createSelectList(this, LocalizedStrings.getGenderLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getGenderOptions()), this, 0, 1);
		quickGenderList.setIndex(0);
		// Both forms default to an age range of 5 to 60, and each list starts at index 0.
		quickAgeFromField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeFromLabel(), null, this, 0, 1);
		quickAgeFromField.setText("5");
		quickAgeToField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeToLabel(), null, this, 0, 1);
		quickAgeToField.setText("60");
		quickCityField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getCityLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getCityNames()), this, 0, 0);
		ComponentFactory.createSpacer(this, 0);
		quickSearchButton = ComponentFactory.createButton(this, LocalizedStrings.getSearchLabel(), 0, this, leftMargin + 10, cursorY, 100);
		genderList = ComponentFactory.createSelectList(this, LocalizedStrings.getGenderLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getGenderOptions()), this, 1, 1);
		genderList.setIndex(0);
		ageFromField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeFromLabel(), null, this, 1, 1);
		ageFromField.setText("5");
		ageToField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getAgeToLabel(), null, this, 1, 1);
		ageToField.setText("60");
		countryField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getCountryLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getCountryOptions()), this, 1, 0);
		cityField = ComponentFactory.createEditableTextArea(this, LocalizedStrings.getCityLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getCityNames()), this, 1, 0);
		hobbyList = ComponentFactory.createSelectList(this, LocalizedStrings.getHobbyLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getHobbyOptions()), this, 1, 1);
		hobbyList.setIndex(0);
		interestList = ComponentFactory.createSelectList(this, LocalizedStrings.getInterestLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getInterestOptions()), this, 1, 1);
		interestList.setIndex(0);
		livingList = ComponentFactory.createSelectList(this, LocalizedStrings.getLivingLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getHousingOptions()), this, 1, 1);
		livingList.setIndex(0);
		travelList = ComponentFactory.createSelectList(this, LocalizedStrings.getTravelByLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getVehicleOptions()), this, 1, 1);
		travelList.setIndex(0);
		maritalList = ComponentFactory.createSelectList(this, LocalizedStrings.getMaritalStatusLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getMaritalStatusOptions()), this, 1, 1);
		maritalList.setIndex(0);
		religionList = ComponentFactory.createSelectList(this, LocalizedStrings.getReligionLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getReligionOptions()), this, 1, 1);
		religionList.setIndex(0);
		classList = ComponentFactory.createSelectList(this, LocalizedStrings.getClassLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getUserLevels()), this, 1, 1);
		classList.setIndex(0);
		incomeList = ComponentFactory.createSelectList(this, LocalizedStrings.getIncomeLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getIncomeOptions()), this, 1, 1);
		incomeList.setIndex(0);
		workList = ComponentFactory.createSelectList(this, LocalizedStrings.getWorkLabel(), LocalizedStrings.withAnyOption(LocalizedStrings.getOccupationOptions()), this, 1, 1);
		workList.setIndex(0);
		ComponentFactory.createSpacer(this, 1);
		searchButton = ComponentFactory.createButton(this, LocalizedStrings.getSearchLabel(), 1, this, leftMargin + 10, cursorY, 100);
		cityField.readOnly = true;
		cityField.setCaret(0);
		quickCityField.readOnly = true;
		quickCityField.setCaret(0);
		// The quick search is the option shown first; focus starts on the first row's name label.
		selectOption(0);
		focusWidget(idLabels[0]);
	}

	public final void onEvent(Widget widget)
	{
		// Checks every row without stopping at a match. The chat link opens a room from the row's
		// title and text, and the more link shows the waiting screen before requesting the profile
		// for that title.
		for(int i = 0; i < rowCount; i++)
		{
			if(widget.equals(chooseButtons[i]))
			{
				ChatCanvas.openChatRoom(entries[i].title, entries[i].text);
				continue;
			}
			if(!widget.equals(reportButtons[i]))
				continue;
			ChatCanvas.showWaiting();
			RequestSender.requestProfile(entries[i].title);
		}

		// Page links ask for the neighbouring page through navigate rather than building a new
		// screen here.
		if(widget.equals(nextButton))
		{
			navigate(currentPage + 1);
			return;
		}
		if(widget.equals(prevButton))
		{
			navigate(currentPage - 1);
			return;
		}
		if(widget.equals(searchButton))
		{
			int j;
			int k;
			try
			{
				// If either age fails to parse, both become -1 and both fields are cleared, so
				// "abc" to "40" is sent as -1 to -1.
				j = Integer.parseInt(ageFromField.getText());
				k = Integer.parseInt(ageToField.getText());
			}
			catch(Exception exception)
			{
				j = -1;
				k = -1;
				ageFromField.setText("");
				ageToField.setText("");
			}
			// An "any" country is sent as an empty string, while an "any" city is sent as "-1".
			String country = countryField.getText();
			if(country.equals(LocalizedStrings.getAnyLabel()))
				country = "";
			String city = cityField.getText();
			if(city.equals(LocalizedStrings.getAnyLabel()))
				city = "-1";
			// The advanced search sends list indices, which are 0 for any list left unchanged.
			RequestSender.requestSearch(genderList.getIndex(), j, k, country, city, hobbyList.getIndex(), interestList.getIndex(), livingList.getIndex(), travelList.getIndex(), maritalList.getIndex(), religionList.getIndex(), classList.getIndex(), incomeList.getIndex(), workList.getIndex());
			return;
		}
		if(widget.equals(quickSearchButton))
		{
			int i1;
			int l;
			try
			{
				i1 = Integer.parseInt(quickAgeFromField.getText());
				l = Integer.parseInt(quickAgeToField.getText());
			}
			catch(Exception exception)
			{
				i1 = -1;
				l = -1;
				quickAgeFromField.setText("");
				quickAgeToField.setText("");
			}
			String s = quickCityField.getText();
			if(s.equals(LocalizedStrings.getAnyLabel()))
				s = "-1";
			// The quick search sends only gender, ages and city, with "" for country and 0 for
			// every other list.
			RequestSender.requestSearch(quickGenderList.getIndex(), i1, l, "", s, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		}
	}

	public final void onCommand(String s)
	{
	}

	private void navigate(int i)
	{
		// Types 3 and 4 build packet type 104 with the long id and then the page int. Types 1, 2
		// and 5 go through RequestSender, and type 5 sends only the page. Any other type sends
		// nothing.
		if(type == 4 || type == 3)
		{
			final long userId = this.userId;
			final int page = i;
			Packet message = new Packet(104, 7);
			DataCodec.writeLong(userId, message);
			DataCodec.writeInt(page, message);
			Network.send(message);
		} else
		if(type == 1)
			RequestSender.sendLongInt(userId, i);
		else
		if(type == 2)
			RequestSender.sendLongIntAlt(userId, i);
		else
			if(type == 5)
			RequestSender.requestNearbyFriends(i);
	}

	private ScrollingLabel idLabels[];
	private ScrollingLabel levelLabels[];
	private ScrollingLabel statusLabels[];
	private ScrollingLabel rankLabels[];
	private EditableLabel commentFields[];
	private PhotoPanel avatarImages[];
	private ListItemWidget reportButtons[];
	private ListItemWidget chooseButtons[];
	private ListItemWidget nextButton;
	private ListItemWidget prevButton;
	private int currentPage;
	private int rowCount;
	private TextField ageFromField;
	private TextField ageToField;
	private TextField quickAgeFromField;
	private TextField quickAgeToField;
	private ButtonItem searchButton;
	private ButtonItem quickSearchButton;
	private SelectList quickGenderList;
	private SelectList genderList;
	private SelectList hobbyList;
	private SelectList interestList;
	private SelectList classList;
	private SelectList religionList;
	private SelectList maritalList;
	private SelectList livingList;
	private SelectList travelList;
	private SelectList workList;
	private SelectList incomeList;
	private TextField countryField;
	private TextField cityField;
	private TextField quickCityField;
	/**
	 * Identifier sent with each page request in navigate.
	 */
	private long userId;
	private UserCard entries[];
	/**
	 * Chooses the page request in navigate. Neither constructor sets it, so it stays 0 until
	 * assigned, and 0 sends no request.
	 */
	public int type;
}
