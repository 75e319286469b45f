// Stands in for the phone camera behind JSR-135 "capture://image" / "capture://video" (see Manager): a player
// whose VideoControl takes snapshots. Each snapshot is a real picture drawn at the asked size (a small scene
// with the time and the shot number), encoded as PNG (or JPEG when "encoding=jpeg" is asked for).
package javax.microedition.media;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.microedition.media.control.VideoControl;

final class CapturePlayer implements Player, VideoControl {
    private static int shots;

    private final String locator;
    private final List<PlayerListener> listeners = new ArrayList<PlayerListener>();
    private int state = UNREALIZED;
    private boolean visible;
    private int x, y, width = 120, height = 160;

    CapturePlayer(String locator) {
        this.locator = locator;
    }

    // ---- Player

    public void realize() throws MediaException {
        live();
        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    public void start() throws MediaException {
        prefetch();
        if (state != STARTED) {
            state = STARTED;
            tell(PlayerListener.STARTED, Long.valueOf(0));
        }
    }

    public void stop() throws MediaException {
        live();
        if (state == STARTED) {
            state = PREFETCHED;
            tell(PlayerListener.STOPPED, Long.valueOf(0));
        }
    }

    public void deallocate() {
        if (state == PREFETCHED || state == STARTED) {
            state = REALIZED;
        }
    }

    public void close() {
        if (state != CLOSED) {
            state = CLOSED;
            tell(PlayerListener.CLOSED, null);
        }
    }

    public long setMediaTime(long now) throws MediaException {
        live();
        return 0;
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return locator.startsWith("capture://image") ? "image/png" : "video/x-camera";
    }

    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String type) {
        if (type.equals("VideoControl") || type.equals("javax.microedition.media.control.VideoControl")
                || type.equals("GUIControl") || type.equals("javax.microedition.media.control.GUIControl")) {
            return this;
        }
        return null;
    }

    // ---- VideoControl

    public Object initDisplayMode(int mode, Object arg) {
        return null;
    }

    public void setDisplayLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setDisplaySize(int width, int height) throws MediaException {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
    }

    public void setDisplayFullScreen(boolean fullScreenMode) throws MediaException {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** A picture of what the camera sees now; imageType as JSR-135 gives it ("encoding=png&width=128&height=160") or null. */
    public byte[] getSnapshot(String imageType) throws MediaException {
        live();
        if (state == UNREALIZED) {
            throw new IllegalStateException("the player is not realized");
        }
        String encoding = "png";
        int w = 160, h = 120;
        if (imageType != null) {
            String[] parts = imageType.split("&");
            for (int i = 0; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                String key = eq < 0 ? parts[i] : parts[i].substring(0, eq);
                String value = eq < 0 ? "" : parts[i].substring(eq + 1);
                try {
                    if (key.equals("encoding")) {
                        encoding = value.toLowerCase();
                    } else if (key.equals("width")) {
                        w = Integer.parseInt(value);
                    } else if (key.equals("height")) {
                        h = Integer.parseInt(value);
                    }
                } catch (NumberFormatException e) {
                    throw new MediaException("bad image type " + imageType);
                }
            }
        }
        if (!encoding.equals("png") && !encoding.equals("jpeg") && !encoding.equals("jpg")) {
            throw new MediaException("unsupported encoding " + encoding);
        }
        if (w < 1 || h < 1 || w > 640 || h > 640) {
            throw new MediaException("unsupported size " + w + "x" + h);
        }
        return picture(w, h, encoding.equals("png") ? "png" : "jpg", ++shots);
    }

    private static byte[] picture(int w, int h, String format, int shot) throws MediaException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(0x3a7bd5), 0, h * 2 / 3, new Color(0xbfe3ff)));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xffd23f));
        int sun = Math.max(8, w / 5);
        g.fillOval(w - sun - w / 10 - (shot * 7) % (w / 2), h / 10, sun, sun);
        g.setColor(new Color(0x2e8b57));
        g.fillOval(-w / 3, h / 2, w, h);
        g.setColor(new Color(0x3cb371));
        g.fillOval(w / 4, h * 3 / 5, w, h);
        g.setColor(new Color(0x8b5a2b));
        g.fillRect(w / 5, h / 2, Math.max(2, w / 25), h / 6);
        g.setColor(new Color(0x228b22));
        g.fillOval(w / 5 - w / 12, h / 2 - h / 10, w / 6 + w / 25, h / 7);
        g.setColor(Color.white);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(9, h / 14)));
        g.drawString("Shot " + shot, 4, h - 6 - h / 14);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, h / 16)));
        g.drawString(new SimpleDateFormat("HH:mm:ss").format(new Date()), 4, h - 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new MediaException("camera fail: " + e.getMessage());
        }
        return out.toByteArray();
    }

    private void live() throws MediaException {
        if (state == CLOSED) {
            throw new IllegalStateException("the player is closed");
        }
    }

    private void tell(String event, Object data) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).playerUpdate(this, event, data);
        }
    }
}
