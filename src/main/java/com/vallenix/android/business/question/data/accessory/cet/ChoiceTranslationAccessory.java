package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 1001 (see AccessoryJsonAdapter's type table). */
public class ChoiceTranslationAccessory extends Accessory {

    public ChoiceTranslationAccessory() {
        setType(1001);
    }
}
