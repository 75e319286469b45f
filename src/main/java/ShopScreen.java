import javax.microedition.lcdui.Image;

/**
 * One page of the shop (reply 187 to "Home" in the fund tab): each item with its picture,
 * name, price and description and a "Buy" link; paging asks for the next page (188/11).
 */
public final class ShopScreen extends FormScreen implements Listener {

    private ShopItem[] entries;
    private ListItemWidget[] buyLinks;
    private ListItemWidget nextPageLink;
    private ListItemWidget prevPageLink;
    private int pageIndex;

    public ShopScreen(int pageCount, int pageIndex, ShopItem[] entries) {
        title = "Shop Item";
        this.pageIndex = pageIndex;
        this.entries = entries;
        rightCommand = new DataCodec(LocalizedStrings.getCloseLabel(), new ShopCloseAction(this));
        buyLinks = new ListItemWidget[entries.length];
        for (int i = 0; i < entries.length; i++) {
            int top = cursorY;
            int x = leftMargin + 5;
            try {
                Image image = Image.createImage(entries[i].image, 0, entries[i].image.length);
                PhotoPanel picture = new PhotoPanel();
                picture.setBounds(x, top, image.getWidth(), image.getHeight());
                picture.setTileSize(image.getWidth(), image.getHeight());
                picture.setTiledImage(image);
                picture.showBorder = false;
                picture.tag = -1;
                addWidget(picture);
                x += image.getWidth() + 4;
            } catch (RuntimeException e) {
                // an item without a usable picture is listed with its text only
            }
            int width = leftMargin + contentWidth - x;
            ComponentFactory.createLabel(this, new StringBuffer().append(LocalizedStrings.getItemNamePrefix()).append(entries[i].name).toString(), -1, x, top, width);
            ComponentFactory.createLabel(this, new StringBuffer().append(LocalizedStrings.getPricePrefix()).append(entries[i].price).append(LocalizedStrings.getCoinLabel()).toString(), -1, x, top + ChatCanvas.fontHeight + 4, width);
            int y = top + 2 * (ChatCanvas.fontHeight + 4);
            if (entries[i].description.length() > 0) {
                ComponentFactory.createLabel(this, entries[i].description, -1, x, y, width);
                y += ChatCanvas.fontHeight + 4;
            }
            buyLinks[i] = ComponentFactory.createLink(this, LocalizedStrings.getBuyLabel(), -1, this, x, y, width);
            ComponentFactory.createEmptySpacer(this, -1);
        }
        if (pageIndex < pageCount - 1) {
            nextPageLink = ComponentFactory.createLink(this, LocalizedStrings.getNextPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        if (pageIndex > 0) {
            prevPageLink = ComponentFactory.createLink(this, LocalizedStrings.getPreviousPageLabel(), -1, this, leftMargin + 10, cursorY, contentWidth);
        }
        relayout();
        if (entries.length > 0) {
            focusWidget(buyLinks[0]);
        }
    }

    public final void onEvent(Widget widget) {
        if (widget.equals(nextPageLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestShopItems(pageIndex + 1);
        } else if (widget.equals(prevPageLink)) {
            ChatCanvas.showWaiting();
            RequestSender.requestShopItems(pageIndex - 1);
        }
        for (int i = 0; i < buyLinks.length; i++) {
            if (widget.equals(buyLinks[i])) {
                ChatCanvas.instance.showAction(LocalizedStrings.getConfirmBuyMessage(), new BuyItemAction(this, entries[i].id));
            }
        }
    }
}
