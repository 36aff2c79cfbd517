package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 186 (see AccessoryJsonAdapter's type table). */
public class QuestionTypeAccessory extends Accessory {

    public QuestionTypeAccessory() {
        setType(186);
    }
}
