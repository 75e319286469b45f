/**
 * Copies the settings screen's theme picker selection into the static Theme.index when executed.
 */
final class ApplyColorAction implements Action {

    private SettingsScreen owner;

    ApplyColorAction(SettingsScreen owner) {
        this.owner = owner;
    }


    public final void execute() {
        Theme.index = owner.themePicker.selectedIndex;
    }
}
