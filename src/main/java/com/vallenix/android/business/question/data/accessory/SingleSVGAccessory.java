package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 109 (see AccessoryJsonAdapter's type table). */
public class SingleSVGAccessory extends Accessory {

    public SingleSVGAccessory() {
        setType(109);
    }
}
