package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 104 (see AccessoryJsonAdapter's type table). */
public class CandidateAccessory extends Accessory {

    public CandidateAccessory() {
        setType(104);
    }
}
