package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 151 (see AccessoryJsonAdapter's type table). */
public class TranslationAccessory extends Accessory {

    public TranslationAccessory() {
        setType(151);
    }
}
