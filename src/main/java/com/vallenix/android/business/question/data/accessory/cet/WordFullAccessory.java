package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 1004 (see AccessoryJsonAdapter's type table). */
public class WordFullAccessory extends Accessory {

    public WordFullAccessory() {
        setType(1004);
    }
}
