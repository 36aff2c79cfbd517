package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 606 (see AccessoryJsonAdapter's type table). */
public class WritingTemplateAccessory extends Accessory {

    public WritingTemplateAccessory() {
        setType(606);
    }
}
