final class CheckEmptyAction implements Action {
    
	private FriendsScreen owner;
	
    CheckEmptyAction(FriendsScreen owner) {
        this.owner = owner;
    }


	public final void execute() {
		if(owner.friendList.options == null || owner.friendList.options.length == 0) return;
		owner.pickGroup();
    }
}
