import java.util.Vector;

final class ConferenceSelectAction implements Action {
    private TextInputScreen screen;

    ConferenceSelectAction(TextInputScreen s) {
        this.screen = s;
    }

    public final void execute() {
        Vector selectedGroups = new Vector();
        Vector allGroups = this.screen.keyboard.items;

        int selected;
        for (selected = 0; selected < allGroups.size(); ++selected) {
            Widget group = (Widget)allGroups.elementAt(selected);
            if (group.left == 0 && group.visible) {
                group.visible = false;
                selectedGroups.addElement(group.label);
            }
        }

        String[] strategy = new String[selectedGroups.size()];

        for (selected = 0; selected < strategy.length; ++selected) {
            strategy[selected] = (String)selectedGroups.elementAt(selected);
        }

        if (this.screen.initialText.equals("Conference")) {
            RequestSender.sendStringArray(this.screen.text, strategy);
        } else if (this.screen.initialText.startsWith("Hunifoto:")) {
            RequestSender.sendArrayAndString(StatusFlags.host, strategy, this.screen.initialText);
        }

        ChatCanvas.instance.closeScreen(this.screen);
        this.screen.keyboard.setMarkMode(false);
    }
}
