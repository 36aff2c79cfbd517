package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.business.sales_view.SalesElement;

import java.io.Serializable;
import java.util.List;

/** A product's description: its head picture and its modules (groups of elements) by type. */
public class ProductDescription implements SalesViewDescription {
    public HeadSummary headSummary;
    public List<SalesElementGroup> modules;

    public static class HeadSummary implements Serializable {
        public String pictureUrl;
    }

    /** A module: its type, title, whether it offers a detail, and its elements. */
    public static class SalesElementGroup implements Serializable {
        public int type;
        public String title;
        public boolean hasDetail;
        public List<SalesElement> elements;
    }
}
