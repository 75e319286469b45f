/**
 * Looks up a colour for each part of the user interface from one of four parallel palettes, chosen
 * by the shared static index. Every colour array holds exactly four entries, one per palette, and
 * every getter returns the entry at position index of its own array. Changing index switches what
 * all getters return from their next call on, since nothing is cached. All state is static, so
 * every caller in the program sees the same palette.
 */
public final class Theme
{
    /**
     * Starts at 3, so the fourth entry of each array is used until something assigns this field.
     * It must stay between 0 and 3, because each array has four entries; any other value makes
     * every getter throw ArrayIndexOutOfBoundsException.
     */
    public static int index = 3;
    /**
     * Each array is indexed by palette position 0 to 3, and every value is written with at most
     * six hex digits, so bits above the low 24 are always zero.
     */
    private static int[] buttonColors = {0xD7EAF1, 0xDDFFED, 0xFFDDEF, 0xD7EAF1};
    private static int[] buttonBorderColors = {0xA4D1E3, 0xAAEEB9, 0xEFA9DF, 0xA4D1E3};
    private static int[] focusColors = {0xD5D5FF, 0x006633, 0x006633, 0x006633};
    private static int[] linkColors = {0xEEEEFF, 0xEEFFFF, 0xFFE8F4, 0xEAEBF1};
    private static int[] menuColors = {0x8297FF, 0x95D5A3, 0xD068A5, 0x8297FF};
    private static int[] headerColors = {0xA4D1E3, 0xAAEEB9, 0xEFA9DF, 0xC4CAD3};
    private static int[] selectedColors = {0xD7EAF1, 0xDDFFED, 0xFFDDEF, 0xEAEBF1};
    private static int[] inputColors = {0x8297FF, 0x6ACF94, 0xD068A5, 0x9196A7};
    /**
     * The arrays from tabColors through windowColors repeat one value in all four slots, so their
     * getters return the same colour whatever index holds.
     */
    private static int[] tabColors = {0xFDF3B1, 0xFDF3B1, 0xFDF3B1, 0xFDF3B1};
    private static int[] labelColors = {0xFCFFEC, 0xFCFFEC, 0xFCFFEC, 0xFCFFEC};
    private static int[] highlightColors = {0xE9BD00, 0xE9BD00, 0xE9BD00, 0xE9BD00};
    private static int[] borderColors = {0xFFFFA2, 0xFFFFA2, 0xFFFFA2, 0xFFFFA2};
    private static int[] windowColors = {0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF};
    private static int[] textColors = {0x8297FF, 0x006633, 0xD068A5, 0x7D8399};
    private static int[] dialogColors = {0xA4D1E3, 0xAAEEB9, 0xEFA9DD, 0xA4D1E3};
    private static int[] hintColors = {0xD7EAF1, 0xDDFFED, 0xFFDDEE, 0xD7EAF1};
    private static int[] shadowColors = {0xB7D8E3, 0xD0EDDC, 0xEDCFE0, 0xB7D8E3};
    /**
     * placeholderColors and disabledColors are also the same in every slot, so index has no effect
     * on their getters.
     */
    private static int[] placeholderColors = {0x000000, 0x000000, 0x000000, 0x000000};
    private static int[] disabledColors = {0x111111, 0x111111, 0x111111, 0x111111};
    private static int[] scrollColors = {0x3C7FB1, 0x51986F, 0xB0396C, 0x3C7FB1};
    private static int[] iconColors = {0xffffff, 0xffffff, 0xffffff, 0xffffff};
    private static int[] errorColors = {0x38C4FF, 0x00ff40, 0xFF579F, 0xDDE0FF};
    private static int[] backgroundColors = {0x5555DD, 0x006633, 0x830038, 0x2C2F4F};
    private static int[] panelColors = {0xF0F0F0, 0xF0F0F0, 0xf0f0f0, 0xF0F0F0};

    /**
     * Example: with index at its starting value 3 this returns 0x2C2F4F; after index is set to 1
     * it returns 0x006633.
     */
    public static int getBackgroundColor()
    {
        return backgroundColors[index];
    }

    public static int getFocusColor()
    {
        return focusColors[index];
    }

    public static int getScrollColor()
    {
        return scrollColors[index];
    }

    public static int getLinkColor()
    {
        return linkColors[index];
    }

    public static int getMenuColor()
    {
        return menuColors[index];
    }

    public static int getHeaderColor()
    {
        return headerColors[index];
    }

    public static int getTabColor()
    {
        return tabColors[index];
    }

    public static int getLabelColor()
    {
        return labelColors[index];
    }

    public static int getInputColor()
    {
        return inputColors[index];
    }

    public static int getHighlightColor()
    {
        return highlightColors[index];
    }

    public static int getWindowColor()
    {
        return windowColors[index];
    }

    public static int getTextColor()
    {
        return textColors[index];
    }

    public static int getDialogColor()
    {
        return dialogColors[index];
    }

    public static int getHintColor()
    {
        return hintColors[index];
    }

    public static int getShadowColor()
    {
        return shadowColors[index];
    }

    public static int getPlaceholderColor()
    {
        return placeholderColors[index];
    }

    public static int getDisabledColor()
    {
        return disabledColors[index];
    }

    public static int getIconColor()
    {
        return iconColors[index];
    }

    public static int getErrorColor()
    {
        return errorColors[index];
    }

    public static int getButtonColor()
    {
        return buttonColors[index];
    }

    public static int getButtonBorderColor()
    {
        return buttonBorderColors[index];
    }

    public static int getSelectedColor()
    {
        return selectedColors[index];
    }

    public static int getBorderColor()
    {
        return borderColors[index];
    }

    /**
     * Slot 2 of panelColors is written in lowercase, but hex digit case does not change the value,
     * so this returns 0xF0F0F0 for every valid index.
     */
    public static int getPanelColor()
    {
        return panelColors[index];
    }
}
