package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 184 (see AccessoryJsonAdapter's type table). */
public class MediaAccessory extends Accessory {

    public MediaAccessory() {
        setType(184);
    }
}
