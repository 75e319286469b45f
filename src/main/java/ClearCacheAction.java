import java.util.Hashtable;

// Drops the files received or queued for sending.
final class ClearCacheAction implements Action {

    private ChatCanvas owner;

    ClearCacheAction(ChatCanvas owner) {
        this.owner = owner;
    }

	public final void execute() {
		StreamRegistry.getInstance().entries = new Hashtable();
	}
}
