package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 183 (see AccessoryJsonAdapter's type table). */
public class LawAccessory extends Accessory {

    public LawAccessory() {
        setType(183);
    }
}
