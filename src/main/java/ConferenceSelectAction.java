/*
 * Turns the rows picked in a TextInputScreen's buddy panel into a list of names, then either
 * invites those names to a room or broadcasts a photo message to them.
 */
import java.util.Vector;

final class ConferenceSelectAction implements Action {
    private TextInputScreen screen;

    ConferenceSelectAction(TextInputScreen s) {
        this.screen = s;
    }

    public final void execute() {
        Vector marked = new Vector();
        Vector rows = this.screen.buddyPanel.items;

        int i;
        for (i = 0; i < rows.size(); ++i) {
            ContactListRow row = (ContactListRow)rows.elementAt(i);
            // Rows whose left is 0 and that are still visible are taken, and each one is hidden as
            // it is taken.
            if (row.left == 0 && row.visible) {
                row.visible = false;
                marked.addElement(row.label);
            }
        }

        String[] invitees = new String[marked.size()];

        for (i = 0; i < invitees.length; ++i) {
            invitees[i] = (String)marked.elementAt(i);
        }

        // The initial text decides the request: exactly "Conference" invites to the room named by
        // the typed text, the photo prefix sends that whole text as a broadcast from the current
        // user, and anything else sends nothing.
        if (this.screen.initialText.equals("Conference")) {
            RequestSender.inviteToRoom(this.screen.text, invitees);
        } else if (this.screen.initialText.startsWith("Hunifoto:")) {
            RequestSender.sendBroadcast(StatusFlags.userName, invitees, this.screen.initialText);
        }

        ChatCanvas.instance.closeScreen(this.screen);
        this.screen.buddyPanel.setMarkMode(false);
    }
}
