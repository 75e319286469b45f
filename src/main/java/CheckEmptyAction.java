final class CheckEmptyAction implements Action {
    
	private FriendsScreen owner;
	
    CheckEmptyAction(FriendsScreen owner) {
        this.owner = owner;
    }


	public final void execute() {
		if(owner.friendList.items != null && owner.friendList.items.length != 0) return;
    }
}
