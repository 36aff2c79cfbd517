/* Stand-in for the Easemob helpdesk SDK's order card (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.model;

public class OrderInfo {
    public String title;
    public String price;
    public String imageUrl;
    public String itemUrl;

    public OrderInfo title(String title) {
        this.title = title;
        return this;
    }

    public OrderInfo price(String price) {
        this.price = price;
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public OrderInfo itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }
}
