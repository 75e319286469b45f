public abstract interface Action {
	public abstract void execute();
}
