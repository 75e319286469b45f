final class SubmitAmountCommand implements Action {

    private ProfileScreen2 list;
    private final TextEntryScreen nickBox;
    private final TextField amountBox;

    SubmitAmountCommand(ProfileScreen2 list, TextEntryScreen nickBox, TextField amountBox) {
        this.list = list;
        this.nickBox = nickBox;
        this.amountBox = amountBox;
    }

    public final void execute() {
        try {
            if (this.nickBox.inputForm.getText().equals("")) {
                this.nickBox.focusWidget(this.nickBox.inputForm);
            } else if (this.amountBox.getText().equals("")) {
                this.nickBox.focusWidget(this.amountBox);
            } else {
                ChatCanvas.instance.closeScreen(this.nickBox);
                String text = this.amountBox.getText();
                long amount = Integer.parseInt(this.nickBox.inputForm.getText());
                long selectedItemId = this.list.selectedItemId;
                long value = amount;
                String name = text;
                Message2 message = new Message2(193, 12);
                DataCodec.writeString(name, message);
                DataCodec.writeLong(selectedItemId, message);
                DataCodec.writeLong(value, message);
                Network.send(message);
                ChatCanvas.showWaiting();
            }
        } catch (Exception e) {}
    }
}
