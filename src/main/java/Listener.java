public abstract interface Listener {
	public abstract void onEvent(Widget2 widget);
}
