/**
 * The owner's group picking runs only when its group picker has at least one option.
 */
final class CheckEmptyAction implements Action {
    
	private FriendsScreen owner;
	
    CheckEmptyAction(FriendsScreen owner) {
        this.owner = owner;
    }


	public final void execute() {
		if(owner.groupPicker.options == null || owner.groupPicker.options.length == 0) return;
		owner.pickGroup();
    }
}
