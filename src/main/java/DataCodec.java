/**
 * An instance pairs a label with an Action, which screens use for their soft commands, while the
 * static methods read and write big-endian values in a Packet's buffer. Ints take 4 bytes, longs
 * 8, chars 2 and booleans 1; strings and byte arrays are a 4-byte count followed by the data.
 * Writers reserve buffer capacity before emitting bytes, and readers must be called in the same
 * order the writer used.
 */
public class DataCodec {
    public Action callback;
    public String name;

    public DataCodec(String name, Action callback) {
        this.name = name;
        this.callback = callback;
    }

    public DataCodec() {
    }

    public static byte[] readByteArray(Packet di) {
        // Reads a 4-byte length, then exactly that many bytes.
        return di.getBuffer().readBytes(DataCodec.readInt(di));
    }

    public static long readLong(Packet di) {
        long value = 0L;
        int i = 0;
        while (i < 8) {
            // Shifts in one byte at a time, most significant first; masking with 0xFF prevents
            // sign extension, so bytes 00 00 00 00 00 00 01 02 give 258.
            long shifted = value <<= 8;
            value = shifted | di.getBuffer().readByte() & 0xFF;
            ++i;
        }
        return value;
    }

    public static int readInt(Packet di) {
        int value = 0;
        int i = 0;
        while (i < 4) {
            int shifted = value <<= 8;
            value = shifted | di.getBuffer().readByte() & 0xFF;
            ++i;
        }
        return value;
    }

    public static DateTime readDateTime(Packet msg) {
        // Reads seven 4-byte fields, 28 bytes in all, in this fixed order.
        int year = DataCodec.readInt(msg);
        int month = DataCodec.readInt(msg);
        int day = DataCodec.readInt(msg);
        int hour = DataCodec.readInt(msg);
        int minute = DataCodec.readInt(msg);
        int second = DataCodec.readInt(msg);
        int millis = DataCodec.readInt(msg);
        return new DateTime(year, month, day, hour, minute, second, millis);
    }

    public static boolean readBoolean(Packet di) {
        byte value;
        // Only the byte 1 reads as true; 0 and every other value read as false.
        if ((value = di.getBuffer().readByte()) == 1) {
            return true;
        }
        return false;
    }

    public static char readChar(Packet di) {
        short value = 0;
        int i = 0;
        while (i < 2) {
            short shifted = (short)(value << 8);
            value = (short)(shifted | di.getBuffer().readByte() & 0xFF);
            ++i;
        }
        return (char)value;
    }

    public static String readString(Packet di) {
        // The length counts characters, and each character is read as two bytes.
        int length = DataCodec.readInt(di);
        StringBuffer sb = new StringBuffer(length);
        int i = 0;
        while (i < length) {
            sb.append(DataCodec.readChar(di));
            ++i;
        }
        return sb.toString();
    }

    // writes the value big-endian without reserving buffer space
    private static void writeLength(int value, Packet od) {
        int shift = 3;
        while (shift >= 0) {
            od.getBuffer().writeByte((byte)(value >> (shift << 3)));
            --shift;
        }
    }

    public static void writeByteArray(byte[] data, int index, int length, Packet od) {
        // Reserves room for the length prefix and the data together before writing either.
        od.getBuffer().ensureCapacity(length + 4);
        DataCodec.writeLength(length, od);
        od.getBuffer().writeBytes(data, index, length);
    }

    public static void writeBoolean(boolean value, Packet od) {
        od.getBuffer().ensureCapacity(1);
        if (value) {
            od.getBuffer().writeByte((byte)1);
        } else {
            od.getBuffer().writeByte((byte)0);
        }
    }

    public static void writeInt(int value, Packet od) {
        od.getBuffer().ensureCapacity(4);
        int shift = 3;
        while (shift >= 0) {
            // Writes the most significant byte first, so 258 becomes 00 00 01 02.
            od.getBuffer().writeByte((byte)(value >> (shift << 3)));
            --shift;
        }
    }

    public static void writeLong(long value, Packet od) {
        od.getBuffer().ensureCapacity(8);
        int shift = 7;
        while (shift >= 0) {
            od.getBuffer().writeByte((byte)(value >> (shift << 3)));
            --shift;
        }
    }

    public static void writeString(String text, Packet od) {
        ByteBuffer buffer = od.getBuffer();
        int length = text.length();
        // Each char becomes two bytes, so "Hi" takes 4 + 2 * 2 = 8 bytes: 00 00 00 02 00 48 00 69.
        buffer.ensureCapacity(4 + length * 2);
        DataCodec.writeLength(length, od);
        int i = 0;
        while (i < length) {
            short code = (short)text.charAt(i);
            int shift = 1;
            while (shift >= 0) {
                od.getBuffer().writeByte((byte)(code >> (shift << 3)));
                --shift;
            }
            ++i;
        }
    }
}
