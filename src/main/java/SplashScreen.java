/*
 * Runs the start-up splash. A static initializer loads the logo. updateLayout refreshes the canvas
 * size on each call and counts calls to decide when to initialize the canvas and set its state to
 * 2. paint2 fills the background with a solid colour and centres the logo while the count is below
 * 71. If the logo fails to load, the splash only shows the background.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen
{
  private static int paintCount = 0;
  // the same picture, shown at the top of the login and welcome forms
  public static Image logo;

  static
  {
    try
    {
      logo = Image.createImage("/logo.png");
    }
    catch (IOException e)
    {
    }
  }

  public static void updateLayout()
  {
    ChatCanvas.instance.width = ChatCanvas.instance.getWidth();
    ChatCanvas.instance.height = ChatCanvas.instance.getHeight();
    // leave the splash after 65 ticks
    if (paintCount >= 65)
    {
      ChatCanvas.instance.init();
      ChatCanvas.instance.state = 2;
    }
    paintCount += 1;
  }

  public static void paint2(Graphics graphics)
  {
    graphics.setColor(15790320);
    graphics.fillRect(0, 0, ChatCanvas.instance.width, ChatCanvas.instance.height);
    graphics.setFont(TextUtil.font);
    if (paintCount < 71)
    {
      if (logo != null)
      {
        graphics.drawImage(logo, ChatCanvas.instance.width >> 1, ChatCanvas.instance.height >> 1, 3);
      }
      graphics.setColor(11184810);
    }
  }
}
