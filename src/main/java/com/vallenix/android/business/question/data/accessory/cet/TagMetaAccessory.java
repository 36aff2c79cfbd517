package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 601 (see AccessoryJsonAdapter's type table). */
public class TagMetaAccessory extends Accessory {

    public TagMetaAccessory() {
        setType(601);
    }
}
