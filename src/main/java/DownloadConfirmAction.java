// "Yes" on "Are you sure download <n>Kb?": registers the incoming file and accepts the download.
final class DownloadConfirmAction implements Action {
    private final ChatCanvas owner;
    private final String id;
    private final String tag;
    private final int size;
    private final int chunkSize;

    DownloadConfirmAction(ChatCanvas owner, String id, String tag, int size, int chunkSize) {
        this.owner = owner;
        this.id = id;
        this.tag = tag;
        this.size = size;
        this.chunkSize = chunkSize;
    }

    public final void execute() {
        owner.closePopup();
        StreamRegistry.getInstance().register(id, tag, 1, new byte[size], null, chunkSize, size);
        RequestSender.answerDownloadOffer(id, 0);
    }
}
