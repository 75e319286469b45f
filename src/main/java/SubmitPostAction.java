final class SubmitPostAction implements Action {

    SubmitPostAction(ChatCanvas chatCanvas, TextField textSource, MenuScreen2 page,
      OptionPicker settings, TextField titleSource) {
        this.textSource = textSource;
        this.page = page;
        this.settings = settings;
        this.titleSource = titleSource;
    }

    public final void execute() {
        String content = textSource.getText().trim();
        content = TextFilter.maskProfanity(content);
        if(content.equals("")) {
            return;
        } else {
            ChatCanvas.instance.closeScreen(page);
            ChatCanvas.showWaiting();
            boolean joining = settings.selectedIndex == 0;
            String groupName = titleSource.getText();
            boolean isGroup = joining;
            String text = content;
            Message2 msg = new Message2(1000, 1000);
            DataCodec.writeString(text, msg);
            DataCodec.writeBoolean(isGroup, msg);
            DataCodec.writeString(groupName, msg);
            Network.send(msg);
            return;
        }
    }

    private final TextField textSource;
    private final MenuScreen2 page;
    private final OptionPicker settings;
    private final TextField titleSource;
}
