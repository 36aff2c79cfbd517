package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 107 (see AccessoryJsonAdapter's type table). */
public class StepQuoteAccessory extends Accessory {

    public StepQuoteAccessory() {
        setType(107);
    }
}
