// "Yes" on "Are you sure download <n>Kb?": registers the incoming file and accepts the download.
final class DownloadConfirmAction implements Action {
    private final ChatCanvas owner;
    private final String id;
    private final String checksum;
    private final int size;
    private final int chunkSize;

    DownloadConfirmAction(ChatCanvas owner, String id, String checksum, int size, int chunkSize) {
        this.owner = owner;
        this.id = id;
        this.checksum = checksum;
        this.size = size;
        this.chunkSize = chunkSize;
    }

    public final void execute() {
        owner.closePopup();
        StreamRegistry.getInstance().register(id, checksum, 1, new byte[size], null, chunkSize, size);
        RequestSender.answerDownloadOffer(id, 0);
    }
}
