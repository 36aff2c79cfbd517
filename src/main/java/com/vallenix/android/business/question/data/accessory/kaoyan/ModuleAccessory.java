package com.vallenix.android.business.question.data.accessory.kaoyan;

import com.vallenix.android.business.question.data.accessory.Accessory;

/** Accessory of type 1006 (see AccessoryJsonAdapter's type table). */
public class ModuleAccessory extends Accessory {

    public ModuleAccessory() {
        setType(1006);
    }
}
