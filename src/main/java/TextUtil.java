/*
 * Measures, truncates, draws and word-wraps text with one shared small system font set in the
 * static block. stringWidth asks the font about a whole string. truncateText and wrapText instead
 * add up per-character widths through charWidth, which counts a fixed 20 pixels for characters
 * from U+7530 up. drawText maps a small alignment code to a MIDP anchor.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil
{
    public static Font font;

    public TextUtil()
    {
    }

    public static int stringWidth(String s)
    {
        return TextUtil.font.stringWidth(s);
    }

    private static int textWidth(String s)
    {
        int i = 0;

        for(int j = 0; j < s.length(); j++)
            i += charWidth(s.charAt(j));

        return i;
    }

    private static int charWidth(char c)
    {
        if(c >= '\u7530')
            return 20;
        return TextUtil.font.charWidth(c);
    }

    public static int fontHeight()
    {
        return TextUtil.font.getHeight();
    }

    public static String truncateText(String s, int i)
    {
        String s1 = "";
        // The width of "..M" is kept free for the suffix. With width 100, "..M" at 15 and 10-pixel
        // characters, the budget is 85; the ninth character brings the sum to 90, so the result is
        // those nine characters plus "..".
        int j = i - TextUtil.font.stringWidth("..M");
        int k = 0;
        int l = 0;
        do
        {
            if(l >= s.length())
                return s1;
            s1 = new StringBuffer(String.valueOf(s1)).append(s.charAt(l)).toString();
            k += charWidth(s.charAt(l));
            if(k > j)
            {
                s1 = new StringBuffer(String.valueOf(s1)).append("..").toString();
                return s1;
            }
            l++;
        } while(true);
    }

    public static void drawText(Graphics g, String s, int i, int j, int k)
    {
        g.setFont(TextUtil.font);
        int l = 0;
        // Codes 0, 1 and 2 give top-left, top-centre and top-right anchors; any other code leaves
        // anchor 0.
        if(k == 0)
            l = 20;
        else
        if(k == 1)
            l = 17;
        else
        if(k == 2)
            l = 24;
        g.drawString(s, i, j, l);
    }

    /**
     * Splits the message into lines by measured width and breaks after a whole word where the line
     * holds one. Each newline ends a line and stays in it, and spaces that would start a line are
     * dropped.
     */
    public static String[] wrapText(String message, int maxWidth)
    {
        Vector vector = new Vector();
        int messageLength;
        
        // Texts of at most one character need no wrapping
        if((messageLength = message.length()) <= 1)
        {
            return new String[] { message };
        }

        String currentLine = "";
        int lineStart = 0;
        int lineEnd = 0;

        // Main text wrapping loop
        do
        {
            // Check width and build line
            if(textWidth(currentLine) > maxWidth)
            {
                // The line has gone over maxWidth, so lineEnd steps back to index the last
                // character appended.
                if(lineEnd > 0)
                    lineEnd--;
            } else
            {
                currentLine = new StringBuffer(String.valueOf(currentLine)).append(message.charAt(lineEnd++)).toString();
                
                // lineEnd never passes messageLength - 1 here, since building only continues while
                // it is below that.
                if(message.charAt(lineEnd) != '\n')
                {
                    if(lineEnd < messageLength - 1)
                        continue; // Continue building line
                    lineEnd = messageLength - 1;
                }
            }

            // Word boundary handling
            if(lineEnd != messageLength - 1 && message.charAt(lineEnd + 1) != ' ')
            {
                // Walks back to a character that ends a word before a space. For "hello world" cut
                // at the "o" of "world", lineEnd goes from 7 to 4, giving "hello", and the next
                // line starts at "world".
                int wordBreak = lineEnd;
                
                // Find word boundary
                while(message.charAt(lineEnd + 1) != '\n' &&
                      (message.charAt(lineEnd + 1) != ' ' || message.charAt(lineEnd) == ' ') &&
                      lineEnd != lineStart)
                {
                    lineEnd--;
                }
                
                // If no word boundary found, break at character level
                if(lineEnd == lineStart)
                    lineEnd = wordBreak;
            }

            // Add line to vector
            vector.addElement(message.substring(lineStart, lineEnd + 1));

            // Check if we've reached end of message
            if(lineEnd == messageLength - 1)
                break;

            // Start new line
            lineStart = lineEnd + 1;

            // Skip leading spaces
            while(lineStart != messageLength - 1 && message.charAt(lineStart) == ' ')
                lineStart++;

            // a last character left alone is a line of its own
            if(lineStart == messageLength - 1 && message.charAt(lineStart) != ' ')
                vector.addElement(message.substring(lineStart));
            // If we've reached the end after skipping spaces, break
            if(lineStart == messageLength - 1)
                break;

            lineEnd = lineStart;
            currentLine = "";

        } while(true);

        // Convert vector to string array
        String[] resultLines = new String[vector.size()];
        for(int i = 0; i < vector.size(); i++)
            resultLines[i] = (String)vector.elementAt(i);
            
        return resultLines;
    }

    static
    {
        TextUtil.font = Font.getFont(0, 0, 8);
    }
}
