import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen2
{
  private static int paintCount = 0;
  public static Image splash;

  static
  {
    try
    {
      splash = Image.createImage("/logo.png");
    }
    catch (IOException e)
    {
    }
  }

  public static void onTick()
  {
    ChatCanvas.instance.screenWidth = ChatCanvas.instance.getWidth();
    ChatCanvas.instance.screenHeight = ChatCanvas.instance.getHeight();
    // leave the splash after 65 ticks
    if (paintCount >= 65)
    {
      ChatCanvas.instance.init();
      ChatCanvas.instance.state = 2;
    }
    paintCount += 1;
  }

  public static void paint(Graphics graphics)
  {
    graphics.setColor(15790320);
    graphics.fillRect(0, 0, ChatCanvas.instance.screenWidth, ChatCanvas.instance.screenHeight);
    graphics.setFont(TextUtil.font);
    if (paintCount < 71)
    {
      graphics.drawImage(splash, ChatCanvas.instance.screenWidth >> 1, ChatCanvas.instance.screenWidth >> 1, 3);
      graphics.setColor(11184810);
    }
  }
}
