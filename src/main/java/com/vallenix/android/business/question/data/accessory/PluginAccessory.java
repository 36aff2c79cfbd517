package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 115 (see AccessoryJsonAdapter's type table). */
public class PluginAccessory extends Accessory {

    public PluginAccessory() {
        setType(115);
    }
}
