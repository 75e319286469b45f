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
    private static int flagBit2;
    private static int flagBit4;
    private static int flagBit8;
    private static int flagBit16;
    private static int flagBit32;
    private static int flagBit64;

    public static boolean hasFlagBit8() {
        if ((flags & flagBit8) == flagBit8) {
            return true;
        }
        return false;
    }

    static {
        message = null;
        flagBit2 = 2;
        flagBit4 = 4;
        flagBit8 = 8;
        flagBit16 = 16;
        flagBit32 = 32;
        flagBit64 = 64;
    }

    public static boolean hasFlagBit2() {
        if ((flags & flagBit2) == flagBit2) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit4() {
        if ((flags & flagBit4) == flagBit4) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit16() {
        if ((flags & flagBit16) == flagBit16) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit32() {
        if ((flags & flagBit32) == flagBit32) {
            return true;
        }
        return false;
    }

    public static boolean hasFlagBit64() {
        if ((flags & flagBit64) == flagBit64) {
            return true;
        }
        return false;
    }
}
