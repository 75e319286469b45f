/**
 * Ignores its constructor argument and, when executed, reloads the shared static
 * ChatCanvas.instance.
 */
final class ReloadAction implements Action {

    
    ReloadAction(ChatCanvas chatCanvas) {
    }

    public final void execute() {
        ChatCanvas.instance.reload();
    }
}
