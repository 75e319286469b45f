/**
 * Offers three language buttons, each 120 pixels wide and centred horizontally. Accented
 * Vietnamese sits on top and is focused first, plain Vietnamese is in the middle and English is
 * below. Choosing one stores language index 2, 1 or 0, closes the screen, saves the choice and
 * then starts the session, so the session already sees the new index.
 */
public final class LanguageSelectScreen
extends FormScreen
implements Listener {
    private ListItemWidget englishButton;
    private ListItemWidget vietnameseButton;
    private ListItemWidget vietnameseAccentButton;

    public LanguageSelectScreen() {
        this.title = "Select language";
        this.englishButton = new ListItemWidget("English", (Screen.screenWidth >> 1) - 60, (Screen.screenHeight >> 1) + ChatCanvas.fontHeight + 5, 120, ChatCanvas.fontHeight + 6);
        this.englishButton.setListener(this);
        this.vietnameseButton = new ListItemWidget("Tieng Viet khong dau", (Screen.screenWidth >> 1) - 60, (Screen.screenHeight >> 1) - 5, 120, ChatCanvas.fontHeight + 6);
        this.vietnameseButton.setListener(this);
        this.vietnameseAccentButton = new ListItemWidget("Ti\u1ebfng Vi\u1ec7t c\u00f3 d\u1ea5u", (Screen.screenWidth >> 1) - 60, (Screen.screenHeight >> 1) - 10 - ChatCanvas.fontHeight - 5, 120, ChatCanvas.fontHeight + 6);
        this.vietnameseAccentButton.setListener(this);
        this.addWidget(this.vietnameseAccentButton);
        this.addWidget(this.vietnameseButton);
        this.addWidget(this.englishButton);
        this.focusWidget(this.vietnameseAccentButton);
    }

    /**
     * A widget that is none of the three leaves the index unchanged but still closes the screen
     * and starts the session.
     */
    public final void onEvent(Widget widget) {
        if (widget.equals(this.englishButton)) {
            LocalizedStrings.languageIndex = 0;
        } else if (widget.equals(this.vietnameseButton)) {
            LocalizedStrings.languageIndex = 1;
        } else if (widget.equals(this.vietnameseAccentButton)) {
            LocalizedStrings.languageIndex = 2;
        }
        ChatCanvas.instance.closeScreen(this);
        T50MMidlet.writeLang(LocalizedStrings.languageIndex);
        ChatCanvas.instance.startSession();
    }
}
