package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 182 (see AccessoryJsonAdapter's type table). */
public class WritingAccessory extends Accessory {

    public WritingAccessory() {
        setType(182);
    }
}
