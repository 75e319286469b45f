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
    MainCanvas.instance.screenWidth = MainCanvas.instance.getWidth();
    MainCanvas.instance.screenHeight = MainCanvas.instance.getHeight();
    // leave the splash after 65 ticks
    if (paintCount >= 65)
    {
      MainCanvas.instance.init();
      MainCanvas.instance.state = 2;
    }
    paintCount += 1;
  }

  public static void paint(Graphics graphics)
  {
    graphics.setColor(15790320);
    graphics.fillRect(0, 0, MainCanvas.instance.screenWidth, MainCanvas.instance.screenHeight);
    graphics.setFont(TextUtil.font);
    if (paintCount < 71)
    {
      graphics.drawImage(splash, MainCanvas.instance.screenWidth >> 1, MainCanvas.instance.screenWidth >> 1, 3);
      graphics.setColor(11184810);
    }
  }
}
