/*
 * A scrollable, focusable text view for a chat message. setText turns emoticon codes and
 * "[Color=NN]" tags into marker characters, wraps the result into lines and sets the scroll limit.
 * paint walks the visible lines, drawing plain text in runs, switching colour at colour markers
 * and drawing 18-pixel smiley cells at emoticon markers. Keys move a highlighted line and set a
 * target scroll, dragging scrolls directly, and releasing after a drag flings. tick eases
 * scrollOffset toward the target.
 */
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageView extends Widget
{
  /**
   * Order matters: ":((" and ":))" come before ":(" and ":)" so they are replaced whole. Index i
   * also selects the i-th 18-pixel cell of the smiley strip.
   */
  public static String[] emoticons = { ":-/", ":-O", ">:)", "X-(", ":((", ":))", "B-)", ":\">", ";;)", ":-S", ":-*", ":-W", ":-?", ";))", "~X(", ":-H", ":-BD", ":)", ":|", ":D", ":(", ";)", ":X", ":>", ":P", "#00", "#01", "#02", "#03", "#04", "#05", "#06", "#07", "#08", "#09", "#10", "#11", "#12", "#13", "#14", "#15", "#16", "#17", "#18", "#19", "#20", "#21", "#22", "#23", "#24" };

  private int targetScroll;
  private int velocity;
  private int fraction;
  private int scrollOffset;
  private int maxScroll;
  private Vector lines;
  private static int lineHeight;
  private int visibleLines;
  private int firstLine;
  private static int textBaseline;
  private int selectedLine = -1;
  private int tickCount;
  private boolean dragging;
  private int pointerX;
  private int pointerY;

  static
  {
    new Date();
    lineHeight = ChatCanvas.fontHeight;
    // The floor of 18 matches the smiley cell height, so emoticons fit inside a line.
    if (lineHeight < 18)
      lineHeight = 18;
  }

  public MessageView(int left, int top, int width, int height)
  {
    super(left, top, width, height, true);
    this.focusable = true;
    // Two extra lines cover partly shown rows; for example, height 100 with line height 18 gives 5
    // + 2 = 7.
    this.visibleLines = (height / lineHeight + 2);
    this.lines = new Vector();
    // Subtraction binds tighter than the shift, so this is half the spare height: a 14-pixel font
    // in an 18-pixel line gives 2, which centres the text.
    textBaseline = (lineHeight - ChatCanvas.fontHeight >> 1);
  }

  public final void setText(String text)
  {
    String str = text;
    // emoticon codes become marker chars starting at 60000, in the private use area, apart from ordinary letters
    for (int i = 0; i < emoticons.length; i++)
    {
      int pos;
      // The search runs on an upper-cased copy, so letter codes match in any case; for example,
      // ":p" is replaced like ":P".
      while ((pos = str.toUpperCase().indexOf(emoticons[i])) != -1)
        str = new StringBuffer(String.valueOf(str.substring(0, pos))).append((char)(60000 + i)).append(str.substring(pos + emoticons[i].length())).toString();
    }
    System.out.println(str);
    int count = 0;
    int pos;
    // "[Color=NN]" tags become marker chars starting at 63000
    while ((pos = str.indexOf("[Color=")) != -1)
      try
      {
        // The tag is exactly ten characters with a two-digit index, so "[Color=05]hi" becomes char
        // 63005 followed by "hi". A non-numeric or cut-off index throws and ends the loop, leaving
        // that tag and any later ones as text.
        String code = str.substring(pos + 7, pos + 9);
        System.out.println(new StringBuffer("index=").append(code).toString());
        int marker = Integer.parseInt(code) + 63000;
        str = new StringBuffer(String.valueOf(str.substring(0, pos))).append((char)marker).append(str.substring(pos + 10)).toString();
        System.out.println(++count);
      }
      catch (Exception e)
      {
        break;
      }

    // Wrapping leaves 20 pixels spare. New lines are appended to those already held rather than
    // replacing them.
    String[] wrapped = TextUtil.wrapText(str, this.width - 20);
    for (int k = 0; k < wrapped.length; k++)
      this.lines.addElement(wrapped[k]);
    // For example, 20 lines with 7 visible at height 18 give (20 - 7 + 2) * 18 + 8 = 278.
    this.maxScroll = ((this.lines.size() - this.visibleLines + 2) * lineHeight + 8);
  }

  /**
   * Key 12 moves the highlight up and key 13 moves it down. Returns false when the key was used,
   * and true otherwise, including at either end of the text.
   */
  public final boolean onKey(int key)
  {
    if (key == 12)
    {
      if (this.selectedLine > 0)
      {
        this.selectedLine -= 1;
        this.targetScroll = (this.selectedLine * lineHeight - (this.height >> 1));
        if (this.targetScroll < 0)
          this.targetScroll = 0;
        if (this.targetScroll > this.maxScroll)
          this.targetScroll = this.maxScroll;
        return false;
      }
    }
    else if ((key == 13) && (this.selectedLine < this.lines.size() - 1))
    {
      this.selectedLine += 1;
      this.targetScroll = (this.selectedLine * lineHeight - (this.height >> 1));
      if (this.targetScroll < 0)
        this.targetScroll = 0;
      if (this.targetScroll > this.maxScroll)
        this.targetScroll = this.maxScroll;
      return false;
    }
    return true;
  }

  public final void onKeyHeld(int key)
  {
    // A held key fires one repeat per 11 calls.
    this.tickCount += 1;
    if (this.tickCount > 10)
    {
      this.tickCount = 0;
      onKey(key);
    }
  }

  public final void paint(Graphics graphics)
  {
    graphics.setClip(this.x, this.y > this.parent.scrollOffset ? this.y : this.parent.scrollOffset, this.width + 1, this.height + 1);
    graphics.translate(0, -this.scrollOffset);
    graphics.setColor(0);
    if (this.selectedLine != -1)
    {
      graphics.setColor(Theme.getHighlightColor());
      graphics.fillRect(1 + this.x, this.y + this.selectedLine * lineHeight, this.width, lineHeight);
    }
    graphics.setColor(0);
    graphics.setFont(TextUtil.font);
    int pos = 0;
    int lineDone = 1;
    String line = "";
    int offsetX = 8;
    // Starting one row above firstLine repaints the partly hidden top row; negative rows are
    // skipped.
    int row = this.firstLine - 1;
    // a colour marker ends a segment; the rest of the line is drawn in the next pass
    while (row < this.firstLine + this.visibleLines)
    {
      if (lineDone != 0)
      {
        if (row < 0)
        {
          row++;
          continue;
        }
        if (row >= this.lines.size())
          break;
        offsetX = 8;
        pos = 0;
        line = (String)this.lines.elementAt(row);
      }
      String segment = "";
      // lineDone is reset each pass and cleared only by a colour marker, which is stepped over.
      // offsetX is then kept, so the next pass continues where this segment ended.
      lineDone = 1;
      for (; pos < line.length(); pos++)
      {
        char c = line.charAt(pos);
        if (c >= 63000 && c < 63100)
        {
          try
          {
            graphics.setColor(ColorPicker.palette[(c - 63000)]);
            lineDone = 0;
            pos++;
            break;
          }
          catch (Exception e)
          {
            // A colour index outside the palette is reported, and the marker is dropped without
            // changing the colour.
            e.printStackTrace();
          }
        }
        else if (c >= 60000 && c < 60000 + emoticons.length)
        {
          TextUtil.drawText(graphics, segment, this.x + offsetX, this.y + row * lineHeight + textBaseline, 0);
          offsetX += TextUtil.stringWidth(segment);
          segment = "";
          // Anchor 3 centres the 18x18 cell 10 pixels right of the text, and 20 pixels are then
          // reserved for it.
          graphics.drawRegion(ChatView.smileyImage, (c - 60000) * 18, 0, 18, 18, 0, this.x + offsetX + 10, this.y + row * lineHeight + (lineHeight >> 1), 3);
          offsetX += 20;
        }
        else
        {
          segment = new StringBuffer(String.valueOf(segment)).append(c).toString();
        }
      }
      TextUtil.drawText(graphics, segment, this.x + offsetX, this.y + row * lineHeight + textBaseline, 0);
      if (lineDone != 0)
      {
        row++;
        continue;
      }
      offsetX += TextUtil.stringWidth(segment);
    }
    graphics.translate(0, this.scrollOffset);
  }

  public final void tick()
  {
    if (this.scrollOffset != this.targetScroll)
    {
      // The shift left by 2 and then right by 3 moves half the remaining distance per tick, with
      // fraction keeping the low 4 bits; for example, 100 pixels to go moves 50, then 25.
      this.velocity = (this.targetScroll - this.scrollOffset << 2);
      this.fraction += this.velocity;
      this.scrollOffset += (this.fraction >> 3);
      this.fraction &= 15;
      if (this.scrollOffset > this.maxScroll)
        this.scrollOffset = this.maxScroll;
      if (this.scrollOffset < 0)
        this.scrollOffset = 0;
      // firstLine is one row above the top visible row, floored at 0.
      this.firstLine = (this.scrollOffset / lineHeight - 1);
      if (this.firstLine < 0)
        this.firstLine = 0;
    }
  }

  public final void onPress(int pressX, int pressY)
  {
    this.pointerX = pressX;
    this.pointerY = pressY;
  }

  public final void onClick(int releaseY)
  {
    if (this.dragging)
    {
      this.dragging = false;
      // The fling scales only the last drag step by 8: a final step of 5 pixels down lowers the
      // target by 40.
      this.targetScroll -= (releaseY - this.pointerY << 3);
      if (this.targetScroll < 0)
        this.targetScroll = 0;
      else if (this.targetScroll > this.maxScroll)
        this.targetScroll = this.maxScroll;
    }
  }

  private static int abs(int value)
  {
    return value > 0 ? value : -value;
  }

  public final void onDrag(int dragX, int dragY)
  {
    // Moves of one pixel or less are ignored, so a tap is not treated as a drag.
    if ((abs(dragX - this.pointerX) > 1) || (abs(dragY - this.pointerY) > 1))
    {
      this.dragging = true;
      // Content follows the finger, and scrollOffset jumps straight to the target with no easing.
      this.targetScroll -= dragY - this.pointerY;
      if (this.targetScroll < 0)
        this.targetScroll = 0;
      else if (this.targetScroll > this.maxScroll)
        this.targetScroll = this.maxScroll;
      this.scrollOffset = this.targetScroll;
      this.firstLine = (this.scrollOffset / lineHeight - 1);
      if (this.firstLine < 0)
        this.firstLine = 0;
      // Storing the new point makes each drag event relative to the previous one.
      this.pointerX = dragX;
      this.pointerY = dragY;
    }
  }

  /**
   * No focus outline is drawn; the highlighted line marks the selection.
   */
  public final void paintFocus(Graphics graphics)
  {
  }
}
