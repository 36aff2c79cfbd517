package com.vallenix.android.business.question.data.accessory;

import java.util.List;

/** Accessory of type 101 (see AccessoryJsonAdapter's type table): the options of a choice question. */
public class OptionAccessory extends Accessory {
    public List<String> options;

    public OptionAccessory() {
        setType(101);
    }
}
