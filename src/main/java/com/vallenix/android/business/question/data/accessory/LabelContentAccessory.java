package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 181 (see AccessoryJsonAdapter's type table). */
public class LabelContentAccessory extends Accessory {

    public LabelContentAccessory() {
        setType(181);
    }
}
