final class SnapshotTask implements Runnable {

    private CameraCanvas owner;

    SnapshotTask(CameraCanvas owner) {
        this.owner = owner;
    }

    public final void run() {

        // On platform code 0, try a PNG snapshot first and fall back to the default format.
        try {
            if(TextField.platformCode == 0) {
                try {
                    owner.capturedImage = owner.videoControl.getSnapshot(
                               "encoding=png&width=128&height=160");
                } catch(Exception e) {
                    owner.capturedImage = owner.videoControl.getSnapshot(null);
                }
            } else {
                owner.capturedImage = owner.videoControl.getSnapshot(null);
            }
        }
        catch(Exception e) {
            owner.cameraFailed = true;
        }

        // the snapshot is taken: the wait is over
        ChatCanvas.instance.closePopup();

        // Execute callback if registered
        if(owner.onCapture != null && owner.capturedImage != null) {
            owner.onCapture.execute();
        }

        // Cleanup
        owner.stopCamera();

        ChatCanvas.restoreDisplay();
    }
}
