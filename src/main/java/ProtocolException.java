/**
 * A checked exception carrying no message or cause, so only its type tells callers what failed.
 */
public final class ProtocolException extends Exception {

    public ProtocolException() {
    }
}
