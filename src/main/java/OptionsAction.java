/*
 * Opens a two-entry menu, paste then close, whose choice goes to an OptionListener bound to the
 * same text field and form.
 */
import java.util.Vector;

final class OptionsAction
  implements Action
{
  private final TextField owner;
  private final FormScreen target;

  OptionsAction(BuddyListScreen screen, TextField field, FormScreen menu)
  {
    this.owner = field;
    this.target = menu;
  }

  public final void execute()
  {
    Vector options = new Vector();
    options.addElement(LocalizedStrings.getPasteLabel());
    options.addElement(LocalizedStrings.getCloseLabel());
    ChatCanvas.instance.showMenu(options, 0, new OptionListener(this, this.owner, this.target));
  }
}
