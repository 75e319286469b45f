// Stands in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.MessageConnection,
// which the MicroEmulator 2.0.4 jars do not carry. Only the members the app calls.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
