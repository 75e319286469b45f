/**
 * Sends an SMS from a form after checking the number field and then the content field. The first
 * empty field gets focus and nothing is sent; otherwise the content goes to the number and the
 * form closes.
 */
final class SubmitFormAction implements Action {

  private final TextField numberField;
  private final FormScreen screen;
  private final TextField contentField;

  SubmitFormAction(ProfileScreen screen, TextField numberFd, FormScreen ms,
      TextField contentFd) {
    this.numberField = numberFd;
    this.screen = ms;
    this.contentField = contentFd;
  }

  public final void execute() {
    // Both fields must be filled in before submitting
    if (numberField.getText().equals("")) {
      screen.focusWidget(numberField);
      return;
    }
    if (contentField.getText().equals("")) {
      screen.focusWidget(contentField);
      return;
    }

    // The content comes before the number in this call.
    ChatCanvas.instance.sendSms(contentField.getText(), numberField.getText(), null, null);
    ChatCanvas.instance.closeScreen(screen);
  }
}
