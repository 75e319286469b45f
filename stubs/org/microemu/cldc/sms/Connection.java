// Stands in for the phone's SMS network behind MicroEmulator's "sms://<number>" connections
// (MicroEmulator 2.0.4 has no SMS; its Connector opens org.microemu.cldc.<scheme>.Connection).
// Each message sent is recorded, number and text, as one line "<number>\t<text>" appended to
// ~/.microemulator/sms.txt (or the file named by the system property vihuni.sms). Nothing is
// delivered to anyone and nothing is credited: no coins, no password reset.
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {

    /** While set, every send fails with an IOException, as when the phone has no signal. */
    private static volatile boolean failing;

    public static void setFailing(boolean fail) {
        failing = fail;
    }

    /** Where the sent messages are recorded. */
    public static File record() {
        String name = System.getProperty("vihuni.sms");
        if (name != null) {
            return new File(name);
        }
        return new File(new File(System.getProperty("user.home"), ".microemulator"), "sms.txt");
    }

    public javax.microedition.io.Connection open(String name) throws IOException {
        if (!name.startsWith("sms://") || name.length() <= "sms://".length()) {
            throw new IllegalArgumentException("not an SMS address: " + name);
        }
        return new Messages(name);
    }

    /** The MessageConnection of one "sms://<number>" address. */
    static final class Messages implements MessageConnection {
        private final String address;
        private boolean closed;

        Messages(String address) {
            this.address = address;
        }

        public Message newMessage(String type) {
            if (!TEXT_MESSAGE.equals(type)) {
                throw new IllegalArgumentException("only text messages are sent: " + type);
            }
            Text m = new Text();
            m.setAddress(address);
            return m;
        }

        public void send(Message msg) throws IOException {
            if (closed) {
                throw new IOException("connection closed");
            }
            if (failing) {
                throw new IOException("no network");
            }
            Text m = (Text) msg;
            String to = m.address == null ? address : m.address;
            if (to.startsWith("sms://")) {
                to = to.substring("sms://".length());
            }
            File f = record();
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            synchronized (Connection.class) {
                Writer w = new OutputStreamWriter(new FileOutputStream(f, true), "UTF-8");
                try {
                    w.write(to + "\t" + (m.text == null ? "" : m.text) + "\n");
                } finally {
                    w.close();
                }
            }
        }

        public void close() {
            closed = true;
        }
    }

    static final class Text implements TextMessage {
        String address;
        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String data) {
            this.text = data;
        }
    }
}
