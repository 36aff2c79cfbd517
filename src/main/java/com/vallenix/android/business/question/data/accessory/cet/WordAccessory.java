package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 602 (see AccessoryJsonAdapter's type table). */
public class WordAccessory extends Accessory {

    public WordAccessory() {
        setType(602);
    }
}
