package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.business.sales_view.SalesElement;

import java.util.List;

/** A content's description: its elements, one after the other. */
public class ContentDescription implements SalesViewDescription {
    public List<SalesElement> elements;
}
