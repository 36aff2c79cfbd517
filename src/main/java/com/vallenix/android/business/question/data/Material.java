package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.accessory.Accessory;

import java.util.List;

/** A material that questions share: UBB content and its accessories; index -1 until numbered. */
public class Material {
    public long id;
    public String content;
    public List<Accessory> accessories;
    public int index = -1;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<Accessory> getAccessories() {
        return accessories;
    }
}
