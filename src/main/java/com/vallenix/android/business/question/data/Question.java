package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.accessory.Accessory;

import java.util.List;

/**
 * One exam question: its UBB content (the stem), its type, its material (or materials) and its
 * accessories (options and the like, polymorphic on their type).
 */
public class Question {
    public long id;
    public int type;
    public String content;
    public Material material;
    public List<Material> materials;
    public List<Accessory> accessories;

    public long getId() {
        return id;
    }

    public List<Accessory> getAccessories() {
        return accessories;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }
}
