package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 110 (see AccessoryJsonAdapter's type table). */
public class PickArgumentAccessory extends Accessory {

    public PickArgumentAccessory() {
        setType(110);
    }
}
