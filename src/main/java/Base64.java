import java.io.UnsupportedEncodingException;

/**
 * Encoding of the login id and password on the wire: the UTF-8 bytes of the
 * text in Base64 (standard alphabet, '=' padding), written back to front.
 */
public final class Base64 {
    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private Base64() {
    }

    public static String encodeReversed(String text) {
        byte[] data;
        try {
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            data = text.getBytes();
        }
        String encoded = encode(data);
        StringBuffer reversed = new StringBuffer(encoded.length());
        for (int i = encoded.length() - 1; i >= 0; i--) {
            reversed.append(encoded.charAt(i));
        }
        return reversed.toString();
    }

    static String encode(byte[] data) {
        StringBuffer out = new StringBuffer((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xFF;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            int bits = (b0 << 16) | (b1 << 8) | b2;
            out.append(ALPHABET.charAt((bits >> 18) & 0x3F));
            out.append(ALPHABET.charAt((bits >> 12) & 0x3F));
            out.append(i + 1 < data.length ? ALPHABET.charAt((bits >> 6) & 0x3F) : '=');
            out.append(i + 2 < data.length ? ALPHABET.charAt(bits & 0x3F) : '=');
        }
        return out.toString();
    }
}
