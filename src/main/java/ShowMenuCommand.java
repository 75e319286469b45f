/*
 * Action that shows a two-entry menu, the localized settings label then the exit label, over the
 * login screen through the shared ChatCanvas.
 */
import java.util.Vector;

final class ShowMenuCommand implements Action {

    private LoginScreen screen;

    ShowMenuCommand(LoginScreen screen)
    {
        this.screen = screen;
    }

	public final void execute() {
        // Labels are fetched on every execution, so each opening uses the current localized
        // strings.
        Vector menuItems = new Vector();
        menuItems.addElement(LocalizedStrings.getSettingsLabel());
        menuItems.addElement(LocalizedStrings.getExitLabel());
        ChatCanvas.instance.showMenu(menuItems, 0, this.screen);
    }
}
