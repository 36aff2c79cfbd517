package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 111 (see AccessoryJsonAdapter's type table). */
public class AnalysisArgumentAccessory extends Accessory {

    public AnalysisArgumentAccessory() {
        setType(111);
    }
}
