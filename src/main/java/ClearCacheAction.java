final class ClearCacheAction implements Action {

    private ChatCanvas owner;

    ClearCacheAction(ChatCanvas owner) {
        this.owner = owner;
    }

	public final void execute() {
		owner.smsSender.clearCache();
	}
}
