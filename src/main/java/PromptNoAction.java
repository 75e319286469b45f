/**
 * This action only closes the owner ChatCanvas's popup.
 */
final class PromptNoAction implements Action {

    private ChatCanvas owner;

    PromptNoAction(ChatCanvas owner) {
        this.owner = owner;
    }


    public final void execute() {

        owner.closePopup();
    }
}
