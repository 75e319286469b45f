public abstract interface Listener {
	public abstract void onEvent(Widget widget);
}
