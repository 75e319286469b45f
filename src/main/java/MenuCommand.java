/*
 * Action that builds a list of four localized labels and passes it to the shared chat canvas's
 * menu call, together with the owning page.
 */
import java.util.Vector;

final class MenuCommand implements Action {
	private ImagePage owner;

	MenuCommand(final ImagePage owner) {
		this.owner = owner;
	}

	public final void execute() {
		final Vector vector;
		(vector = new Vector()).addElement(LocalizedStrings.getForwardToFriendLabel());
		vector.addElement(LocalizedStrings.getViewOwnerProfileLabel());
		vector.addElement(LocalizedStrings.getViewPhotoCommentsLabel());
		vector.addElement(LocalizedStrings.getAddFriendsLabel());
		// The list is passed in the order the labels were added above.
		ChatCanvas.instance.showMenu(vector, 0, this.owner);
	}
}
