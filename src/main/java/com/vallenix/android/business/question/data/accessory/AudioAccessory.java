package com.vallenix.android.business.question.data.accessory;

/** Accessory of type 185 (see AccessoryJsonAdapter's type table). */
public class AudioAccessory extends Accessory {
    public String url;
    /** Seconds. */
    public int duration;

    public AudioAccessory() {
        setType(185);
    }
}
