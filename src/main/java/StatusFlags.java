/**
 * Holds the signed-in user's session values as static fields, with rights as a bitmask that the
 * can methods test, one bit each. For example, rights 10 (8 | 2) allows kicking and closing rooms
 * and nothing else.
 */
public final class StatusFlags {
    public static String token;
    public static String userName;
    public static String password;
    public static int rights;
    public static int loginStatus;
    public static boolean profileComplete;
    public static int level;
    public static long money;
    public static int vipCount;
    public static String displayName;
    /**
     * These masks are set in the static initializer, which runs before any check can read them;
     * bit 1 is not tested here.
     */
    private static int closeRoomBit;
    private static int systemKickBit;
    private static int kickBit;
    private static int deletePhotosBit;
    private static int lockNickBit;
    private static int deleteBlogEntriesBit;

    public static boolean canKick() {
        // Every bit of the mask must be set in rights; because each mask is a single bit, this
        // tests just that bit.
        if ((rights & kickBit) == kickBit) {
            return true;
        }
        return false;
    }

    static {
        displayName = null;
        closeRoomBit = 2;
        systemKickBit = 4;
        kickBit = 8;
        deletePhotosBit = 16;
        lockNickBit = 32;
        deleteBlogEntriesBit = 64;
    }

    public static boolean canCloseRoom() {
        if ((rights & closeRoomBit) == closeRoomBit) {
            return true;
        }
        return false;
    }

    public static boolean canSystemKick() {
        if ((rights & systemKickBit) == systemKickBit) {
            return true;
        }
        return false;
    }

    public static boolean canDeletePhotos() {
        if ((rights & deletePhotosBit) == deletePhotosBit) {
            return true;
        }
        return false;
    }

    public static boolean canLockNick() {
        if ((rights & lockNickBit) == lockNickBit) {
            return true;
        }
        return false;
    }

    public static boolean canDeleteBlogEntries() {
        if ((rights & deleteBlogEntriesBit) == deleteBlogEntriesBit) {
            return true;
        }
        return false;
    }
}
