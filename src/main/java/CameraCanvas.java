/*
 * Shows a live camera viewfinder on a single shared canvas and hands the OK key off to a snapshot
 * thread. startCamera creates and realizes a capture player, attaches a VideoControl that draws on
 * this canvas, makes the canvas current and starts the player. Any failure along the way sets
 * cameraFailed, which paint shows as a message. The OK command returns to the chat canvas and runs
 * a SnapshotTask on a new thread, while Cancel calls stopCamera, which is what releases the
 * player. onCapture is public so callers such as PhotoAlbumScreen.openCamera can set the follow-up
 * action before starting.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public final class CameraCanvas extends Canvas implements CommandListener {

    private Player player = null;
    VideoControl videoControl = null;
    boolean cameraFailed;
    public byte[] capturedImage = null;
    public Action onCapture;
    /**
     * Created on the first call to instance(), without locking.
     */
    private static CameraCanvas instance;

    public static CameraCanvas instance() {
        if (instance == null) {
            instance = new CameraCanvas();
        }

        return instance;
    }

    public final void startCamera() {
        // Reset so that a failure from an earlier attempt does not stay on screen after a retry.
        this.cameraFailed = false;
        try {
            // Try the preferred capture locator first and fall back to the other one.
            if (TextField.cameraMode == 0) {
                try {
                    this.player = Manager.createPlayer("capture://image");
                } catch (Exception e) {
                    this.player = Manager.createPlayer("capture://video");
                }
            } else {
                try {
                    this.player = Manager.createPlayer("capture://video");
                } catch (Exception e) {
                    this.player = Manager.createPlayer("capture://image");
                }
            }

            // realize must succeed before getControl can return a VideoControl. A failure here, or
            // in both createPlayer attempts, leaves player null and shows the failure message.
            this.player.realize();
        } catch (Exception e) {
            this.cameraFailed = true;
            this.player = null;
            ChatCanvas.instance.showMessage("Camera Fail");
            return;
        }

        // A null control means there is no video to show, so the realized player is closed to
        // release the camera.
        this.videoControl = (VideoControl)this.player.getControl("javax.microedition.media.control.VideoControl");
        if (this.videoControl == null) {
            this.cameraFailed = true;
            this.player.close();
            this.player = null;
            ChatCanvas.instance.showMessage("Camera Fail");
            return;
        }
        // Mode 1 is USE_DIRECT_VIDEO, which draws the preview straight onto this Canvas.
        this.videoControl.initDisplayMode(1, this);

        try {
            // Centres a 120x160 preview; on a 240x320 screen the location is (60, 80). If the
            // device rejects the size, full screen is tried instead, and the camera is only marked
            // failed if that also fails.
            this.videoControl.setDisplayLocation((this.getWidth() - 120) >> 1, (this.getHeight() - 160) >> 1);
            this.videoControl.setDisplaySize(120, 160);
        } catch (MediaException e) {
            try {
                this.videoControl.setDisplayFullScreen(true);
            } catch (MediaException fullScreenError) {
                this.cameraFailed = true;
            }
        }

        this.videoControl.setVisible(true);
        // The canvas has to be current for the direct video preview to be seen.
        Display.getDisplay(T50MMidlet.instance).setCurrent(this);

        try {
            // If start fails, the player stays open and paint shows the failure text.
            this.player.start();
        } catch (MediaException e) {
            this.cameraFailed = true;
        }
    }

    public final void stopCamera() {
        // The control is cleared first, so it is dropped even when there is no player.
        this.videoControl = null;
        if (this.player == null) {
            return;
        }
        try {
            this.player.stop();
        } catch (MediaException e) {
            // A stop failure is only logged, and close still runs.
            e.printStackTrace();
        }

        this.player.close();
        this.player = null;
        System.gc();
    }

    protected CameraCanvas() {
        // Type 4 is OK and type 2 is BACK. commandAction tells the two commands apart by label,
        // not by type.
        this.addCommand(new Command(LocalizedStrings.getOkLabel(), 4, 1));
        this.addCommand(new Command(LocalizedStrings.getCancelLabel(), 2, 1));
        this.setCommandListener(this);
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.cameraFailed) {
            graphics.setColor(0xFFFFFF);
            TextUtil.drawText(graphics, "Camera Fail", this.getWidth() >> 1, 20, 1);
        }

    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every command first switches the display back to the chat canvas.
        Display.getDisplay(T50MMidlet.instance).setCurrent(ChatCanvas.instance);
        if (command.getLabel().equals(LocalizedStrings.getOkLabel())) {
            // The snapshot runs on its own thread so commandAction returns at once. The player is
            // not stopped on this path.
            ChatCanvas.showWaiting();
            (new Thread(new SnapshotTask(this))).start();
        }

        if (command.getLabel().equals(LocalizedStrings.getCancelLabel())) {
            this.stopCamera();
        }

    }
}
