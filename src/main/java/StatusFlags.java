public final class StatusFlags {
    public static String token;
    public static String userName;
    public static String password;
    public static int flags;
    public static int loginStatus;
    public static boolean connected;
    public static int level;
    public static long money;
    public static int retryCount;
    public static String message;
    private static int closeRoomBit;
    private static int systemKickBit;
    private static int kickBit;
    private static int deletePhotosBit;
    private static int lockNickBit;
    private static int deleteBlogEntriesBit;

    public static boolean hasFlagBit8() {
        if ((flags & kickBit) == kickBit) {
            return true;
        }
        return false;
    }

    static {
        message = null;
        closeRoomBit = 2;
        systemKickBit = 4;
        kickBit = 8;
        deletePhotosBit = 16;
        lockNickBit = 32;
        deleteBlogEntriesBit = 64;
    }

    public static boolean hasFlagBit2() {
        if ((flags & closeRoomBit) == closeRoomBit) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit4() {
        if ((flags & systemKickBit) == systemKickBit) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit16() {
        if ((flags & deletePhotosBit) == deletePhotosBit) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit32() {
        if ((flags & lockNickBit) == lockNickBit) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit64() {
        if ((flags & deleteBlogEntriesBit) == deleteBlogEntriesBit) {
            return true;
        }
        return false;
    }
}
