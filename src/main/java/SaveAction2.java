final class SaveAction2
  implements Action
{
  private final TextField view;
  private final OptionPicker item;

  SaveAction2(BuddyListScreen screen, TextField field, OptionPicker picker)
  {
    this.view = field;
    this.item = picker;
  }

  public final void execute()
  {
    this.view.setText(this.item.getSelected());
  }
}
