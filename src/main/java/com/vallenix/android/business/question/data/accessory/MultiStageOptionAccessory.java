package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 113 (see AccessoryJsonAdapter's type table). */
public class MultiStageOptionAccessory extends Accessory {

    public MultiStageOptionAccessory() {
        setType(113);
    }
}
