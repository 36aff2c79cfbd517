package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 106 (see AccessoryJsonAdapter's type table). */
public class AnnAccessory extends Accessory {

    public AnnAccessory() {
        setType(106);
    }
}
