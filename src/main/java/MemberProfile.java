// A member's profile as the server sends it (message 44 for the own profile, 67 for another member).
// The fields are declared in the order they travel on the wire; the number is the profile field id.
public final class MemberProfile {

    public MemberProfile() {
    }

    public String name;            // 0 full name
    public String phone;           // 1
    public String email;           // 2
    public DateTime birthDate;     // 3, year > 1 when set
    public int genderIdx;          // 4: 0 secret, 1 female, 2 male
    public String aboutYourself;   // 5 about yourself
    public byte[] interests;       // 6 multi-select, one byte per option
    public byte[] hobbies;         // 7 multi-select, one byte per option
    public int work;               // 8
    public int religion;           // 9
    public int housing;            // 10
    public int vehicle;            // 11
    public int income;             // 12
    public int marital;            // 13
    public String interest;        // 14
    public String lookingFor;      // 15
    public int partnerGender;      // 17 preferred gender, -1 none
    public int minAge;             // 18, -1 unset
    public int maxAge;             // 19, -1 unset
    public String partnerInterestText; // 20
    public String partnerLookingFor; // 21
    public int partnerInterest;    // 22, -1 none
    public int partnerHobby;       // 23
    public int partnerVehicle;     // 24
    public int partnerIncome;      // 25
    public int partnerHousing;     // 26
    public int partnerReligion;    // 27
    public int partnerClass;       // 28
    public int partnerMarital;     // 29
    public int profilePrice;       // 30 price to view the profile
    public long albumPrice;        // 31 price to view the album
    public long points;            // money
    public String statusText;      // 33
    public int level;              // level 0..5
    public long ageYears;          // age, 0 unknown
    public int heightCm;           // 45 height in cm, -1 unset
    public int weight;             // 46, -1 unset
    public int didYouAnswer;       // 47
    public int partnerWork;        // 61, -1 none
    public int vipCount;           // VIP count 0..6
    public int slot;               // avatar: 0 uploaded picture, 1..9 built-in /av<n>.png
    public String language;        // 16
    public String about;           // 119
    public String hobby;           // 120
    public String pet;             // 121
}
