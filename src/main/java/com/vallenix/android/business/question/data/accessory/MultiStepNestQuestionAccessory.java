/*
 * Holds a list of step readings. The constructor sets type 114, so a new instance carries its code
 * before any JSON fills it.
 */
package com.vallenix.android.business.question.data.accessory;

import java.util.List;

/** Accessory of type 114 (see AccessoryJsonAdapter's type table). */
public class MultiStepNestQuestionAccessory extends Accessory {
    public List<String> stepReadings;

    public List<String> getStepReadings() {
        return stepReadings;
    }

    public MultiStepNestQuestionAccessory() {
        setType(114);
    }
}
