package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 108 (see AccessoryJsonAdapter's type table). */
public class TranslationReasoningSVGAccessory extends Accessory {

    public TranslationReasoningSVGAccessory() {
        setType(108);
    }
}
