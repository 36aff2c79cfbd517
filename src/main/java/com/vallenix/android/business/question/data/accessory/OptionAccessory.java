package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 101 (see AccessoryJsonAdapter's type table). */
public class OptionAccessory extends Accessory {

    public OptionAccessory() {
        setType(101);
    }
}
