package com.vallenix.android.business.question.data.accessory.kaoyan;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 1005 (see AccessoryJsonAdapter's type table). */
public class KeywordAccessory extends Accessory {

    public KeywordAccessory() {
        setType(1005);
    }
}
