package com.vallenix.android.business.salecenter.data;

import java.io.Serializable;

/**
 * A product on sale (what the sale centre shows and the pay page pays for), as the backend
 * returns it: times are epoch milliseconds, prices yuan. status: 0 on sale, 1 sold out, 2 not on
 * sale yet, -1 stopped. priceDisplayType 1 shows the price as the range floorPrice to topPrice.
 */
public class Product implements Serializable {
    private long productId;
    private int contentType;
    private long contentId;
    private int courseId;
    private String title;
    private boolean canBuy;
    private String canBuyHint;
    private ProductDescription productDescription;
    private ContentDescription contentDescription;
    private int priceDisplayType;
    private float floorPrice;
    private float topPrice;
    private float price;
    private float payPrice;
    private String promotionSlogan;
    private int status;
    private int salesLimit;
    private int sales;
    private long startSaleTime;
    private long stopSaleTime;
    private boolean redirectInstructorAfterPaid;

    public long getProductId() {
        return productId;
    }

    public int getContentType() {
        return contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public String getCanBuyHint() {
        return canBuyHint;
    }

    public ProductDescription getProductDescription() {
        return productDescription;
    }

    public ContentDescription getContentDescription() {
        return contentDescription;
    }

    public int getPriceDisplayType() {
        return priceDisplayType;
    }

    public float getFloorPrice() {
        return floorPrice;
    }

    public float getTopPrice() {
        return topPrice;
    }

    public float getPrice() {
        return price;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public String getPromotionSlogan() {
        return promotionSlogan;
    }

    public int getStatus() {
        return status;
    }

    public int getSalesLimit() {
        return salesLimit;
    }

    public int getSales() {
        return sales;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    public long getStopSaleTime() {
        return stopSaleTime;
    }

    /** Whether the buyer is sent to the course's assistant teacher once paid. */
    public boolean hasRedirectInstructorAfterPaid() {
        return redirectInstructorAfterPaid;
    }
}
