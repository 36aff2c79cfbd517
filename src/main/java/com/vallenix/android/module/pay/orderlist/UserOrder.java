package com.vallenix.android.module.pay.orderlist;

import java.util.List;

/**
 * An order of the user: its id, status (0 unpaid, 1 paid, -1 closed), the total to pay in yuan,
 * when it was made (epoch milliseconds) and what it buys.
 */
public class UserOrder {
    public String id;
    public int status;
    public float payFee;
    public long createdTime;
    public List<Item> items;

    /** The status in words. */
    public String getStatusText() {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已支付";
            default:
                return "已关闭";
        }
    }

    /** A product of the order: the content it sells, its title and price, and the service options chosen. */
    public static class Item {
        public long productId;
        public int contentType;
        public int contentId;
        public String contentTitle;
        public float payFee;
        public List<String> serviceOptions;
    }
}
