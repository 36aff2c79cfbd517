package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 152 (see AccessoryJsonAdapter's type table). */
public class MaterialAccessory extends Accessory {

    public MaterialAccessory() {
        setType(152);
    }
}
