import java.util.Vector;

final class OptionsAction
  implements Action
{
  private final InputField owner;
  private final MenuScreen2 target;

  OptionsAction(BuddyListScreen screen, InputField field, MenuScreen2 menu)
  {
    this.owner = field;
    this.target = menu;
  }

  public final void execute()
  {
    Vector options = new Vector();
    options.addElement(Strings.getPasteLabel());
    options.addElement(Strings.getCloseLabel());
    MainCanvas.instance.showMenu(options, 0, new OptionListener(this, this.owner, this.target));
  }
}
