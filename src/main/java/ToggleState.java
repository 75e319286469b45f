// A flag the main loop raises periodically and lowers once the scrolling notice line is free.
final class ToggleState {
    boolean enabled;
}
