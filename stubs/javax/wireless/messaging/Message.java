// Stands in for JSR-120 (Wireless Messaging API) javax.wireless.messaging.Message,
// which the MicroEmulator 2.0.4 jars do not carry. Only the members the app calls.
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);
}
