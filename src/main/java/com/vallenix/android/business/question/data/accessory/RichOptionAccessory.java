package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 102 (see AccessoryJsonAdapter's type table). */
public class RichOptionAccessory extends Accessory {

    public RichOptionAccessory() {
        setType(102);
    }
}
