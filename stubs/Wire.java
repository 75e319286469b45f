// Stand-in for the Vihuni chat server: frame and value encoding of the wire protocol
// (shared/PROTOCOL.md §1 framing, §2 encodings), used by ChatServer and ServerSession.
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Wire {
    public final int type;
    public final int cmd;
    private final byte[] body;
    private int pos;
    private final ByteArrayOutputStream out;
    private final DataOutputStream data;

    /** A frame received from a client, ready to be read. */
    public Wire(int type, int cmd, byte[] body) {
        this.type = type;
        this.cmd = cmd;
        this.body = body;
        this.out = null;
        this.data = null;
    }

    /** A frame to send, to be written. */
    public Wire(int type, int cmd) {
        this.type = type;
        this.cmd = cmd;
        this.body = null;
        this.out = new ByteArrayOutputStream();
        this.data = new DataOutputStream(out);
    }

    /** Reads one frame (int length = 8 + payload, int type, int cmd, payload); null at the end of the stream. */
    public static Wire read(DataInputStream in) throws IOException {
        int length;
        try {
            length = in.readInt();
        } catch (java.io.EOFException e) {
            return null;
        }
        if (length < 8) {
            return null;
        }
        int type = in.readInt();
        int cmd = in.readInt();
        byte[] body = new byte[length - 8];
        in.readFully(body);
        return new Wire(type, cmd, body);
    }

    /** What has been written so far, without the frame's header. */
    public byte[] payload() {
        return out.toByteArray();
    }

    public byte[] frame() {
        byte[] payload = payload();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(frame);
        try {
            d.writeInt(8 + payload.length);
            d.writeInt(type);
            d.writeInt(cmd);
            d.write(payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return frame.toByteArray();
    }

    public int remaining() {
        return body.length - pos;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (body[pos++] & 0xFF);
        }
        return v;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (body[pos++] & 0xFF);
        }
        return v;
    }

    public boolean readBool() {
        return body[pos++] == 1;
    }

    public String readStr() {
        int n = readInt();
        char[] c = new char[n];
        for (int i = 0; i < n; i++) {
            c[i] = (char) (((body[pos] & 0xFF) << 8) | (body[pos + 1] & 0xFF));
            pos += 2;
        }
        return new String(c);
    }

    public byte[] readBytes() {
        int n = readInt();
        byte[] b = new byte[n];
        System.arraycopy(body, pos, b, 0, n);
        pos += n;
        return b;
    }

    public String[] readStrArray() {
        String[] s = new String[readInt()];
        for (int i = 0; i < s.length; i++) {
            s[i] = readStr();
        }
        return s;
    }

    public int[] readDate7() {
        int[] d = new int[7];
        for (int i = 0; i < 7; i++) {
            d[i] = readInt();
        }
        return d;
    }

    public Wire putInt(int v) {
        try {
            data.writeInt(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Wire putLong(long v) {
        try {
            data.writeLong(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Wire putBool(boolean v) {
        return putByte(v ? 1 : 0);
    }

    public Wire putByte(int v) {
        try {
            data.writeByte(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Wire putStr(String s) {
        if (s == null) {
            s = "";
        }
        try {
            data.writeInt(s.length());
            data.writeChars(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Wire putBytes(byte[] b) {
        if (b == null) {
            b = new byte[0];
        }
        try {
            data.writeInt(b.length);
            data.write(b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Wire putStrArray(String[] s) {
        putInt(s.length);
        for (int i = 0; i < s.length; i++) {
            putStr(s[i]);
        }
        return this;
    }

    public Wire putDate7(int[] d) {
        for (int i = 0; i < 7; i++) {
            putInt(d == null ? 0 : d[i]);
        }
        return this;
    }
}
