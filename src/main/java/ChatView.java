/*
 * Keeps a scrolling chat log as a list of display rows and paints it with inline colours and
 * smiley images. addMessage and appendSmiley turn messages into wrapped rows that carry
 * private-use marker characters: 61000 plus a code opens a message and picks its first colour,
 * 62000 plus an index switches to a palette colour, and 60000 plus an index stands for a smiley.
 * paint decodes those markers row by row, and getSelectedBlock turns them back into plain text.
 * tick eases scrollPos toward scrollTarget, which keys, drags and scrollToEnd move, and maxScroll,
 * recomputed on each append, caps that target.
 */
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Rows are laid out at a fixed lineHeight, so row i sits at y = i * lineHeight in content
 * coordinates before the scroll offset is applied.
 */
public final class ChatView extends Widget {
    /**
     * Order matters: longer codes such as ":))" come before their prefixes such as ":)", so
     * addMessage replaces them whole; a smiley's index here is also its cell in the 18-pixel-wide
     * image strip.
     */
    public static String[] smileys = new String[]{":-/", ":-O", ">:)", "X-(", ":((", ":))", "B-)", ":\">", ";;)", ":-S", ":-*", ":-W", ":-?", ";))", "~X(", ":-H", ":-BD", ":)", ":|", ":D", ":(", ";)", ":X", ":>", ":P"};
    public static Image smileyImage;
    /**
     * Pixel offset that tick eases scrollPos toward; keys, drag releases and scrollToEnd set only
     * this, while onDrag also moves scrollPos directly.
     */
    private int scrollTarget;
    private int scrollSpeed;
    /**
     * Leftover eighths of a pixel from the last tick, kept in 0..15 so that small gaps still
     * close.
     */
    private int scrollVelocity;
    /**
     * Current top of the view in content pixels; paint translates by its negative.
     */
    private int scrollPos;
    /**
     * Largest scroll offset; it is negative when all rows fit, and tick then clamps to 0 because
     * that clamp runs last.
     */
    private int maxScroll;
    /**
     * Display rows as Strings, each already wrapped and possibly starting with a marker character.
     */
    private Vector lines;
    /**
     * At least 18 pixels so that an 18-pixel smiley fits in one row; it is set in the static block
     * before any instance is made.
     */
    private static int lineHeight;
    private int visibleLines;
    /**
     * First row index derived from scrollPos with one row of slack; paint starts one row earlier
     * still.
     */
    private int firstLine;
    /**
     * Vertical gap that centres font-high text in a taller row.
     */
    private static int textOffsetX;
    /**
     * Index of the highlighted row, or -1 when none is selected.
     */
    private int selectedLine;
    /**
     * Text colours chosen by 62000-range markers, so a text colour code must be 0 to 6.
     */
    private static int[] palette;
    /**
     * Set once a drag passes the 1-pixel threshold and cleared by the following onClick, which
     * then flings.
     */
    private boolean dragging;
    private int lastX;
    private int lastY;

    /**
     * True within 40 pixels of the end, which with 18-pixel rows is about two rows.
     */
    public final boolean atBottom() {
        return this.scrollPos > this.maxScroll - 40;
    }

    public ChatView(int x, int y, int width, int height) {
        super(1, 1, width, height, true);
        this.selectedLine = -1;
        this.clickable = true;
        this.focusable = false;
        // Two extra rows cover the partly shown rows at the top and bottom; for example, height
        // 180 with 18-pixel rows gives 12.
        this.visibleLines = height / lineHeight + 2;
        this.lines = new Vector();
        this.fireCommand = new DataCodec(LocalizedStrings.getChatLabel(), null);
        // Minus binds tighter than shift, so this is (lineHeight - fontHeight) halved: 18-pixel
        // rows with a 14-pixel font give 2.
        textOffsetX = lineHeight - ChatCanvas.fontHeight >> 1;
    }

    /**
     * Adds text as rows that each start with the marker 61000 + mode, so every row counts as a
     * message start for getSelectedBlock; mode 99 keeps the text on one unwrapped row, which paint
     * draws in its own colour with an underline.
     */
    public final void appendSmiley(String text, int mode) {
        String[] lines = TextUtil.wrapText(text, this.width - 20);
        if (mode == 99) {
            lines = new String[1];
            lines[0] = text;
        }

        int finalI;
        for(finalI = 0; finalI < lines.length; ++finalI) {
            lines[finalI] = (char)(mode + 61000) + lines[finalI];
        }

        for(finalI = 0; finalI < lines.length; ++finalI) {
            this.lines.addElement(lines[finalI]);
        }

        // Example: 30 rows, 12 visible and 18-pixel rows give (30 - 12 + 2) * 18 + 8 = 368.
        this.maxScroll = (this.lines.size() - this.visibleLines + 2) * lineHeight + 8;
    }

    /**
     * The name is shown in nameColor through a 61000 marker and the text in palette[textColor]
     * through a 62000 marker, and smiley codes become single 60000-range characters before
     * wrapping, so each smiley is one character wide to the wrapper.
     */
    public final void addMessage(String identifier, String message, int nameColor, int textColor) {
        int i;
        // Once the log holds more than 70 rows, the oldest 20 are dropped before the new rows are
        // added.
        if (this.lines.size() > 70) {
            for(i = 0; i < 20; ++i) {
                this.lines.removeElementAt(0);
            }
        }

        // A message with this nine-character photo prefix becomes a label row followed by a
        // one-row link, with the prefix replaced by "Photo:".
        if (message.startsWith("Hunifoto:")) {
            this.addMessage(identifier, LocalizedStrings.getClickToViewPhotoLabel(), nameColor, textColor);
            this.appendSmiley("Photo:" + message.substring(9), 99);
        } else {
            // Matching runs on an upper-cased copy but splices the original, so letters match in
            // either case and ":p" becomes smiley 24; for example, "hi :)" becomes "hi " followed
            // by the character 60017.
            for(i = 0; i < smileys.length; ++i) {
                int pos;
                while((pos = message.toUpperCase().indexOf(smileys[i])) != -1) {
                    message = message.substring(0, pos) + (char)(i + 60000) + message.substring(pos + smileys[i].length());
                }
            }

            int maxLength = this.width - 40;
            if (TextUtil.stringWidth(identifier) > maxLength) {
                identifier = TextUtil.truncateText(identifier, maxLength);
            }

            String fullMessage = (char)(nameColor + 61000) + identifier + ": " + (char)(textColor + 62000) + message;
            String[] wrapped = TextUtil.wrapText(fullMessage, this.width - 20);

            // getSelectedBlock treats a row that begins with a 61000-range marker as the start of
            // a message, and the rows after it, up to the next such row, as its continuation.
            for(i = 0; i < wrapped.length; ++i) {
                this.lines.addElement(wrapped[i]);
            }

            this.maxScroll = (this.lines.size() - this.visibleLines + 2) * lineHeight + 8;
        }
    }

    /**
     * Code 12 moves the selection and the target up one row, allowing one row above the top; code
     * 13 moves both down, capped at the last row and at maxScroll. Every key is reported as
     * handled.
     */
    public final boolean onKey(int keyCode) {
        if (keyCode == 12) {
            if (this.selectedLine > 0) {
                --this.selectedLine;
            }

            this.scrollTarget -= lineHeight;
            if (this.scrollTarget < -lineHeight) {
                this.scrollTarget = -lineHeight;
            }
        } else if (keyCode == 13) {
            if (this.selectedLine < this.lines.size() - 1) {
                ++this.selectedLine;
            }

            this.scrollTarget += lineHeight;
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }

        return true;
    }

    /**
     * Repeats from a held key step exactly like single presses.
     */
    public final void onKeyHeld(int keyCode) {
        this.onKey(keyCode);
    }

    /**
     * Draws rows firstLine - 1 through firstLine + visibleLines - 1 inside a 2-pixel inset; the
     * translations at the end undo those at the start, since Graphics translation accumulates for
     * whatever paints next.
     */
    public final void paint(Graphics g) {
        g.setClip(this.x + 2, this.y + 2, this.width - 3, this.height - 3);
        g.translate(2, 2);
        g.translate(0, -this.scrollPos);

        try {
            if (this.selectedLine != -1) {
                g.setColor(Theme.getSelectedColor());
                // The selection bar is drawn in content coordinates, so it scrolls with its row.
                g.fillRect(1, this.selectedLine * lineHeight, this.width, lineHeight);
            }

            // Colour carries over between rows: a row without a recognised leading marker draws in
            // whatever colour the previous row left set.
            g.setColor(0);

            int i;
            String line;
            int style;
            int color;
            int runStart;
            int codePoint;
            char xPosition;
            for(i = this.firstLine - 1; i < this.firstLine + this.visibleLines; ++i) {
                if (i < 0) {
                    continue;
                }

                if (i >= this.lines.size()) {
                    break;
                }

                line = (String)this.lines.elementAt(i);
                style = 0;
                g.setFont(TextUtil.font);
                color = line.charAt(0) - 61000;
                int smileyIndex;
                // a leading marker char selects the line's colour and is not drawn
                if (line.charAt(0) >= 61000 && line.charAt(0) < 63000) {
                    // Only codes 0, 1, 2 and 99 set style to 1, which makes the character loop
                    // below start at index 1 and skip the marker.
                    if (color == 0) {
                        style = 1;
                        g.setColor(3355528);
                    } else if (color == 1) {
                        style = 1;
                        g.setColor(8926003);
                    } else if (color == 2) {
                        style = 1;
                        g.setColor(7829367);
                    } else if (color == 99) {
                        style = 1;
                        g.setColor(8942);
                    }
                }

                // Text starts 8 pixels in, and runStart advances by the width of each drawn run
                // and by 20 for each smiley.
                runStart = 8;
                String runText = "";

                for(codePoint = style; codePoint < line.length(); ++codePoint) {
                    xPosition = line.charAt(codePoint);
                    // A palette marker first flushes the pending run in the old colour, so the
                    // name and ": " keep the name colour.
                    if (xPosition >= 62000 && xPosition < 63000) {
                        TextUtil.drawText(g, runText, runStart, i * lineHeight + textOffsetX, 0);
                        runStart += TextUtil.stringWidth(runText);
                        runText = "";
                        g.setColor(palette[xPosition - 62000]);
                    } else if (xPosition >= 60000 && xPosition < 63000) {
                        TextUtil.drawText(g, runText, runStart, i * lineHeight + textOffsetX, 0);
                        runStart += TextUtil.stringWidth(runText);
                        runText = "";
                        smileyIndex = xPosition - 60000;

                        try {
                            // Cell smileyIndex of the strip is centred (anchor 3 is HCENTER |
                            // VCENTER) at runStart + 10 and at mid-row; if the image failed to
                            // load this throws, and only the smiley is lost.
                            g.drawRegion(smileyImage, smileyIndex * 18, 0, 18, 18, 0, runStart + 10, i * lineHeight + (lineHeight >> 1), 3);
                        } catch (Exception e) {
                        }

                        runStart += 20;
                    } else {
                        runText = runText + xPosition;
                    }
                }

                TextUtil.drawText(g, runText, runStart, i * lineHeight + textOffsetX, 0);
                // Code-99 rows, the photo link rows, get a 1-pixel underline along the bottom edge
                // of the row.
                if (color == 99) {
                    g.fillRect(8, i * lineHeight + lineHeight - 1, TextUtil.stringWidth(line) - 8, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        g.translate(0, this.scrollPos);
        g.translate(-2, -2);
    }

    /**
     * Moves scrollPos about half the remaining gap per call: going from 0 toward 100 it reaches
     * 50, 75, 87 and so on, and the part below one pixel stays in scrollVelocity so single-pixel
     * gaps still close.
     */
    public final void tick() {
        ChatView view = this;
        if (this.scrollPos != view.scrollTarget) {
            view.scrollSpeed = view.scrollTarget - view.scrollPos << 2;
            view.scrollVelocity += view.scrollSpeed;
            view.scrollPos += view.scrollVelocity >> 3;
            view.scrollVelocity &= 15;
            if (view.scrollPos > view.maxScroll) {
                view.scrollPos = view.maxScroll;
            }

            if (view.scrollPos < 0) {
                view.scrollPos = 0;
            }

            // This uses the same one-row slack as onDrag, and paint reaches one row earlier again.
            view.firstLine = view.scrollPos / lineHeight - 1;
            if (view.firstLine < 0) {
                view.firstLine = 0;
            }
        }
    }

    /**
     * Records where the touch started so that onDrag measures movement from it.
     */
    public final void onPress(int x, int y) {
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * On release after a drag, this flings by eight times the last drag step: a final step of -5
     * pixels adds 40 to the target, which tick then eases toward. A release without a drag does
     * nothing.
     */
    public final void onClick(int y) {
        if (this.dragging) {
            this.dragging = false;
            this.scrollTarget -= y - this.lastY << 3;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            } else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
    }

    private static int absolute(int i) {
        return i > 0 ? i : -i;
    }

    /**
     * Ignores moves of at most 1 pixel on both axes; larger moves scroll with the finger by
     * setting scrollPos directly, skipping tick's easing, and lastX/lastY advance only then, so
     * small jitters add up.
     */
    public final void onDrag(int newX, int newY) {
        if (absolute(newX - this.lastX) > 1 || absolute(newY - this.lastY) > 1) {
            this.dragging = true;
            this.scrollTarget -= newY - this.lastY;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            } else if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }

            this.scrollPos = this.scrollTarget;
            this.firstLine = this.scrollPos / lineHeight - 1;
            if (this.firstLine < 0) {
                this.firstLine = 0;
            }

            this.lastX = newX;
            this.lastY = newY;
        }
    }

    public final void paintFocus(Graphics g) {
    }

    /**
     * Selects the last row and sets the target to maxScroll for tick to ease toward; firstLine can
     * be negative here when there are few rows, and paint skips negative indices.
     */
    public final void scrollToEnd() {
        this.firstLine = this.lines.size() - this.visibleLines;
        this.selectedLine = this.lines.size() - 1;
        this.scrollTarget = this.maxScroll;
    }

    /**
     * Returns the raw row, with its markers included.
     */
    public final String getSelectedText() {
        if (this.selectedLine < 0) {
            return "";
        }
        return (String)this.lines.elementAt(this.selectedLine);
    }

    /**
     * Rebuilds the whole message around the selected row: it walks back to the nearest row that
     * starts with a 61000-range marker and forward to the row before the next one, then joins the
     * rows with spaces. It cuts everything through the text-colour marker so the sender name is
     * dropped, and turns smiley characters back into codes, so "bob: hi :)" yields "hi :) ".
     */
    public final String getSelectedBlock() {
        if (this.selectedLine == -1) {
            return "";
        } else {
            int startLine = this.selectedLine;
            int endLine = this.selectedLine;

            String selectedText;
            while(((String)this.lines.elementAt(startLine)).charAt(0) < 61000 || ((String)this.lines.elementAt(startLine)).charAt(0) >= 63000) {
                --startLine;
                if (startLine <= 0) {
                    startLine = 0;
                    break;
                }
            }

            while(true) {
                if (endLine > startLine && ((String)this.lines.elementAt(endLine)).charAt(0) >= 61000 && ((String)this.lines.elementAt(endLine)).charAt(0) < 63000) {
                    --endLine;
                    if (endLine < 0) {
                        endLine = 0;
                    }
                    break;
                }

                if (endLine >= this.lines.size() - 1) {
                    endLine = this.lines.size() - 1;
                    break;
                }

                ++endLine;
            }

            if (endLine < startLine) {
                endLine = startLine;
            }

            selectedText = "";

            int i;
            for(i = startLine; i <= endLine; ++i) {
                selectedText = selectedText + (String)this.lines.elementAt(i) + " ";
            }

            for(i = 0; i < selectedText.length(); ++i) {
                if (selectedText.charAt(i) >= 62000 && selectedText.charAt(i) < 63000) {
                    selectedText = selectedText.substring(i + 1);
                }
            }

            try {
                for(i = 0; i < selectedText.length(); ++i) {
                    if (selectedText.charAt(i) >= 60000 && selectedText.charAt(i) < 63000) {
                        selectedText = selectedText.substring(0, i) + smileys[selectedText.charAt(i) - 60000] + selectedText.substring(i + 1);
                    }
                }
            } catch (Exception e) {
            }

            return selectedText;
        }
    }

    static {
        new Date();

        try {
            // If loading fails, smileyImage stays null and paint's guarded drawRegion skips every
            // smiley.
            smileyImage = Image.createImage("/smiley.png");
        } catch (IOException e) {
        }

        lineHeight = ChatCanvas.fontHeight;
        if (lineHeight < 18) {
            lineHeight = 18;
        }

        palette = new int[]{0, 786680, 39190, 11403391, 14024704, 14024704, 14024865};
    }
}
