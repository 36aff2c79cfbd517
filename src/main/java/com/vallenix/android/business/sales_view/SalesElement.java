package com.vallenix.android.business.sales_view;

import java.io.Serializable;

/** One element of a sale description: a text, or a picture (pictureUrl) with its text. */
public class SalesElement implements Serializable {
    public int type;
    public String text;
    public String pictureUrl;
}
