final class ConfirmListener implements Listener {
        private ChatCanvas screen;
        private final String fileName;
        private final long size;
        private final String mimeType;
        private final FormScreen returnScreen;
        
        ConfirmListener(ChatCanvas chatScreen, String filename, long filesize, String type, FormScreen returnTo) {
            this.screen = chatScreen;
            this.fileName = filename;
            this.size = filesize;
            this.mimeType = type;
            this.returnScreen = returnTo;
        }
        
        public final void onEvent(Widget widget) {
            // Allow/deny transfer based on widget selection
            if (widget.equals(screen.buyYesLink)) {
                RequestSender.answerBuyOffer(true, fileName, size, mimeType);
            } else if (widget.equals(screen.buyNoLink)) {
                RequestSender.answerBuyOffer(false, fileName, size, mimeType);
            }
            screen.closeScreen(returnScreen);
        }
    }
