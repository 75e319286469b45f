/**
 * A full-screen form shows the localized rules text in one focused MessageView filling the screen,
 * with a close command on the right.
 */
public final class TermsOfUseScreen extends FormScreen {

    public TermsOfUseScreen() {
        fullScreen = true;
        title = "Terms of use";
        MessageView textView = new MessageView(0, 0, Screen.screenWidth, Screen.screenHeight);
        textView.setText(LocalizedStrings.getRulesText());
        textView.tag = -1;
        addWidget(textView);
        focusWidget(textView);
        relayout();
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new PopupCloseCommand(this));
    }
}
