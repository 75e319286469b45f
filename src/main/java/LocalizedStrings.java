/**
 * Holds the program's user-facing text in three parallel translations: English first, then
 * Vietnamese without diacritics, then Vietnamese with diacritics. One shared static index,
 * languageIndex, chooses among them. Each single-string table is a three-element array and each
 * option table is a three-row array of arrays, so every getter just indexes its table with
 * languageIndex and returns that entry or row. All members are static, so callers set
 * languageIndex and then call getters; text a caller already fetched keeps the language it had
 * when fetched. The province list is the only table that ignores languageIndex, and withAnyOption
 * builds a new list with the current translation of "Any" placed first.
 */
public final class LocalizedStrings {

    /**
     * Chooses the translation that every per-language table returns: 0 gives English, 1 gives
     * Vietnamese without diacritics, 2 gives Vietnamese with diacritics. A static int starts at
     * zero, so English is returned until something assigns this field. Nothing here checks the
     * value, so anything outside 0 to 2 makes the next getter throw
     * ArrayIndexOutOfBoundsException. A new value takes effect on the very next getter call,
     * because no getter caches its result.
     */
    public static int languageIndex;
	
    /**
     * Reads okLabel at the current languageIndex on every call, as every single-string getter here
     * does. These getters sit above the tables they read, which is fine in Java: class
     * initialization fills every static array before any outside caller can reach these methods.
     */
    public static String getOkLabel() { return okLabel[languageIndex]; }
    /**
     * Backed by cancelLabel. Its two Vietnamese entries are the same words stored in closeLabel,
     * so in Vietnamese the cancel and close texts match, while in English they read "Cancel" and
     * "Close".
     */
    public static String getCancelLabel() { return cancelLabel[languageIndex]; }
    /**
     * clearLabel holds the same three strings as deleteLabel and deleteEntryLabel. These are
     * separate arrays, though, so editing one of them leaves the other two unchanged.
     */
    public static String getClearLabel() { return clearLabel[languageIndex]; }
    /**
     * Returns parenthesised placeholder text, for example "(no item)" when languageIndex is 0 and
     * "(chưa có)" when it is 2.
     */
    public static String getNoItemLabel() { return noItemLabel[languageIndex]; }
    /**
     * selectLabel uses the same Vietnamese words as markLabel, but the English entries differ:
     * "Select" here and "Mark" there.
     */
    public static String getSelectLabel() { return selectLabel[languageIndex]; }
    public static String getYesLabel() { return yesLabel[languageIndex]; }
    public static String getNoLabel() { return noLabel[languageIndex]; }
    /**
     * editLabel shares its English word "Edit" with nothing else. Its Vietnamese entries differ
     * from those of changeLabel, even though both describe altering something.
     */
    public static String getEditLabel() { return editLabel[languageIndex]; }
    /**
     * menuLabel holds "Menu" in all three slots. It still needs exactly three entries, because the
     * getter indexes it with languageIndex like any other table.
     */
    public static String getMenuLabel() { return menuLabel[languageIndex]; }
    /**
     * takePhotoPrompt is declared with the explicit new String[] { ... } form. That form yields
     * the same three-element array as the short initializer used by the tables above it.
     */
    public static String getTakePhotoPrompt() { return takePhotoPrompt[languageIndex]; }
    /**
     * pickPhotoPrompt is the counterpart of the camera prompt above. Both are single strings
     * chosen by languageIndex and carry no option list.
     */
    public static String getPickPhotoPrompt() { return pickPhotoPrompt[languageIndex]; }
    /**
     * Returns the waiting text. Like all single-string getters, it returns a String, which cannot
     * be changed, so callers cannot alter the stored table through the result.
     */
    public static String getPleaseWaitLabel() { return pleaseWaitLabel[languageIndex]; }
	
    /**
     * Each entry is joined from literals at compile time, so it is one constant string whose line
     * breaks are embedded \n characters. The entries differ in content. The English and
     * diacritic-free entries give four numbered rules, a spam clause and a signature. The
     * diacritic entry adds separate sections for chat rooms and for individual users, each line
     * pairing an offence with its handling. Switching languageIndex between 1 and 2 therefore
     * changes the length and scope of the text, not just its spelling.
     */
    private static String[] rulesText = 
    {
    		"VIHUNI RULES\n" +
    		"ViHuni is one of the mobile social networking designed suitable " +
    				"with the sociality and culture of Vietnam. We will remove without confirmation " +
    				"with member(s) who infringe the following regulations:\n" +
    				"1. Infringe the Vietnamese Law.\n" +
    				"2. Post the images and article, comment with bad, sexy... contents\n" +
    				"3. Infringe involve in Politics and Religion\n" + 
    				"4. Outrage other members.\n" +
    				"Spam (blog, photo, chat) at public location.\n" +
    				"ViHuni Team."
    		,
    		"QUY DINH SU DUNG\n" +
    		"Vihuni la mang xa hoi ao phu hop voi van hoa xa hoi cua Viet Nam. " +
    				"Chung toi se loai bo ma khong can bao truoc voi cac thanh vien vi pham cac dieu sau:\n" +
    				"1. Vi pham luat phap nuoc CHXHCN Viet Nam\n" +
    				"2. Post anh, bai viet vi pham thuan phong my tuc Viet Nam\n" +
    				"3. Vi pham lien quan den Chinh Tri, Ton Giao.\n" +
    				"4. Khong xuc pham, da kich nguoi khac.\n" +
    				"Co y viet blog, chia se anh, chat co tinh chat spam.\n" +
    				"Ban quan tri Vihuni."
    		,
    "QUY ĐỊNH SỬ DỤNG\n\n" +
    "Vihuni là mạng xã hội ảo phù hợp với văn hóa xã hội của Việt Nam. " +
			"Chúng tôi sẽ loại bỏ mà không cần báo trước với các thành viên vi phạm các điều sau:\n" +
			"1. Vi phạm luật pháp nước CHXHCN Việt Nam\n" +
			"2. Post ảnh, bài viết vi phạm thuần phong mỹ tục Việt Nam\n" +
			"3. Vi phạm liên quan đến Chính Trị, Tôn Giáo.\n" +
			"4. Không xúc phạm, đã kích người khác.\n" +
			"Cố ý viết blog, chia sẻ ảnh, chat có tính chất spam.\n" +
			"\nĐỐI VỚI ROOM:\n" +
			"Lập room xúc phạm người khác ( người lập room tối thiểu phải có 1k trong tài khoản). Xử lý: -1k, treo nick 3 ngày\n" +
			"Lập room sex. Xử lý: -1k, treo nick 3 ngày\n" +
			"Nói bậy, dùng từ phản cảm. Xử lý: Nhắc nhở 3 lần sẽ kick\n" +
			"Xúc phạm hiệp sĩ (tùy mức độ). Xử lý: Nhắc nhở 3 lần sẽ kick\n" +
			"Spam room, chat sex. Xử lý: - 1k\n" +
			
			"\nĐỐI VỚI CÁ NHÂN:\n" +
			"Up ảnh sex. Xử lý: Khóa nick\n" +
			"Spam blog. Xử lý: Nhắc nhở\n" +
			"ID nhạy cảm. Xử lý: Nhắc nhở\n" +
			"\nBan quản trị Vihuni."
    };

    /**
     * Each row lists the same eight hobbies in the same order. Index 3, for example, is "Watch
     * movie", "Xem phim" and "Xem phim" in rows 0, 1 and 2. An index chosen under one language
     * therefore still names the same hobby after languageIndex changes, and adding a hobby means
     * adding it at the same position in all three rows.
     */
    private static final String[][] hobbyOptions =
    {
    	{"Overnight", "Chat", "Drink coffee", "Watch movie", "Karaoke", "Play games", "Sports", "Music"}
		,
		{"Di choi dem", "Chat chit", "Uong cafe", "Xem phim", "Hat karaoke", "Choi games", "The thao", "Nghe nhac"}
        ,{"Đi chơi đêm","Chat chit","Uống càfe", "Xem phim", "Hát karaoke", "Chơi games", "Thể thao", "Nghe nhạc"}
    };
    
    /**
     * Returns the row array stored in hobbyOptions itself, not a copy. A caller that writes into
     * it changes what every later call returns for that language. withAnyOption builds a separate
     * array with an "Any" entry first.
     */
    public static String[] getHobbyOptions() { return hobbyOptions[languageIndex]; }

    /**
     * Three choices per row. The undisclosed "Secret" entry is at index 0, female at index 1 and
     * male at index 2, in that order in every language.
     */
    private static final String[][] genderOptions =
    {
    	{"Secret", "Female", "Male"},
    	{"Bi mat", "Nu", "Nam"},
    	{"Bí mật", "Nữ", "Nam"}
    };
    
    /**
     * Hands out the stored row in the same way as getHobbyOptions, so the rows are shared by every
     * caller.
     */
    public static String[] getGenderOptions() { return genderOptions[languageIndex]; }

    /**
     * Five topics per row. The first entry contains a comma but is a single option at index 0, so
     * any code that splits these strings on commas would separate it wrongly.
     */
    private static final String[][] interestOptions =
    { 
		{"Education, health", "Politics", "Entertainment", "Fashion", "Technology"},
		{"Giao duc, y te", "Chinh tri", "Giai tri", "Thoi trang", "Cong nghe"},
		{"Giáo dục, y tế", "Chính trị", "Giải trí", "Thời trang", "Công nghệ"}
    };

    /**
     * Returns the interest row for the current language. Index 4 is the technology entry in all
     * three rows.
     */
    public static String[] getInterestOptions() { return interestOptions[languageIndex]; }

    /**
     * Four choices per row. Their length in characters varies widely by language: index 1 is
     * "Sale" in English but "Nhân viên bán hàng" with diacritics, so display width depends on
     * languageIndex.
     */
    private static final String[][] occupationOptions =
    {
		{"Worker", "Sale", "Student", "Office"},
		{"Lao dong tay chan", "Nhan vien ban hang", "Hoc sinh sinh vien", "Nhan vien van phong"},
		{"Lao động tay chân", "Nhân viên bán hàng", "Học sinh sinh viên", "Nhân viên văn phòng"}
    };

    /**
     * Returns the shared occupation row for the current languageIndex.
     */
    public static String[] getOccupationOptions() { return occupationOptions[languageIndex]; }
    
    /**
     * Five choices per row. The "none" answer is last, at index 4, in every row, unlike
     * genderOptions, whose undisclosed answer comes first.
     */
    private static final String[][] religionOptions =
    {
    	{"Mohammedanism", "Caodaism", "Christianism", "Buddhism", "None"},
    	{"Hoi giao", "Cao dai", "Thien chua giao", "Phat giao", "Khong co"},
    	{"Hồi giáo","Cao đài","Thiên chúa giáo", "Phật giáo", "Không có"}
    };
    
    /**
     * Returns the shared religion row, so index 4 always reads as the "none" entry for the current
     * language.
     */
    public static String[] getReligionOptions() { return religionOptions[languageIndex]; }
    
    /**
     * Five states per row, in the same order across languages, from the divorced entry at index 0
     * to the single entry at index 4.
     */
    private static final String[][] maritalStatusOptions =
    {
    	{"Devorced", "Broken-heart", "Married", "I'm in love", "Single"},
    	{"Da ly hon", "That tinh", "Co gia dinh", "Co nguoi yeu", "Doc than"},
    	{"Đã ly hôn","Thất tình","Có gia đình", "Có người yêu", "Độc thân"}
    };
    
    /**
     * Returns the shared marital-status row for the current languageIndex.
     */
    public static String[] getMaritalStatusOptions() { return maritalStatusOptions[languageIndex]; }

    /**
     * Four housing choices per row. Index 0 is owning a private house and index 3 is boarding, in
     * all three languages.
     */
    private static final String[][] housingOptions =
    {
    	{"Have private house", "Dormitory", "Live with family", "Boarding"},
    	{"Co nha rieng", "Ky Tuc Xa", "Cung gia dinh", "Nha tro"},
    	{"Có nhà riêng", "Ký túc xá", "Cùng gia đình", "Nhà trọ"}
    };

    /**
     * Returns the shared housing row for the current languageIndex.
     */
    public static String[] getHousingOptions() { return housingOptions[languageIndex]; }
	
    /**
     * Six choices per row, with the "none" entry last at index 5. In both Vietnamese rows that
     * last entry uses the same words as religionOptions index 4.
     */
    private static final String[][] vehicleOptions =
    {
		{"Car", "Scooter", "Japan moto", "Chinese moto", "Bicycle", "None"},
		{"Xe Oto", "Xe tay ga", "Xe may Nhat", "Xe Trung Quoc", "Xe dap", "Khong co"},
		{"Xe Ôtô", "Xe tay ga", "Xe máy Nhật", "Xe Trung Quốc", "Xe đạp", "Không có"}
    };

    /**
     * Returns the shared vehicle row for the current languageIndex.
     */
    public static String[] getVehicleOptions() { return vehicleOptions[languageIndex]; }
	
    /**
     * Seven brackets, ordered from the highest at index 0 ("More than 50m") to the lowest at index
     * 6 ("Less than 1.5m"). The English row marks amounts with "m" and the Vietnamese rows with
     * "tr". The bracket bounds are the same numbers in every row, so only that suffix and the
     * words around it change.
     */
    private static final String[][] incomeOptions =
    {
		{"More than 50m", "30-50m", "10-30m", "6-10m", "3-6m", "1.5-3m", "Less than 1.5m"},
		{"Tren 50tr", "30-50tr", "10-30tr", "6-10tr", "3-6tr", "1.5-3tr", "Duoi 1.5tr"},
		{"Trên 50tr",  "30-50tr", "10-30tr", "6-10tr", "3-6tr", "1.5-3tr", "Dưới 1.5tr"}
    };
	
    /**
     * Returns the shared income row, so a comparison between two selected indexes keeps the
     * highest-first order above.
     */
    public static String[] getIncomeOptions() { return incomeOptions[languageIndex]; }

    /**
     * Seven countries per row, with Vietnam last at index 6. "Australia" and "Singapore" are
     * spelled the same in all three rows, and "Anh" appears in both Vietnamese rows at index 0.
     */
    private static final String[][] countryOptions =
    {
		{"UK", "France", "Australia", "Singapore", "Japan", "US", "Vietnam"},
		{"Anh", "Phap", "Australia", "Singapore", "Nhat Ban", "Hoa Ky", "Viet Nam"},
		{"Anh", "Pháp", "Australia", "Singapore", "Nhật Bản", "Hoa Kỳ", "Việt Nam"}
    };
	
    /**
     * Returns the shared country row for the current languageIndex.
     */
    public static String[] getCountryOptions() { return countryOptions[languageIndex]; }

	/**
	 * A single list used for every language, written without diacritics. The trailing markers
	 * count from 1, so the entry marked n sits at array index n - 1. For example, "Da Nang",
	 * marked 18, is cityNames[17], and "Yen Bai", marked 62, is cityNames[61]. The comma after the
	 * last entry is allowed in Java array initializers and adds no element, so the array holds 62
	 * names.
	 */
	private static final String[] cityNames =
	{
        "Ha Noi"    ,//1
        "TPHCM"     ,//2
        "An Giang"  ,//3
        "BR - Vung Tau" ,//4
        "Bac Can"   ,//5
        "Bac Giang" ,//6
        "Bac Lieu"  ,//7
        "Bac Ninh"  ,//8
        "Ben Tre"   ,//9
        "Dong Nai"  ,//10
        "Binh Dinh"  ,//11
        "Binh Duong" ,//12
        "Binh Phuoc", //13
        "Binh Thuan",//14
        "Ca Mau"    ,//15
        "Can Tho"   ,//16
        "Cao Bang"  ,//17
        "Da Nang"   ,//18
        "Dak Lak"   ,//19
        "Dak Nong"  ,//20
        "Dien Bien" ,//21
        "Dong Thap" ,//22
        "Gia Lai"   ,//23
        "Ha Giang"  ,//24
        "Ha Nam"    ,//25
        "Ha Tinh"   ,//26
        "Hai Duong" ,//27
        "Hai Phong" ,//28
        "Hoa Binh"  ,//29
        "Hung Yen"  ,//30
        "Kien Giang",//31
        "Khanh Hoa" ,//32
        "Kon Tum"   ,//33
        "Lai Chau"  ,//34
        "Lam Dong"  ,//35
        "Lang Son"  ,//36
        "Lao Cai"   ,//37
        "Long An"   ,//38
        "Nam Dinh"  ,//39
        "Nghe An"   ,//40
        "Ninh Binh" ,//41
        "Ninh Thuan",//42
        "Phu Tho"   ,//43
        "Phu Yen"   ,//44
        "Quang Binh",//45
        "Quang Nam" ,//46
        "Quang Ngai",//47
        "Quang Ninh",//48
        "Quang Tri" ,//49
        "Soc Trang" ,//50
        "Son La"    ,//51
        "Tay Ninh"  ,//52
        "Thai Binh" ,//53
        "Thai Nguyen",//54
        "Thanh Hoa" ,//55
        "TT-Hue"    ,//56
        "Tien Giang",//57
        "Tra Vinh"  ,//58
        "Tuyen Quang",//59
        "Vinh Long" ,//60
        "Vinh Phuc" ,//61
        "Yen Bai"   ,//62
    };

	/**
	 * Ignores languageIndex and returns the same array object on every call. Any write a caller
	 * makes into it is seen by all later callers, in every language.
	 */
	public static String[] getCityNames() { return cityNames; }

    // Returns a copy of the options with the localized "Any" entry prepended.
    public static String[] withAnyOption(String[] options) {
        // Allocates one slot more than the input so the "Any" text can take index 0, which moves
        // every original option up by one position. An empty input gives a one-element array
        // holding only the "Any" text. A null input throws NullPointerException as soon as its
        // length is read.
        String[] result = new String[options.length + 1];
        // Reads anyOptions at the languageIndex current at call time. anyOptions is declared near
        // the end of the class, which works because all static fields are set during class
        // initialization. The returned array keeps this text even if languageIndex changes later,
        // so a list built before a language switch still shows the old "Any".
        result[0] = anyOptions[languageIndex];
        // Copies element by element into the new array. The caller's array is never modified, and
        // later writes to it do not reach the result. The String elements themselves are shared
        // between the two arrays, which has no effect because a String cannot be changed.
        for (int i = 0; i < options.length; i++) {
            // Worked example with languageIndex 0 and getGenderOptions() as input. options is
            // {"Secret", "Female", "Male"}, so result becomes {"Any", "Secret", "Female", "Male"}.
            // A choice at result index 2 matches options index 1, "Female", while result index 0
            // is the added entry and has no counterpart in options.
            result[i + 1] = options[i];
        }
        return result;
    }

	/**
	 * Six level names per row, in the same order in each language. "Administrator" is left
	 * untranslated at index 5 in all three rows, so it reads the same whatever languageIndex is.
	 */
	private static final String[][] userLevels =
	{
			{"e-Citizen", "Beautiful Girl", "Lady", "Princess", "Queen", "Administrator"},
			{"Dan thuong", "Kieu nu", "My nu", "Dai my nhan", "Nu vuong", "Administrator"}
			,
			{"Dân thường", "Kiều nữ", "Mỹ nữ", "Đại mỹ nhân", "Nữ vương", "Administrator"}
	};
	
    /**
     * Returns the shared level row. Its text can be appended after changeClassMessage to name a
     * new level, for example " has change class to " followed by "Lady" with languageIndex 0.
     */
    public static String[] getUserLevels() { return userLevels[languageIndex]; }

	
    /**
     * Built like userLevels: six entries per row, the same index 0 text and the same
     * "Administrator" at index 5. Only the four middle names differ between the two tables.
     */
    private static final String[][] wealthLevels =
    {
			{"e-Citizen", "Mid Class", "Hi Class", "Millionaire", "Knight", "Administrator"},
			{"Dan thuong", "Trung luu", "Thuong luu", "Dai gia", "Hiep si", "Administrator"}
			,
			{"Dân thường", "Trung lưu", "Thượng lưu", "Đại gia", "Hiệp sĩ", "Administrator"}
    };

    /**
     * Returns the shared wealth row for the current languageIndex. Index positions match those of
     * getUserLevels at both ends.
     */
    public static String[] getWealthLevels() { return wealthLevels[languageIndex]; }
    
    

    /**
     * This and every later single-string table must keep exactly three entries, in the order
     * English, diacritic-free, diacritic. A shorter table makes its own getter throw for the
     * missing index, and swapped entries show the wrong language only for that one table.
     */
    private static final String[] okLabel = { "OK", "Dong y", "Đồng ý" };
    private static final String[] cancelLabel = { "Cancel", "Dong", "Đóng" };
    /**
     * yesLabel and noLabel are short one-word answers kept apart from agreeOption, disagreeOption
     * and agreeLabel, which hold longer confirmation sentences for the same yes-or-no idea.
     */
    private static final String[] yesLabel = { "Yes", "Co", "Có" };
    private static final String[] noLabel = { "No", "Khong", "Không" };
    private static final String[] clearLabel = { "Clear", "Xoa", "Xóa" };
    private static final String[] selectLabel = { "Select", "Chon", "Chọn" };
    private static final String[] editLabel = { "Edit", "Thay doi", "Thay đổi" };
    private static final String[] menuLabel = { "Menu", "Menu", "Menu" };
    /**
     * noItemLabel is one of several parenthesised "nothing here" texts. noFriendsLabel and
     * emptyFriendListLabel are separate tables, so each list's empty text is edited on its own.
     */
    private static final String[] noItemLabel = { "(no item)", "(chua co)", "(chưa có)" };
    /**
     * mainMenuLabels is read by getMainMenuLabel, which is declared near the end of the class
     * rather than beside the first group of getters.
     */
    private static final String[] mainMenuLabels = { "Main Menu", "Man hinh chinh", "Màn hình chính" };
    private static final String[] takePhotoPrompt = new String[] { "Take now from camera!", "Chup ngay bang dien thoai!", "Chụp ngay bằng điện thoại!"};
    private static final String[] pickPhotoPrompt = new String[] { "Get from phone/memory card!", "Lay tu the nho!", "Lấy từ thẻ nhớ!" };
    /**
     * imageLibraryLabels follows the same three-entry rule as its neighbours, with the
     * diacritic-free and diacritic Vietnamese entries spelling the same words.
     */
    private static final String[] imageLibraryLabels = { "Image library", "Thu vien anh", "Thư viện ảnh" };
    private static final String[] pleaseWaitLabel = new String[] { "Please wait", "Vui long cho", "Vui lòng chờ" };
    
    
    /**
     * Opens the second block of tables. The getters from getChangeLabel onward read these tables
     * one to one, mostly following their declaration order.
     */
    private static final String[] changeLabel = new String[] { "Change", "Doi", "Đổi" };
    private static final String[] fullNameLabel = new String[] { "Fullname:", "Ho va ten:", "Họ và tên:" };
    /**
     * phoneNumberLabel has the same English text as phoneNumberPrompt, further down. They are
     * separate arrays, and their diacritic entries differ by a trailing colon, so each is chosen
     * by its own getter.
     */
    private static final String[] phoneNumberLabel = new String[] { "Phone number:", "So dien thoai:", "Số điện thoại" };
    private static final String[] emailLabel = new String[] { "Email:", "Email:", "Email:" };
    /**
     * birthdayLabel keeps a colon only in its English entry. The strings are returned exactly as
     * written, so any punctuation a screen needs comes from these literals.
     */
    private static final String[] birthdayLabel = new String[] { "Birthday:", "Ngay sinh", "Ngày sinh" };
    private static final String[] genderLabel = new String[] { "Gender:", "Gioi tinh:", "Giới tính:" };
    private static final String[] interestLabel = new String[] { "Interest:", "Quan tam:", "Quan tâm:" };
    private static final String[] hobbyLabel = new String[] { "Hobby:", "So thich:", "Sở thích:" };
    private static final String[] workLabel = new String[] { "Work:", "Cong viec:", "Công việc:" };
    private static final String[] religionLabel = new String[] { "Religious:", "Ton giao:", "Tôn giáo:" };
    private static final String[] maritalStatusLabel = new String[] { "Marital status:", "Tinh trang:", "Tình trạng" };
    private static final String[] livingLabel = new String[] { "Living:", "Nha cua:", "Nhà cửa:" };
    private static final String[] travelByLabel = new String[] { "Travel by:", "Di xe:", "Đi xe:" };
    private static final String[] incomeLabel = new String[] { "Income:", "Thu nhap:", "Thu nhập:" };
    /**
     * countryLabel's Vietnamese entries say where one lives rather than naming a country, so the
     * label text does not mirror the option list in countryOptions word for word.
     */
    private static final String[] countryLabel = new String[] { "Country:", "Song tai:", "Sống tại:" };
    private static final String[] cityLabel = new String[] { "City:", "Tinh thanh:", "Tỉnh thành:" };
    private static final String[] districtLabel = new String[] { "District:", "Quan/Huyen:", "Quận/Huyện:" };
    /**
     * ageFromLabel and ageToLabel form a pair. The English "to:" is short, since it follows the
     * "Age from:" text, while both Vietnamese entries are full phrases that stand on their own.
     */
    private static final String[] ageFromLabel = new String[] { "Age from:", "Tu tuoi:", "Từ tuổi:" };
    private static final String[] ageToLabel = new String[] { "to:", "Den tuoi:", "Đến tuổi:" };
    private static final String[] classLabel = new String[] { "Class:", "Dang cap:", "Đẳng cấp:" };
    /**
     * The trailing space lets an amount follow directly when concatenated: "My money: " + 1500
     * gives "My money: 1500" with languageIndex 0.
     */
    private static final String[] myMoneyLabel = new String[] { "My money: ", "Tien cua toi: ", "Tiền của tôi: " };
    private static final String[] chargeLabel = new String[] { "Charge:", "Nap tien:", "Nạp tiền:" };
    /**
     * profileViewPriceLabel and albumViewPriceLabel are parallel prices for a profile and for an
     * album. Only the album label's English entry lacks a trailing colon.
     */
    private static final String[] profileViewPriceLabel = new String[] { "Money view my Profile:", "Tien xem Profile toi:", "Tiền xem Profile tôi:" };
    private static final String[] albumViewPriceLabel = new String[] { "Money view my Album", "Tien xem Album toi:", "Tiền xem Album tôi:" };
    private static final String[] writeCommentLabel = new String[] { "Write comment:", "Viet comment:", "Viết comment:" };
    private static final String[] curriculumVitaeLabel = new String[] { "Curriculum Vitae", "Ly Lich", "Lý lịch" };
    private static final String[] personalInfoLabel = new String[] { "Personal Infomation", "Thong tin ca nhan", "Thông tin cá nhân" };
    private static final String[] positionLabel = new String[] { "My position", "Dia chi", "Địa chỉ" };
    private static final String[] lookingForLabel = new String[] { "I'm looking for", "Doi tuong ly tuong", "Đối tượng lý tưởng" };
    /**
     * fundLabel's English entry names a fund, while both Vietnamese entries say "my assets". A
     * getter therefore returns different meanings per language, not only different spellings.
     */
    private static final String[] fundLabel = new String[] { "Vihuni Fund", "Tai san cua toi", "Tài sản của tôi" };
    private static final String[] friendCommentLabel = new String[] { "Friend's comment:", "Comment ban be:", "Comment bạn bè:" };
    private static final String[] chatLabel = new String[] { "Chat", "Chat", "Chat" };
    private static final String[] moreLabel = new String[] { "More..", "Them..", "Thêm.." };
    private static final String[] loginLabel = new String[] { "Login", "Dang nhap", "Đăng nhập" };
    private static final String[] registerLabel = new String[] { "Register", "Dang ky", "Đăng ký" };
    /**
     * vihuniIdLabel holds the same text in all three entries, yet still needs all three for index
     * 1 and 2 to work.
     */
    private static final String[] vihuniIdLabel = new String[] { "Vihuni ID:", "Vihuni ID:", "Vihuni ID:" };
    private static final String[] passwordLabel = new String[] { "Password", "Mat khau:", "Mật khẩu:" };
    private static final String[] retypePasswordLabel = new String[] { "Re-type password:", "Nhap lai mat khau:", "Nhập lại mật khẩu:" };
    private static final String[] showMyselfLabel = new String[] { "Show myself", "Hien thi", "Hiển thị" };
    private static final String[] hideMyselfLabel = new String[] { "Hide myself", "An danh", "Ẩn danh" };
    private static final String[] forgotPasswordLabel = new String[] { "Forget password?", "Quen password?", "Quên password?" };
    private static final String[] statusLabel = new String[] { "Status:", "Trang thai:", "Trạng thái:" };
    private static final String[] signInPrompt = new String[] { "Sign in to Vihuni:", "Dang nhap Vihuni:", "Đăng nhập Vihuni:" };
    /**
     * noAccountPrompt ends with a question mark in its diacritic-free entry and with a colon in
     * the other two. The getter returns whichever punctuation the chosen entry carries.
     */
    private static final String[] noAccountPrompt = new String[] { "Don't have account?:", "Chua co tai khoan?", "Chưa có tài khoản:" };
    private static final String[] registerNewIdPrompt = new String[] { "Register new ID:", "Dang ky ngay ID:", "Đăng ký ngay ID:" };
    /**
     * The trailing space lets a user ID follow directly: "Login as " + "user1" gives "Login as
     * user1", and with languageIndex 2 "Đăng nhập với user1".
     */
    private static final String[] loginAsPrompt = new String[] { "Login as ", "Dang nhap voi ", "Đăng nhập với " };
    private static final String[] myProfileLabel = new String[] { "My profile", "Profile cua toi", "Profile của tôi" };
    private static final String[] datingLabel = new String[] { "Dating", "Ket ban - xe duyen", "Kết bạn - xe duyên" };
    private static final String[] photoAlbumLabel = new String[] { "Photo album", "Album anh", "Album ảnh" };
    private static final String[] settingsLabel = new String[] { "Settings", "Cai dat", "Cài đặt" };
    private static final String[] exitLabel = new String[] { "Exit", "Thoat", "Thoát" };
    private static final String[] chatWithVipPrompt = new String[] { "Chat with VIP!", "Chat voi nguoi noi tieng!", "Chat với người nổi tiếng!"};
    private static final String[] friendListLabel = new String[] { "My friendlist", "Danh sach ban be", "Danh sách bạn bè"};
    /**
     * wrongLoginMessage, registerAnotherIdMessage and registerSuccessMessage are complete
     * sentences without trailing spaces, meant to be shown on their own rather than joined to
     * other text.
     */
    private static final String[] wrongLoginMessage = new String[] { "Wrong ID or password", "Sai ID hoac mat khau", "Sai ID hoặc mật khẩu"};
    private static final String[] registerAnotherIdMessage = new String[] { "Please register with another ID", "Xin dang ky voi ID khac", "Xin đăng ký với ID khác"};
    private static final String[] registerSuccessMessage = new String[] { "Register success", "Dang ky thanh cong", "Đăng ký thành công"};
    private static final String[] closeLabel = new String[] { "Close", "Dong", "Đóng"};
    /**
     * nearbyFriendsLabel ends with "!" in English and with diacritics but with "?" without
     * diacritics. Each entry is returned as written.
     */
    private static final String[] nearbyFriendsLabel = new String[] { "Friends near you!", "Ai gan ban nhat?", "Ai gần bạn nhất!" };
    
    /**
     * moreFunctionsLabels, moreLabel and moreItemsLabel all start with a "more" word but are
     * separate tables with separate getters, so changing one does not affect the other two.
     */
    private static final String[] moreFunctionsLabels =  { "More...", "Chuc nang khac...", "Chức năng khác..." };
    
    /**
     * The trailing space lets a number follow directly: "Age " + 25 gives "Age 25", and "Tuổi " +
     * 25 gives "Tuổi 25".
     */
    private static final String[] ageLabel = new String[] { "Age ", "Tuoi ", "Tuổi " };
    private static final String[] aboutYourselfLabel = new String[] { "About yourself:", "Tu bach:", "Tự bạch:" };
    private static final String[] weightLabel = new String[] { "Weight:", "Can nang:", "Cân nặng:" };
    private static final String[] heightLabel = new String[] { "Height:", "Chieu cao:", "Chiều cao:" };
    /**
     * didYouPrompt contains a literal "...", which is returned as is. Its two answers live in
     * didYouOptions and are read through getFirstDidYouOption and getSecondDidYouOption.
     */
    private static final String[] didYouPrompt = new String[] { "Did you ....?", "Ban đa ... chua?", "Bạn đã ... chưa?" };
    /**
     * secretLabel holds the same words as genderOptions index 0 in every language, but as a
     * separate array, so the two can differ if one is edited.
     */
    private static final String[] secretLabel = new String[] { "Secret", "Bi mat", "Bí mật" };
    private static final String[] invalidDataMessage = new String[] { "Invalid data", "Du lieu khong hop le", "Dữ liệu không hợp lệ" };
    private static final String[] markLabel = new String[] { "Mark", "Chon", "Chọn" };
    private static final String[] smileyLabel = new String[] { "Smiley", "Bieu tuong vui", "Biểu tượng vui" };
    private static final String[] copyLabel = new String[] { "Copy", "Copy", "Copy" };
    private static final String[] pasteLabel = new String[] { "Paste", "Dan", "Dán" };
    /**
     * noFriendsLabel and emptyFriendListLabel, further down, are two different tables with similar
     * text, read by getNoFriendsLabel and getEmptyFriendListLabel respectively.
     */
    private static final String[] noFriendsLabel = new String[] { "(No friends)", "(Chua co ban)", "Chưa có bạn)" };
    private static final String[] commentTooShortMessage = new String[] { "Comment too short", "Comment qua ngan", "Comment quá ngắn" };
    private static final String[] addFriendsLabel = new String[] { "Add friends", "Them ban", "Thêm bạn" };
    private static final String[] deleteLabel = new String[] { "Delete", "Xoa", "Xóa" };
    private static final String[] renameMoveLabel = new String[] { "Rename/Move", "Doi ten/Chuyen", "Đổi tên/Chuyển" };
    private static final String[] addIdPrompt = new String[] { "Add ID:", "Them ban:", "Thêm bạn:" };
    private static final String[] toGroupPrompt = new String[] { "To group:", "Vao nhom:", "Vào nhóm:" };
    private static final String[] orNewGroupPrompt = new String[] { "or to new Group:", "hoac vao nhom moi:", "hoặc vào nhóm mới:" };
    private static final String[] idExistsMessage = new String[] { "This ID already exist", "ID nay da ton tai", "ID này đã tồn tại" };
    private static final String[] successMessage = new String[] { "Success!", "Thanh cong!", "Thành công!" };
    /**
     * deleteEmptyGroupMessage is shown as a full sentence and carries no value to fill in, unlike
     * the prefix and suffix tables nearby.
     */
    private static final String[] deleteEmptyGroupMessage = new String[] { "You only can delete empty group", "Ban chi co the xoa nhom trong", "Bạn chỉ có thể xóa nhóm trống" };
    private static final String[] renameLabel = new String[] { "Rename", "Doi ten", "Đổi tên" };
    private static final String[] moveLabel = new String[] { "Move", "Di chuyen", "Di chuyển" };
    private static final String[] newNamePrompt = new String[] { "New name:", "Ten moi:", "Tên mới" };
    private static final String[] groupExistsMessage = new String[] { "Group already exist", "Nhom da ton tai", "Nhóm đã tồn tại" };
    private static final String[] moveIdPrompt = new String[] { "Move ID:", "Chuyen ID:", "Chuyển ID:" };
    private static final String[] vipRoomsLabel = new String[] { "VIP Rooms", "Phong chat VIP", "Phòng chat VIP" };
    /**
     * userRoomsLabel uses diacritics in its second entry as well as its third, so index 1 does not
     * give a purely diacritic-free string here.
     */
    private static final String[] userRoomsLabel = new String[] { "User Rooms", "Phòng chat tu tao", "Phòng chat tự tạo" };
    private static final String[] datingGroupLabel = new String[] { "Dating", "Giao luu ket ban", "Giao lưu kết bạn" };
    /**
     * The trailing ": " lets a name or reason follow: "Cannot add friend: " + "user1" gives
     * "Cannot add friend: user1".
     */
    private static final String[] cannotAddFriendPrefix = new String[] { "Cannot add friend: ", "Khong the them ban: ", "Không thể thêm bạn: " };
    private static final String[] waitingForAcceptLabel = new String[] { "(waiting for accept...)", "(cho nguoi kia dong y)", "(chờ người kia đồng ý)" };
    private static final String[] moreFriendsLabel = new String[] { "more friends...", "nhieu ban hon nua...", "nhiều bạn hơn nữa..." };
    private static final String[] moreRoomsLabel = new String[] { "more rooms...", "nhieu phong hon nua...", "nhiều phòng hơn nữa..." };
    /**
     * The trailing space lets the creator's ID follow: "Created by: " + "user1" gives "Created by:
     * user1".
     */
    private static final String[] createdByPrefix = new String[] { "Created by: ", "Tao boi: ", "Tạo bởi: " };
    private static final String[] roomLabels = new String[] { "Room", "Phong chat", "Phòng chat" };
    /**
     * onlineSuffix and offlineSuffix start with a space so they can follow a user ID directly:
     * "user1" + " is now online" gives "user1 is now online".
     */
    private static final String[] onlineSuffix = new String[] { " is now online", " vua dang nhap", " vừa đăng nhập" };
    private static final String[] offlineSuffix = new String[] { " is now offline", " vua thoat", " vừa thoát" };
    private static final String[] insertLabel = new String[] { "Insert", "Them vao", "Thêm vào" };
    private static final String[] emptyFriendListLabel = new String[] { "(no friends)", "(khong co ban)", "(không có bạn)" };
    /**
     * allowAddLabels and denyAddLabels also start with a space, so like the online suffixes they
     * read correctly only when placed after a name.
     */
    private static final String[] allowAddLabels = new String[] { " allow you add him/her!", " dong y vao danh sach cua ban", " đồng ý vào danh sách của bạn" };
    private static final String[] denyAddLabels = new String[] { " deny you add him/her!", " tu choi vao danh sach cua ban", " từ chối vào danh sách của bạn" };
    private static final String[] viewProfileLabel = new String[] { "View Profile", "Xem Profile", "Xem Profile"};
    private static final String[] createRoomLabel = new String[] { "Create Room", "Tao phong chat", "Tạo phòng chat" };
    private static final String[] roomNameLabel = new String[] { "Room name", "Ten phong chat:", "Tên phòng chat:" };
    private static final String[] publicRoomQuestion = new String[] { "Is this a public room?", "Cho nguoi ngoai vao?", "Cho người ngoài vào?" };
    private static final String[] inviteFriendsLabel = new String[] { "Invite friends", "Moi ban be", "Mời bạn bè" };
    /**
     * inviteFriendsActionLabel holds exactly the same strings as inviteFriendsLabel. They are two
     * arrays read by two getters, so editing one leaves the other unchanged.
     */
    private static final String[] inviteFriendsActionLabel = new String[] { "Invite friends", "Moi ban be", "Mời bạn bè" };
    private static final String[] joinRoomSuffix = new String[] { " has join room.", " tham gia.", " tham gia." };
    private static final String[] denyJoinRoomSuffix = new String[] { " deny join room.", " tu choi tham gia.", " từ chối tham gia." };
    private static final String[] leaveRoomSuffix = new String[] { " has left room.", " da thoat.", " đã thoát." };
    /**
     * Starts with a space so it follows the requester's ID: "user1" + " want to add you to her/his
     * friendlist. Agree and add her/him?" with languageIndex 0.
     */
    private static final String[] addFriendRequestMessage = new String[] { " want to add you to her/his friendlist. Agree and add her/him?", " muon them ban vao danh sach ban be. Ban co dong y va them lai nguoi nay?", " muốn thêm bạn vào danh sách bạn bè. Bạn có đồng ý và thêm lại người này?" };
    private static final String[] agreeOption = new String[] { "Yes, I agree.", "Vang, toi dong y.", "Vâng, tôi đồng ý" };
    private static final String[] disagreeOption = new String[] { "No, I don't agree.", "Toi khong dong y.", "Tôi không đồng ý." };
    /**
     * cannotJoinRoomMessage is read by getBlockedMessage, not by a getter named after this table.
     */
    private static final String[] cannotJoinRoomMessage = new String[] { "Cannot join this room!", "Khong the vao phong chat nay!", "Không thể vào phòng chat này!" };
    private static final String[] answerLaterOption = new String[] { "I will answer later.", "Toi se tra loi sau.", "Tôi sẽ trả lời sau." };
    private static final String[] addOkPrefix = new String[] { "Add OK: ", "Them thanh cong: ", "Thêm thành công: " };
    /**
     * Has spaces at both ends so it fits between an inviter and a room name: "user1" + " invite
     * you join room: " + "Room A" gives "user1 invite you join room: Room A".
     */
    private static final String[] inviteToRoomMessage = new String[] { " invite you join room: ", " moi ban vao vao phong: ", " mời bạn vào phòng: " };
    private static final String[] joinedRoomSuffix = new String[] { " has joined room.", " vua tham gia.", " vừa tham gia." };
    private static final String[] noVipRoomMessage = new String[] { "No VIP room at moment.", "Hien tai khong co VIP.", "Hiện tại không có VIP." };
    private static final String[] copyrightNotice = new String[] { "Vihuni (c) 2008 - All rights reserved", "Vihuni (c) 2008 - LUMORA giu ban quyen.", "Vihuni (c) 2008 - LUMORA giữ bản quyền." };
    private static final String[] joinLabel = new String[] { "Join", "Tham gia", "Tham gia" };
    private static final String[] nextPageLabel = new String[] { "Next page >>", "Trang tiep theo >>", "Trang tiếp theo >>" };
    private static final String[] previousPageLabel = new String[] { "<< Previous page", "<< Trang truoc", "<< Trang trước" };
    private static final String[] advancedSearchLabel = new String[] { "Advance search", "Tim kiem chi tiet", "Tìm kiếm chi tiết" };
    private static final String[] searchLabel = new String[] { "Search", "Tim kiem", "Tìm kiếm" };
    private static final String[] payToViewProfileLabels = new String[] { "You must pay money to view this profile: ", "Ban phai tra tien de co the xem profile nay: ", "Bạn phải trả tiền để có thể xem profile này: " };
    /**
     * The trailing space lets a price follow: "Ticket price: " + 50 gives "Ticket price: 50".
     */
    private static final String[] ticketPriceLabel = new String[] { "Ticket price: ", "Gia ve: ", "Giá vé: " };
    private static final String[] roomNotOpenLabels = new String[] { "The room has not opened yet.", "Phong chat nay chua mo cua.", "Phòng chat này chưa mở cửa." };
    private static final String[] notEnoughMoneyMessage = new String[] { "You have not enough money.", "Ban khong co du tien.", "Bạn không có đủ tiền." };
    private static final String[] joinCostLabels = new String[] { "It will cost money to view. Are you sure join this room?", "Se mat tien mua ve. Ban co chac muon vao phong chat nay?", "Sẽ mất tiền mua vé. Bạn có chắc muốn vào phòng chat này?" };
    private static final String[] roomFullLabels = new String[] { "This room is full. Try again later.", "Phong chat nay da day. Vui long thu lai sau.", "Phòng chat đã đầy người, vui lòng thử lại sau." };
    private static final String[] roomOpenedLabels = new String[] { " has just opened!", " da mo cua!", " đã mở cửa!" };
    private static final String[] captureShareLabel = new String[] { "Capture and share now!", "Chup va chia se ngay!", "Chụp và chia sẻ ngay!" };
    private static final String[] roomClosedLabels = new String[] { " has just closed!", " vua dong cua!", " vừa đóng cửa!" };
    private static final String[] viewMyImagesLabel = new String[] { "View my Images", "Danh sach anh cua toi", "Danh sách ảnh của tôi" };
    private static final String[] writeCommentSuffix = new String[] { " has write a comment", " vua viet comment", " vừa viết comment" };
    /**
     * youHavePrefix and newMessageSuffix bracket a count: "You have " + 3 + " new message" gives
     * "You have 3 new message" with languageIndex 0, and "Bạn có 3 tin mới" with languageIndex 2.
     */
    private static final String[] youHavePrefix = new String[] { "You have ", "Ban co ", "Bạn có " };
    private static final String[] newMessageSuffix = new String[] { " new message", " tin moi", " tin mới" };
    private static final String[] orSelectOneLabel = new String[] { "Or select one:", "Hoac chon trong danh sach:", "Hoặc chọn từ danh sách:" };
    /**
     * fileTooBigMessage, cannotSendFileMessage and uploadSuccessLabels speak of a file in English
     * but of a photo in both Vietnamese entries.
     */
    private static final String[] fileTooBigMessage = new String[] { "File too big!", "Anh qua lon!", "Ảnh quá lớn!" };
    private static final String[] cannotSendFileMessage = new String[] { "Cannot send file!", "Khong the gui anh!", "Không thể gửi ảnh!" };
    private static final String[] uploadSuccessLabels = new String[] { "Upload success!", "Da gui thanh cong!", "Đã gửi thành công!" };
    private static final String[] viewLabel = new String[] { "View", "Xem", "Xem" };
    private static final String[] profileViewCountLabels = new String[] { "Profile view count: ", "So nguoi xem profile: ", "Số người xem profile: " };
    private static final String[] offlineMessageLabels = new String[] {"New offline message(s): ", "Co tin nhan offline: ", "Có tin nhắn offline: " };
    private static final String[] newCommentLabels = new String[] { "New comment(s): ", "Comment moi: ", "Comment mới: " };
    private static final String[] notFoundMessage = new String[] { "Not found", "Khong tim thay", "Không tìm thấy" };
    private static final String[] unknownAgeMessage = new String[] { "Unknown Age.", "Chua biet tuoi", "Chưa biết tuổi." };
    private static final String[] shareFromCardLabel = new String[] { "Share from memory card", "Chia se tu the nho", "Chia sẻ từ thẻ nhớ" };
    private static final String[] photoNamePrompt = new String[] { "Type photo name:", "Ten anh:", "Tên ảnh:" };
    private static final String[] wardLabel = new String[] { "Ward:", "Phuong/Xa:", "Phường/Xã" };
    private static final String[] streetLabel = new String[] { "Street:", "Ten duong:", "Tên đường:" };
    private static final String[] houseNumberLabel = new String[] { "Number:", "So nha:", "Số nhà:" };
    private static final String[] unknownAddressMessage = new String[] { "Unknown address.", "Chua biet dia chi.", "Chưa biết địa chỉ." };
    /**
     * The trailing space lets a size follow: "File size: " + 12 gives "File size: 12". No unit is
     * part of the string.
     */
    private static final String[] fileSizeLabel = new String[] { "File size: ", "Kich thuoc: ", "Kích thước: " };
    /**
     * Read both by withAnyOption and by getAnyLabel. For the same languageIndex, the stand-alone
     * label and the first entry of every list withAnyOption builds are therefore the same text.
     */
    private static final String[] anyOptions = { "Any", "Sao cung duoc", "Sao cũng được" };
    /**
     * cannotConnectMessage is read by getDisconnectedMessage, not by a getter named after this
     * table.
     */
    private static final String[] cannotConnectMessage = new String[] { "Cannot connect. Please check GPRS/Wifi connection.", "Khong the ket noi. Vui long kiem tra lai GPRS/Wifi.", "Không thể kết nối. Xin kiểm tra lại GPRS/Wifi." };
    /**
     * disconnectLabel is read by getLoggedOutMessage.
     */
    private static final String[] disconnectLabel = new String[] { "Disconnect", "Da ngat ket noi", "Đã ngắt kết nối" };
    /**
     * checkingConnectionLabel is read by getConnectingMessage.
     */
    private static final String[] checkingConnectionLabel = new String[] { "Checking connection", "Kiem tra ket noi", "Kiểm tra kết nối" };
    private static final String[] welcomeMessage = new String[] { "Welcome! Please fill all profile to get 1k money in your account.", "Xin dien day du Profile de duoc tang tien 1k vao tai khoan!", "Vui lòng điền đầy đủ profile để được tặng 1k tiền vào tài khoản!" };
    /**
     * Starts with a space so it can follow an ID: "user1" + " (unknown name)" gives "user1
     * (unknown name)".
     */
    private static final String[] unknownNameSuffix = new String[] { " (unknown name)", " (chua biet ten)", " (chưa biết tên)"};
    private static final String[] viewFullsizeLabel = new String[] { "View fullsize", "Xem lon", "Xem lớn" };
    private static final String[] commentsLabel = new String[] { "Comments: ", "Comments: ", "Comments: " };
    private static final String[] inviteFriendViewLabel = new String[] { "Invite friend view", "Moi ban xem", "Mời bạn xem" };
    private static final String[] forwardToFriendLabel = new String[] { "Foward to friend", "Moi ban khac xem", "Mời bạn khác xem" };
    private static final String[] clickToViewPhotoLabel = new String[] { "Click here view photo:", "Bam vao day xem hinh:", "Bấm vào đây xem hình:" };
    private static final String[] imageSizeLabel = new String[] { "Image size: ", "Kich thuoc anh: ", "Kích thước ảnh: " };
    /**
     * payOwnerPrefix, payPrefix and receivedPrefix each end with a space so an owner, an amount or
     * a received item can follow directly.
     */
    private static final String[] payOwnerPrefix = new String[] { "You must pay for owner ", "Ban phai tra cho chu anh ", "Bạn phải trả cho chủ ảnh " };
    private static final String[] viewOwnerProfileLabel = new String[] { "View owner profile", "Xem profile chu nhan", "Xem profile chủ nhân" };
    private static final String[] viewPhotoCommentsLabel = new String[] { "View photo comments", "Xem comment anh nay", "Xem comment ảnh này" };
    private static final String[] noPhotoInAlbumMessage = new String[] { "There is no photo in Album.", "Album nay chua co anh nao.", "Album này chưa có ảnh nào" };
    private static final String[] noPhotoCommentMessage = new String[] { "There is no comment for this photo.", "Chua co comment cho anh nay", "Chưa có comment cho ảnh này" };
    private static final String[] payPrefix = new String[] { "You must pay ", "Ban phai tra ", "Bạn phải trả " };
    private static final String[] payToViewPhotoLabels = new String[] { "To view this photo, you must pay ", "De xem anh nay, ban phai tra ", "Để xem ảnh này, bạn phải trả " };
    private static final String[] viewPhotoAlbumLabel = new String[] { "View photo album", "Xem album anh", "Xem album ảnh" };
    private static final String[] receivedPrefix = new String[] { "You have received ", "Ban vua nhan duoc ", "Bạn vừa nhận được " };
    private static final String[] sendingSmsLabel = new String[] { "Sending SMS", "Dang gui tin nhan", "Đang gửi tin nhắn" };
    private static final String[] sendSmsSuccessMessage = new String[] { "Send SMS success", "Da gui tin thanh cong", "Đã gửi tin thành công" };
    private static final String[] sendSmsFailMessage = new String[] { "Send SMS fail", "Khong the gui tin nhan", "Không thể gửi tin nhắn" };
    private static final String[] moreItemsLabel = new String[] { "more...", "nhieu hon...", "nhiều hơn..." };
    private static final String[] lessItemsLabel = new String[] { "less...", "it hon...", "ít hơn..." };
    /**
     * Starts with a space so it follows an amount: 1500 + " HUNI Coin" gives "1500 HUNI Coin".
     */
    private static final String[] coinLabel = new String[] { " HUNI Coin", " Tien HUNI", " Tiền HUNI"};
    private static final String[] activateIdLabel = new String[] { "Click here to activate ID", "Kich hoat tai khoan", "Kích hoạt tài khoản" };
    private static final String[] userDetailLabel = new String[] { "User detail..", "Chuc nang..", "Chức năng.." };
    private static final String[] activateFirstMessage = new String[] { "You must activate your account first!", "Ban phai kich hoat tai khoan truoc!", "Bạn phải kích hoạt tài khoản trước!" };
    private static final String[] downloadLabel = new String[] { "Download now", "Tai ve", "Tải về" };
    private static final String[] statusQuestion = new String[] { "Your status?", "Tam trang cua ban?", "Tâm trạng của bạn?" };
    private static final String[] locationQuestion = new String[] { "Where are you now?", "Hien ban dang o dau?", "Hiện bạn đang ở đâu?" };
    private static final String[] fillInPrompt = new String[] { "Please fill in:", "Vui long cho biet:", "Vui lòng cho biết:" };
    private static final String[] continueLabel = new String[] { "Continue >>", "Tiep tuc >>", "Tiếp tục >>" };
    /**
     * Ends with a space and no question mark, so the item name and any closing punctuation must be
     * appended after it.
     */
    private static final String[] confirmDownloadMessage = new String[] { "Are you sure download ", "Ban co chac muon tai ", "Bạn có chắc muốn tải " };
    private static final String[] districtQuestion = new String[] { "..and district?", "..va quan huyen nao?", "..và quận huyện nào?" };
    private static final String[] composeBlogLabel = new String[] { "Compose new blog entry", "Viet bai blog moi", "Viết bài blog mới" };
    private static final String[] blogContentLabels = new String[] { "Blog content:", "Noi dung:", "Nội dung:" };
    private static final String[] postLabel = new String[] { "Post", "Gui di", "Gửi đi" };
    private static final String[] entryNamePrompt = new String[] { "Entry name:", "Ten bai viet:", "Tên bài viết:" };
    /**
     * myFriendsOption, onlyMeOption and everybodyOption are three separate tables rather than one
     * option row, so each has its own getter and there is no shared index order among them.
     */
    private static final String[] myFriendsOption = new String[] { "My friend", "Ban be toi", "Bạn bè tôi" };
    private static final String[] onlyMeOption = new String[] { "Only me", "Chi toi", "Chỉ tôi" };
    private static final String[] everybodyOption = new String[] { "Everybody", "Moi nguoi", "Mọi người" };
    private static final String[] whoCanViewLabel = new String[] { "Who can view?", "Ai co the xem?", "Ai có thể xem?" };
    private static final String[] blogLabel = new String[] { "Blog", "Blog", "Blog" };
    private static final String[] noBlogEntryMessage = new String[] { "This blog has no entry!", "Blog chua co bai viet nao!", "Blog chưa có bài viết nào!" };
    private static final String[] viewBlogEntryLabel = new String[] { "View blog entry", "Xem bai viet", "Xem bài viết" };
    private static final String[] editBlogEntryLabel = new String[] { "Edit blog entry", "Sua bai viet", "Sửa bài viết" };
    private static final String[] deleteEntryLabel = new String[] { "Delete", "Xoa", "Xóa" };
    private static final String[] viewBlogLabel = new String[] { "View Blog", "Xem Blog", "Xem Blog" };
    private static final String[] otherEntriesLabel = new String[] { "Other entries:", "Nhung bai khac:", "Những bài khác:" };
    /**
     * Ends with "ID: " so the ID whose password is reset can be appended directly after it.
     */
    private static final String[] resetPasswordPrefix = new String[] { "Vihuni will send message to reset password of ID: ", "Vihuni se gui tin nhan lay lai mat khau cua ID: ", "Vihuni sẽ gửi tin nhắn lấy lại mật khẩu của ID: " };
    private static final String[] callNowLabel = new String[] { "Call now", "Goi dien", "Gọi điện" };
    private static final String[] sendSmsLabel = new String[] { "Send SMS", "Gui SMS", "Gửi SMS" };
    private static final String[] phoneNumberPrompt = new String[] { "Phone number:", "So dien thoai:", "Số điện thoại:" };
    private static final String[] contentLabel = new String[] { "Content:", "Noi dung:", "Nội dung:"};
    private static final String[] quickSearchLabel = new String[] { "Quick search", "Tim nhanh", "Tìm nhanh" };
    private static final String[] agreeLabel = new String[] { "I agree", "Dong y", "Đồng ý" };
    private static final String[] reportLabel = new String[] { "Report", "Bao xau", "Báo xấu" };
    private static final String[] reportedPhotoMessage = new String[] { "You have send report this photo to Admin. Thank you.", "Ban da bao anh xau den ban quan tri. Xin cam on.", "Bạn đã gửi thông báo ảnh xấu đến ban quản trị. Xin cảm ơn." };

    /**
     * blogWord holds "blog" in all three entries. photoWord, further down, is the one single-word
     * table of this kind that actually differs per language.
     */
    private static final String[] blogWord = new String[] { "blog", "blog", "blog" };

    private static final String[] themeLabel = new String[] { "Theme:", "Chu de:", "Chủ đề:" };
    private static final String[] languageLabel = new String[] { "Language:", "Ngon ngu:", "Ngôn ngữ:" };
    private static final String[] typingSpeedLabel = new String[] { "Typing speed:", "Toc do go:", "Tốc độ gõ:" };
    /**
     * Changing languageIndex alone already switches the text that later getters return. Strings
     * callers fetched earlier and arrays withAnyOption built earlier keep their old language until
     * fetched again.
     */
    private static final String[] restartMessage = new String[] { "Vihuni must restart to change language. Restart now?", "Vihuni phai khoi dong lai de doi ngon ngu. Khoi dong lai?", "Vihuni phải khởi động lại để chuyển ngôn ngữ. Khởi động lại?" };
    private static final String[] closeRoomLabel = new String[] { "Close this room", "Dong phong chat nay", "Đóng phòng chat này" };
    private static final String[] kickIdLabel = new String[] { "Kick ID", "Kick ID", "Kick ID" };
    private static final String[] tellReasonPrompt = new String[] { "Tell the reason:", "Xin cho biet ly do:", "Xin cho biết lý do:" };
    private static final String[] activateAccountMessage = new String[] { "Please activate your account.", "Xin vui long kich hoat tai khoan.", "Xin vui lòng kích hoạt tài khoản." };
    /**
     * newBlogMessage, newPhotoMessage and changeClassMessage are read by getBlogNoticeSuffix,
     * getFotoNoticeSuffix and getLevelNoticeSuffix. Each starts with a space so it can follow a
     * user ID.
     */
    private static final String[] newBlogMessage = new String[] { " has written a new blog entry.", " vua co mot bai blog moi", " vừa có một bài blog mới" };
    private static final String[] newPhotoMessage = new String[] { " has a new photo.", " vua co mot tam anh moi.", " vừa có một tấm ảnh mới." };
    /**
     * Also ends with a space so a level name can follow: "user1" + " has change class to " +
     * getUserLevels()[1] gives "user1 has change class to Beautiful Girl" with languageIndex 0.
     */
    private static final String[] changeClassMessage = new String[] { " has change class to ", " vua chuyen sang cap ", " vừa chuyển sang cấp " };
    private static final String[] photoWord = new String[] { "photo", "anh", "ảnh" };
    private static final String[] changePasswordLabel = new String[] { "Change password", "Doi mat khau", "Đổi mật khẩu" };
    private static final String[] oldPasswordLabel = new String[] { "Old password:", "Mat khau cu:", "Mật khẩu cũ:" };
    private static final String[] newPasswordLabel = new String[] { "New password:", "Mat khau moi:", "Mật khẩu mới:" };
    private static final String[] chatWithLabel = new String[] { "Chat with", "Chat voi", "Chat với" };
    private static final String[] vibrateLabel = new String[] { "Vibrate", "Rung", "Rung" };
    private static final String[] showHideOfflineLabel = new String[] { "Show/hide offline", "Bat/tat ID an", "Bật/tắt ID ẩn" };
    private static final String[] broadcastLabel = new String[] { "Broadcast message", "Gui tin den nhom", "Gửi tin đến nhóm" };
    private static final String[] buyLabel = new String[] { "Buy", "Mua", "Mua" };
    private static final String[] confirmBuyMessage = new String[] { "Are you sure buy this?", "Ban co chac muon mua?", "Bạn có chắc muốn mua?" };
    private static final String[] buyItemLabel = new String[] { "Buy Item", "Mua hang", "Mua hàng" };
    /**
     * buySuccessPrefix and buyFailPrefix end with ": " so the item name or failure reason follows
     * directly after them.
     */
    private static final String[] buySuccessPrefix = new String[] { "Buy success: ", "Da mua: ", "Đã mua: " };
    private static final String[] buyFailPrefix = new String[] { "Buy fail: ", "Khong the mua: ", "Không thể mua: " };
    private static final String[] sellBackLabel = new String[] { "Sell back to shop", "Ban lai cua hang", "Bán lại cửa hàng" };
    private static final String[] sellFriendsLabel = new String[] { "Sell for friends", "Ban cho ban be", "Bán cho bạn bè" };
    private static final String[] typePricePrompt = new String[] { "Type the price:", "Nhap gia muon ban:", "Nhập giá muốn bán:" };
    private static final String[] sellToLabel = new String[] { "Sell to:", "Ban cho:", "Bán cho:" };
    private static final String[] inviteBuyMessage = new String[] { " invite you to buy his item.", " muon moi ban mua hang.", " muốn mời bạn mua hàng." };
    private static final String[] itemNamePrefix = new String[] { "Item name: ", "Ten: ", "Tên: " };
    private static final String[] pricePrefix = new String[] { "Price: ", "Gia giao dich: ", "Giá giao dịch: " };
    /**
     * itemsWord is plural "items" only in English. Both Vietnamese entries keep "item", so the
     * returned word does not change with any count.
     */
    private static final String[] itemsWord = new String[] { "items", "item", "item" };
    private static final String[] shopLabel = new String[] { "Shop", "Shop hang", "Shop hàng" };
    private static final String[] whoInvitedPrompt = new String[] { "Who invite you?", "Nguoi moi ban:", "Người mời bạn:" };
    private static final String[] advanceOptionsLabel = new String[] { "Advance Options", "Chuc nang khac", "Chức năng khác" };
    private static final String[] uploadFinishMessage = new String[] { "Upload finish.", "Da upload xong.", "Đã upload xong." };
    private static final String[] viewFriendListLabel = new String[] { "View Friendlist", "Xem ban nguoi nay", "Xem bạn người này" };

    /**
     * From here the getters read the second block of tables, each returning the entry at the
     * current languageIndex. Where a getter's name does not match its table, a note at that getter
     * names the table.
     */
    public static String getChangeLabel() { return changeLabel[languageIndex]; }
    public static String getFullNameLabel() { return fullNameLabel[languageIndex]; }
    public static String getPhoneNumberLabel() { return phoneNumberLabel[languageIndex]; }
    public static String getEmailLabel() { return emailLabel[languageIndex]; }
    public static String getBirthdayLabel() { return birthdayLabel[languageIndex]; }
    public static String getGenderLabel() { return genderLabel[languageIndex]; }
    public static String getInterestLabel() { return interestLabel[languageIndex]; }
    public static String getHobbyLabel() { return hobbyLabel[languageIndex]; }
    public static String getWorkLabel() { return workLabel[languageIndex]; }
    public static String getReligionLabel() { return religionLabel[languageIndex]; }
    public static String getMaritalStatusLabel() { return maritalStatusLabel[languageIndex]; }
    public static String getLivingLabel() { return livingLabel[languageIndex]; }
    public static String getTravelByLabel() { return travelByLabel[languageIndex]; }
    public static String getIncomeLabel() { return incomeLabel[languageIndex]; }
    public static String getCountryLabel() { return countryLabel[languageIndex]; }
    public static String getCityLabel() { return cityLabel[languageIndex]; }
    public static String getDistrictLabel() { return districtLabel[languageIndex]; }
    public static String getAgeFromLabel() { return ageFromLabel[languageIndex]; }
    public static String getAgeToLabel() { return ageToLabel[languageIndex]; }
    public static String getClassLabel() { return classLabel[languageIndex]; }
    public static String getMyMoneyLabel() { return myMoneyLabel[languageIndex]; }
    public static String getChargeLabel() { return chargeLabel[languageIndex]; }
    public static String getProfileViewPriceLabel() { return profileViewPriceLabel[languageIndex]; }
    public static String getAlbumViewPriceLabel() { return albumViewPriceLabel[languageIndex]; }
    public static String getWriteCommentLabel() { return writeCommentLabel[languageIndex]; }
    public static String getCurriculumVitaeLabel() { return curriculumVitaeLabel[languageIndex]; }
    public static String getPersonalInfoLabel() { return personalInfoLabel[languageIndex]; }
    public static String getPositionLabel() { return positionLabel[languageIndex]; }
    public static String getLookingForLabel() { return lookingForLabel[languageIndex]; }
    public static String getFundLabel() { return fundLabel[languageIndex]; }
    public static String getFriendCommentLabel() { return friendCommentLabel[languageIndex]; }
    public static String getChatLabel() { return chatLabel[languageIndex]; }
    public static String getMoreLabel() { return moreLabel[languageIndex]; }
    public static String getLoginLabel() { return loginLabel[languageIndex]; }
    public static String getRegisterLabel() { return registerLabel[languageIndex]; }
    public static String getVihuniIdLabel() { return vihuniIdLabel[languageIndex]; }
    public static String getPasswordLabel() { return passwordLabel[languageIndex]; }
    public static String getRetypePasswordLabel() { return retypePasswordLabel[languageIndex]; }
    public static String getShowMyselfLabel() { return showMyselfLabel[languageIndex]; }
    public static String getHideMyselfLabel() { return hideMyselfLabel[languageIndex]; }
    public static String getForgotPasswordLabel() { return forgotPasswordLabel[languageIndex]; }
    public static String getStatusLabel() { return statusLabel[languageIndex]; }
    public static String getSignInPrompt() { return signInPrompt[languageIndex]; }
    public static String getNoAccountPrompt() { return noAccountPrompt[languageIndex]; }
    public static String getRegisterNewIdPrompt() { return registerNewIdPrompt[languageIndex]; }
    public static String getLoginAsPrompt() { return loginAsPrompt[languageIndex]; }
    public static String getMyProfileLabel() { return myProfileLabel[languageIndex]; }
    public static String getDatingLabel() { return datingLabel[languageIndex]; }
    public static String getFriendListLabel() { return friendListLabel[languageIndex]; }
    public static String getChatWithVipPrompt() { return chatWithVipPrompt[languageIndex]; }
    public static String getSettingsLabel() { return settingsLabel[languageIndex]; }
    public static String getExitLabel() { return exitLabel[languageIndex]; }
    public static String getPhotoAlbumLabel() { return photoAlbumLabel[languageIndex]; }
    public static String getWrongLoginMessage() { return wrongLoginMessage[languageIndex]; }
    public static String getRegisterAnotherIdMessage() { return registerAnotherIdMessage[languageIndex]; }
    public static String getRegisterSuccessMessage() { return registerSuccessMessage[languageIndex]; }
    public static String getCloseLabel() { return closeLabel[languageIndex]; }
    public static String getNearbyFriendsLabel() { return nearbyFriendsLabel[languageIndex]; }
    public static String getAgeLabel() { return ageLabel[languageIndex]; }
    public static String getAboutYourselfLabel() { return aboutYourselfLabel[languageIndex]; }
    public static String getWeightLabel() { return weightLabel[languageIndex]; }
    /**
     * getHeightLabel and getWeightLabel return only label text. Values and units are supplied by
     * the caller.
     */
    public static String getHeightLabel() { return heightLabel[languageIndex]; }
    public static String getDidYouPrompt() { return didYouPrompt[languageIndex]; }
    public static String getSecretLabel() { return secretLabel[languageIndex]; }
    public static String getInvalidDataMessage() { return invalidDataMessage[languageIndex]; }
    public static String getMarkLabel() { return markLabel[languageIndex]; }
    public static String getSmileyLabel() { return smileyLabel[languageIndex]; }
    public static String getCopyLabel() { return copyLabel[languageIndex]; }
    public static String getPasteLabel() { return pasteLabel[languageIndex]; }
    public static String getNoFriendsLabel() { return noFriendsLabel[languageIndex]; }
    public static String getCommentTooShortMessage() { return commentTooShortMessage[languageIndex]; }
    public static String getAddFriendsLabel() { return addFriendsLabel[languageIndex]; }
    public static String getDeleteLabel() { return deleteLabel[languageIndex]; }
    public static String getRenameMoveLabel() { return renameMoveLabel[languageIndex]; }
    public static String getAddIdPrompt() { return addIdPrompt[languageIndex]; }
    public static String getToGroupPrompt() { return toGroupPrompt[languageIndex]; }
    public static String getOrNewGroupPrompt() { return orNewGroupPrompt[languageIndex]; }
    public static String getIdExistsMessage() { return idExistsMessage[languageIndex]; }
    public static String getSuccessMessage() { return successMessage[languageIndex]; }
    public static String getDeleteEmptyGroupMessage() { return deleteEmptyGroupMessage[languageIndex]; }
    public static String getRenameLabel() { return renameLabel[languageIndex]; }
    public static String getNewNamePrompt() { return newNamePrompt[languageIndex]; }
    public static String getMoveLabel() { return moveLabel[languageIndex]; }
    public static String getGroupExistsMessage() { return groupExistsMessage[languageIndex]; }
    public static String getMoveIdPrompt() { return moveIdPrompt[languageIndex]; }
    public static String getVipRoomsLabel() { return vipRoomsLabel[languageIndex]; }
    public static String getUserRoomsLabel() { return userRoomsLabel[languageIndex]; }
    public static String getDatingGroupLabel() { return datingGroupLabel[languageIndex]; }
    public static String getCannotAddFriendPrefix() { return cannotAddFriendPrefix[languageIndex]; }
    public static String getWaitingForAcceptLabel() { return waitingForAcceptLabel[languageIndex]; }
    public static String getMoreFriendsLabel() { return moreFriendsLabel[languageIndex]; }
    public static String getMoreRoomsLabel() { return moreRoomsLabel[languageIndex]; }
    public static String getCreatedByPrefix() { return createdByPrefix[languageIndex]; }
    public static String getOnlineSuffix() { return onlineSuffix[languageIndex]; }
    public static String getOfflineSuffix() { return offlineSuffix[languageIndex]; }
    public static String getInsertLabel() { return insertLabel[languageIndex]; }
    public static String getEmptyFriendListLabel() { return emptyFriendListLabel[languageIndex]; }
    public static String getViewProfileLabel() { return viewProfileLabel[languageIndex]; }
    public static String getCreateRoomLabel() { return createRoomLabel[languageIndex]; }
    public static String getRoomNameLabel() { return roomNameLabel[languageIndex]; }
    public static String getPublicRoomQuestion() { return publicRoomQuestion[languageIndex]; }
    public static String getInviteFriendsLabel() { return inviteFriendsLabel[languageIndex]; }
    public static String getInviteFriendsActionLabel() { return inviteFriendsActionLabel[languageIndex]; }
    public static String getJoinRoomSuffix() { return joinRoomSuffix[languageIndex]; }
    public static String getDenyJoinRoomSuffix() { return denyJoinRoomSuffix[languageIndex]; }
    public static String getLeaveRoomSuffix() { return leaveRoomSuffix[languageIndex]; }
    public static String getAddFriendRequestMessage() { return addFriendRequestMessage[languageIndex]; }
    public static String getAgreeOption() { return agreeOption[languageIndex]; }
    public static String getDisagreeOption() { return disagreeOption[languageIndex]; }
    /**
     * Backed by cannotJoinRoomMessage, so its English text is "Cannot join this room!".
     */
    public static String getBlockedMessage() { return cannotJoinRoomMessage[languageIndex]; }
    public static String getAnswerLaterOption() { return answerLaterOption[languageIndex]; }
    public static String getAddOkPrefix() { return addOkPrefix[languageIndex]; }
    public static String getInviteToRoomMessage() { return inviteToRoomMessage[languageIndex]; }
    public static String getJoinedRoomSuffix() { return joinedRoomSuffix[languageIndex]; }
    public static String getNoVipRoomMessage() { return noVipRoomMessage[languageIndex]; }
    public static String getCopyrightNotice() { return copyrightNotice[languageIndex]; }
    public static String getJoinLabel() { return joinLabel[languageIndex]; }
    public static String getNextPageLabel() { return nextPageLabel[languageIndex]; }
    public static String getPreviousPageLabel() { return previousPageLabel[languageIndex]; }
    public static String getAdvancedSearchLabel() { return advancedSearchLabel[languageIndex]; }
    public static String getSearchLabel() { return searchLabel[languageIndex]; }
    public static String getTicketPriceLabel() { return ticketPriceLabel[languageIndex]; }
    public static String getNotEnoughMoneyMessage() { return notEnoughMoneyMessage[languageIndex]; }
    public static String getCaptureShareLabel() { return captureShareLabel[languageIndex]; }
    public static String getViewMyImagesLabel() { return viewMyImagesLabel[languageIndex]; }
    public static String getWriteCommentSuffix() { return writeCommentSuffix[languageIndex]; }
    public static String getYouHavePrefix() { return youHavePrefix[languageIndex]; }
    public static String getNewMessageSuffix() { return newMessageSuffix[languageIndex]; }
    public static String getOrSelectOneLabel() { return orSelectOneLabel[languageIndex]; }
    public static String getFileTooBigMessage() { return fileTooBigMessage[languageIndex]; }
    public static String getCannotSendFileMessage() { return cannotSendFileMessage[languageIndex]; }
    public static String getViewLabel() { return viewLabel[languageIndex]; }
    public static String getNotFoundMessage() { return notFoundMessage[languageIndex]; }
    public static String getUnknownAgeMessage() { return unknownAgeMessage[languageIndex]; }
    public static String getShareFromCardLabel() { return shareFromCardLabel[languageIndex]; }
    public static String getPhotoNamePrompt() { return photoNamePrompt[languageIndex]; }
    public static String getWardLabel() { return wardLabel[languageIndex]; }
    public static String getStreetLabel() { return streetLabel[languageIndex]; }
    public static String getHouseNumberLabel() { return houseNumberLabel[languageIndex]; }
    public static String getUnknownAddressMessage() { return unknownAddressMessage[languageIndex]; }
    public static String getFileSizeLabel() { return fileSizeLabel[languageIndex]; }
    /**
     * Backed by anyOptions, the same table withAnyOption uses for index 0 of its result.
     */
    public static String getAnyLabel() { return anyOptions[languageIndex]; }
    /**
     * Backed by cannotConnectMessage, the GPRS/Wifi connection sentence.
     */
    public static String getDisconnectedMessage() { return cannotConnectMessage[languageIndex]; }
    /**
     * Backed by disconnectLabel, whose English text is "Disconnect".
     */
    public static String getLoggedOutMessage() { return disconnectLabel[languageIndex]; }
    /**
     * Backed by checkingConnectionLabel, whose English text is "Checking connection".
     */
    public static String getConnectingMessage() { return checkingConnectionLabel[languageIndex]; }
    public static String getWelcomeMessage() { return welcomeMessage[languageIndex]; }
    public static String getUnknownNameSuffix() { return unknownNameSuffix[languageIndex]; }
    public static String getViewFullsizeLabel() { return viewFullsizeLabel[languageIndex]; }
    public static String getCommentsLabel() { return commentsLabel[languageIndex]; }
    public static String getInviteFriendViewLabel() { return inviteFriendViewLabel[languageIndex]; }
    public static String getForwardToFriendLabel() { return forwardToFriendLabel[languageIndex]; }
    public static String getClickToViewPhotoLabel() { return clickToViewPhotoLabel[languageIndex]; }
    public static String getImageSizeLabel() { return imageSizeLabel[languageIndex]; }
    public static String getPayOwnerPrefix() { return payOwnerPrefix[languageIndex]; }
    public static String getViewOwnerProfileLabel() { return viewOwnerProfileLabel[languageIndex]; }
    public static String getViewPhotoCommentsLabel() { return viewPhotoCommentsLabel[languageIndex]; }
    public static String getNoPhotoInAlbumMessage() { return noPhotoInAlbumMessage[languageIndex]; }
    public static String getNoPhotoCommentMessage() { return noPhotoCommentMessage[languageIndex]; }
    public static String getPayPrefix() { return payPrefix[languageIndex]; }
    public static String getViewPhotoAlbumLabel() { return viewPhotoAlbumLabel[languageIndex]; }
    public static String getReceivedPrefix() { return receivedPrefix[languageIndex]; }
    public static String getSendingSmsLabel() { return sendingSmsLabel[languageIndex]; }
    public static String getSendSmsSuccessMessage() { return sendSmsSuccessMessage[languageIndex]; }
    public static String getSendSmsFailMessage() { return sendSmsFailMessage[languageIndex]; }
    public static String getMoreItemsLabel() { return moreItemsLabel[languageIndex]; }
    public static String getLessItemsLabel() { return lessItemsLabel[languageIndex]; }
    public static String getCoinLabel() { return coinLabel[languageIndex]; }
    public static String getActivateIdLabel() { return activateIdLabel[languageIndex]; }
    public static String getUserDetailLabel() { return userDetailLabel[languageIndex]; }
    public static String getActivateFirstMessage() { return activateFirstMessage[languageIndex]; }
    public static String getDownloadLabel() { return downloadLabel[languageIndex]; }
    public static String getStatusQuestion() { return statusQuestion[languageIndex]; }
    public static String getLocationQuestion() { return locationQuestion[languageIndex]; }
    public static String getFillInPrompt() { return fillInPrompt[languageIndex]; }
    public static String getContinueLabel() { return continueLabel[languageIndex]; }
    public static String getConfirmDownloadMessage() { return confirmDownloadMessage[languageIndex]; }
    public static String getDistrictQuestion() { return districtQuestion[languageIndex]; }
    public static String getComposeBlogLabel() { return composeBlogLabel[languageIndex]; }
    public static String getEntryNamePrompt() { return entryNamePrompt[languageIndex]; }
    public static String getPostLabel() { return postLabel[languageIndex]; }
    public static String getWhoCanViewLabel() { return whoCanViewLabel[languageIndex]; }
    public static String getEverybodyOption() { return everybodyOption[languageIndex]; }
    public static String getOnlyMeOption() { return onlyMeOption[languageIndex]; }
    public static String getMyFriendsOption() { return myFriendsOption[languageIndex]; }
    public static String getBlogLabel() { return blogLabel[languageIndex]; }
    /**
     * Backed by noBlogEntryMessage, whose table name is singular while the getter's is plural.
     */
    public static String getNoBlogEntriesMessage() { return noBlogEntryMessage[languageIndex]; }
    public static String getViewBlogEntryLabel() { return viewBlogEntryLabel[languageIndex]; }
    public static String getEditBlogEntryLabel() { return editBlogEntryLabel[languageIndex]; }
    public static String getDeleteEntryLabel() { return deleteEntryLabel[languageIndex]; }
    public static String getViewBlogLabel() { return viewBlogLabel[languageIndex]; }
    public static String getOtherEntriesLabel() { return otherEntriesLabel[languageIndex]; }
    public static String getResetPasswordPrefix() { return resetPasswordPrefix[languageIndex]; }
    public static String getCallNowLabel() { return callNowLabel[languageIndex]; }
    public static String getSendSmsLabel() { return sendSmsLabel[languageIndex]; }
    public static String getPhoneNumberPrompt() { return phoneNumberPrompt[languageIndex]; }
    public static String getContentLabel() { return contentLabel[languageIndex]; }
    public static String getQuickSearchLabel() { return quickSearchLabel[languageIndex]; }
    /**
     * Returns the whole multi-line rule text for the current language. Because the entries differ
     * in scope, moving from languageIndex 1 to 2 also adds the room and personal sections.
     */
    public static String getRulesText() { return rulesText[languageIndex]; }
    public static String getAgreeLabel() { return agreeLabel[languageIndex]; }
    public static String getReportLabel() { return reportLabel[languageIndex]; }
    public static String getReportedPhotoMessage() { return reportedPhotoMessage[languageIndex]; }
    public static String getBlogWord() { return blogWord[languageIndex]; }
    public static String getThemeLabel() { return themeLabel[languageIndex]; }
    public static String getLanguageLabel() { return languageLabel[languageIndex]; }
    public static String getTypingSpeedLabel() { return typingSpeedLabel[languageIndex]; }
    public static String getRestartMessage() { return restartMessage[languageIndex]; }
    public static String getCloseRoomLabel() { return closeRoomLabel[languageIndex]; }
    public static String getKickIdLabel() { return kickIdLabel[languageIndex]; }
    public static String getTellReasonPrompt() { return tellReasonPrompt[languageIndex]; }
    public static String getActivateAccountMessage() { return activateAccountMessage[languageIndex]; }
    /**
     * Backed by newBlogMessage, a suffix that starts with a space.
     */
    public static String getBlogNoticeSuffix() { return newBlogMessage[languageIndex]; }
    /**
     * Backed by newPhotoMessage, a suffix that starts with a space.
     */
    public static String getFotoNoticeSuffix() { return newPhotoMessage[languageIndex]; }
    /**
     * Backed by changeClassMessage, which has spaces at both ends so a level name can follow it.
     */
    public static String getLevelNoticeSuffix() { return changeClassMessage[languageIndex]; }
    public static String getPhotoWord() { return photoWord[languageIndex]; }
    public static String getChangePasswordLabel() { return changePasswordLabel[languageIndex]; }
    public static String getOldPasswordLabel() { return oldPasswordLabel[languageIndex]; }
    public static String getNewPasswordLabel() { return newPasswordLabel[languageIndex]; }
    public static String getChatWithLabel() { return chatWithLabel[languageIndex]; }
    public static String getVibrateLabel() { return vibrateLabel[languageIndex]; }
    public static String getShowHideOfflineLabel() { return showHideOfflineLabel[languageIndex]; }
    public static String getBroadcastLabel() { return broadcastLabel[languageIndex]; }
    public static String getBuyLabel() { return buyLabel[languageIndex]; }
    public static String getConfirmBuyMessage() { return confirmBuyMessage[languageIndex]; }
    public static String getBuyItemLabel() { return buyItemLabel[languageIndex]; }
    public static String getBuySuccessPrefix() { return buySuccessPrefix[languageIndex]; }
    public static String getBuyFailPrefix() { return buyFailPrefix[languageIndex]; }
    public static String getSellBackLabel() { return sellBackLabel[languageIndex]; }
    public static String getSellFriendsLabel() { return sellFriendsLabel[languageIndex]; }
    public static String getTypePricePrompt() { return typePricePrompt[languageIndex]; }
    public static String getSellToLabel() { return sellToLabel[languageIndex]; }
    public static String getInviteBuyMessage() { return inviteBuyMessage[languageIndex]; }
    public static String getItemNamePrefix() { return itemNamePrefix[languageIndex]; }
    public static String getPricePrefix() { return pricePrefix[languageIndex]; }
    public static String getItemsWord() { return itemsWord[languageIndex]; }
    public static String getShopLabel() { return shopLabel[languageIndex]; }
    public static String getWhoInvitedPrompt() { return whoInvitedPrompt[languageIndex]; }
    public static String getAdvanceOptionsLabel() { return advanceOptionsLabel[languageIndex]; }
    public static String getUploadFinishMessage() { return uploadFinishMessage[languageIndex]; }
    public static String getViewFriendListLabel() { return viewFriendListLabel[languageIndex]; }
    

    /**
     * logOutLabel and petLabel are declared after the main getter block. Their getters,
     * getLogoutLabel and getPetLabel, still work because all static fields are set before any call
     * arrives.
     */
    private static final String[] logOutLabel = new String[] { "Log out", "Dang xuat", "Đăng xuất" };
    private static final String[] petLabel = new String[] { "Pet:", "Thu cung:", "Thú cưng:" };
    /**
     * Each row holds exactly two answers. getFirstDidYouOption and getSecondDidYouOption read
     * fixed columns 0 and 1, so every row must keep at least two entries in the same order.
     */
    private static final String[][] didYouOptions =
    {
    	{"Yes, I did", "Not yet"},
    	{"Roi", "Chua"},
    	{"Rồi", "Chưa"}
    };
    /**
     * Four choices per row, in the same order in every language, from friends at index 0 to
     * chatting at index 3.
     */
    private static final String[][] seekingOptions =
    {
    	{"Friends", "Lover", "Husband/Wife", "Chatting"},
    	{"Ban be", "Nguoi yeu", "Vo/Chong", "Tan gau"},
    	{"Bạn bè", "Người yêu", "Vợ/Chồng", "Tán gẫu"}
    };

    /**
     * Reads mainMenuLabels, declared in the first group of tables.
     */
    public static String getMainMenuLabel() { return mainMenuLabels[languageIndex]; }
    /**
     * Reads moreFunctionsLabels, which is separate from moreLabel and moreItemsLabel.
     */
    public static String getMoreFunctionsLabel() { return moreFunctionsLabels[languageIndex]; }
    public static String getLogoutLabel() { return logOutLabel[languageIndex]; }
    /**
     * Reads blogContentLabels. Its two Vietnamese entries match those of contentLabel, but the two
     * tables are separate.
     */
    public static String getBlogContentLabel() { return blogContentLabels[languageIndex]; }
    public static String getPetLabel() { return petLabel[languageIndex]; }
    /**
     * Returns the shared seekingOptions row itself, so a caller's writes show up in later calls.
     * withAnyOption gives an independent copy with "Any" first.
     */
    public static String[] getSeekingOptions() { return seekingOptions[languageIndex]; }
    public static String getFirstDidYouOption() { return didYouOptions[languageIndex][0]; }
    /**
     * Reads column 1 of the current row, for example "Not yet" with languageIndex 0 and "Chua"
     * with languageIndex 1.
     */
    public static String getSecondDidYouOption() { return didYouOptions[languageIndex][1]; }

}
