package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 1003 (see AccessoryJsonAdapter's type table). */
public class LrcAccessory extends Accessory {

    public LrcAccessory() {
        setType(1003);
    }
}
