/*
 * Holds the option lists of each blank of a match question and a count of its materials.
 * getMatchCount gives the number of blanks, or 0 when matchOptions is null.
 */
package com.vallenix.android.business.question.data.accessory.kaoyan;

import com.vallenix.android.business.question.data.accessory.Accessory;

import java.util.List;

/** Accessory of type 201 (see AccessoryJsonAdapter's type table). */
public class MatchAccessory extends Accessory {
    /** The options of each blank (match). */
    public List<List<String>> matchOptions;
    public int matchMaterialsCount;

    public int getMatchCount() {
        return matchOptions == null ? 0 : matchOptions.size();
    }

    public int getMatchMaterialsCount() {
        return matchMaterialsCount;
    }

    /**
     * index must be between 0 and getMatchCount() - 1, and matchOptions must be set.
     */
    public List<String> getMatchOptions(int index) {
        return matchOptions.get(index);
    }

    public MatchAccessory() {
        setType(201);
    }
}
