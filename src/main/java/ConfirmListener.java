/**
 * Listener for a buy-offer dialog: the buy-yes link accepts and the buy-no link declines, each
 * passing seller, offer id and item name; after any widget event, including one from neither link,
 * it closes the stored return screen.
 */
final class ConfirmListener implements Listener {
        private ChatCanvas screen;
        private final String seller;
        private final long offerId;
        private final String itemName;
        private final FormScreen returnScreen;
        
        ConfirmListener(ChatCanvas chatScreen, String seller, long offerId, String item, FormScreen returnTo) {
            this.screen = chatScreen;
            this.seller = seller;
            this.offerId = offerId;
            this.itemName = item;
            this.returnScreen = returnTo;
        }
        
        public final void onEvent(Widget widget) {
            // Allow/deny transfer based on widget selection
            if (widget.equals(screen.buyYesLink)) {
                RequestSender.answerBuyOffer(true, seller, offerId, itemName);
            } else if (widget.equals(screen.buyNoLink)) {
                RequestSender.answerBuyOffer(false, seller, offerId, itemName);
            }
            screen.closeScreen(returnScreen);
        }
    }
