final class ApplySearchCommand implements Action {

    private SelectList screen;

    ApplySearchCommand(SelectList screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.leftCommand = null;
        this.screen.rightCommand = SelectList.getOpenCommand(this.screen);
        this.screen.fireCommand = null;
        SelectList.setOpen(this.screen, false);
        SelectList.getListener(this.screen).onEvent(this.screen);
    }
}
