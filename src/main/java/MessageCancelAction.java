/**
 * This action closes the owner ChatCanvas's current popup.
 */
final class MessageCancelAction implements Action {

    private ChatCanvas owner;

    MessageCancelAction(ChatCanvas owner) {
        this.owner = owner;
    }


    public final void execute() {
        owner.closePopup();
    }
}
