package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 103 (see AccessoryJsonAdapter's type table). */
public class OptionSubAccessory extends Accessory {

    public OptionSubAccessory() {
        setType(103);
    }
}
