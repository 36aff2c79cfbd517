/*
 * Adds to Product a hasBuy flag read through isHasBuy; this class itself never assigns it.
 */
package com.vallenix.android.cook.pay.api;

import com.vallenix.android.business.salecenter.data.Product;

public class CookProduct extends Product {

    private boolean hasBuy;

    public boolean isHasBuy() {
        return hasBuy;
    }
}
