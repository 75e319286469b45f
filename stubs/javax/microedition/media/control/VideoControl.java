// Stands in for JSR-135 (Mobile Media API) javax.microedition.media.control.VideoControl,
// which the MicroEmulator 2.0.4 jar does not carry (nor its superinterface GUIControl,
// whose initDisplayMode is declared here). Only the members the app calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
    int USE_DIRECT_VIDEO = 1;

    Object initDisplayMode(int mode, Object arg);

    void setDisplayLocation(int x, int y);

    void setDisplaySize(int width, int height) throws MediaException;

    void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

    void setVisible(boolean visible);

    byte[] getSnapshot(String imageType) throws MediaException;
}
