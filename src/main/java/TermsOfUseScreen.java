public final class TermsOfUseScreen extends MenuScreen2 {

    public TermsOfUseScreen() {
        fullScreen = true;
        title = "Terms of use";
        MessageView textView = new MessageView(0, 0, Screen2.screenWidth, Screen2.screenHeight);
        textView.setText(Texts.getRulesText());
        textView.tag = -1;
        addWidget(textView);
        focusWidget(textView);
        relayout();
        rightCommand = new Command2(Texts.getCloseLabel(), new PopupCloseCommand(this));
    }
}
