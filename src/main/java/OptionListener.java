final class OptionListener
  implements CommandListener2
{
  private final InputField owner;
  private final MenuScreen2 target;

  OptionListener(OptionsAction action, InputField field, MenuScreen2 menu)
  {
    this.owner = field;
    this.target = menu;
  }

  public final void onCommand(String command)
  {
    if (command.equals(Strings.getPasteLabel()))
    {
      if (!MainCanvas.clipboard.equals(""))
      {
        this.owner.setText(MainCanvas.clipboard);
        return;
      }
    }
    else
      MainCanvas.instance.closeScreen(this.target);
  }
}
