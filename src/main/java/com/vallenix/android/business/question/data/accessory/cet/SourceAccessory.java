package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 603 (see AccessoryJsonAdapter's type table). */
public class SourceAccessory extends Accessory {

    public SourceAccessory() {
        setType(603);
    }
}
