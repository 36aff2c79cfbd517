package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 112 (see AccessoryJsonAdapter's type table). */
public class LinkUpAccessory extends Accessory {

    public LinkUpAccessory() {
        setType(112);
    }
}
