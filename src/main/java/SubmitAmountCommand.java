/**
 * Sends a sale offer from the price entry screen. If the price or buyer field is empty, focus just
 * moves to the first empty one. Otherwise the screen closes and packet (193, 12) carries the
 * buyer, the own profile's selectedItemId and the price, and then the wait indicator shows.
 */
final class SubmitAmountCommand implements Action {

    private OwnProfileScreen screen;
    private final TextEntryScreen priceScreen;
    private final TextField buyerField;

    SubmitAmountCommand(OwnProfileScreen screen, TextEntryScreen priceScreen, TextField buyerField) {
        this.screen = screen;
        this.priceScreen = priceScreen;
        this.buyerField = buyerField;
    }

    public final void execute() {
        try {
            if (this.priceScreen.inputForm.getText().equals("")) {
                this.priceScreen.focusWidget(this.priceScreen.inputForm);
            } else if (this.buyerField.getText().equals("")) {
                this.priceScreen.focusWidget(this.buyerField);
            } else {
                ChatCanvas.instance.closeScreen(this.priceScreen);
                String buyer = this.buyerField.getText();
                // The price is parsed as an int and widened to long. If the text is not a number,
                // the exception lands in the empty catch after the screen has already closed, so
                // nothing is sent.
                long price = Integer.parseInt(this.priceScreen.inputForm.getText());
                long itemId = this.screen.selectedItemId;
                Packet message = new Packet(193, 12);
                DataCodec.writeString(buyer, message);
                DataCodec.writeLong(itemId, message);
                DataCodec.writeLong(price, message);
                Network.send(message);
                ChatCanvas.showWaiting();
            }
        } catch (Exception e) {}
    }
}
