final class SubmitFormAction implements Action {

  private final TextField titleField;
  private final FormScreen screen;
  private final TextField contentField;

  SubmitFormAction(ProfileScreen screen, TextField titleFd, FormScreen ms,
      TextField contentFd) {
    this.titleField = titleFd;
    this.screen = ms;
    this.contentField = contentFd;
  }

  public final void execute() {
    // Both fields must be filled in before submitting
    if (titleField.getText().equals("")) {
      screen.focusWidget(titleField);
      return;
    }
    if (contentField.getText().equals("")) {
      screen.focusWidget(contentField);
      return;
    }

    ChatCanvas.instance.sendSms(contentField.getText(), titleField.getText(), null, null);
    ChatCanvas.instance.closeScreen(screen);
  }
}
