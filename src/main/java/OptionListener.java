/**
 * Receives the choice from the paste/close menu. The paste entry copies the shared clipboard into
 * the text field unless the clipboard is empty; any other entry closes the form.
 */
final class OptionListener
  implements MenuListener
{
  private final TextField owner;
  private final FormScreen target;

  OptionListener(OptionsAction action, TextField field, FormScreen menu)
  {
    this.owner = field;
    this.target = menu;
  }

  public final void onCommand(String command)
  {
    if (command.equals(LocalizedStrings.getPasteLabel()))
    {
      if (!ChatCanvas.clipboard.equals(""))
      {
        this.owner.setText(ChatCanvas.clipboard);
        return;
      }
    }
    else
      ChatCanvas.instance.closeScreen(this.target);
  }
}
