/**
 * Copies the picker's selected option into the group text field, so choosing an existing group
 * fills it in; the screen argument is not stored.
 */
final class FillGroupFieldAction
  implements Action
{
  private final TextField groupField;
  private final OptionPicker groupPicker;

  FillGroupFieldAction(BuddyListScreen screen, TextField field, OptionPicker picker)
  {
    this.groupField = field;
    this.groupPicker = picker;
  }

  public final void execute()
  {
    this.groupField.setText(this.groupPicker.getSelected());
  }
}
