package com.vallenix.android.business.salecenter.data;

import java.io.Serializable;

/** What a sale page shows below its title: a product's description or a content's. */
public interface SalesViewDescription extends Serializable {
}
