/*
 * Gson-mapped A/B response holding a trace id and a list of experiments, each with a name, a
 * version string kept as subType, and its raw param JSON left unparsed for callers.
 */
package com.vallenix.android.abtest.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

import java.util.List;

import unnamed.CollectionUtils;
import com.google.gson.annotations.SerializedName;

public class StrategyConfig extends BaseData {

    @SerializedName("ab_id")
    public String traceId;

    @SerializedName("experiments")
    public List<Strategy> strategyList;


    /**
     * Returns the first strategy whose name equals the argument exactly, or null when the list is
     * null, empty or has no match.
     */
    public Strategy getStrategy(String name) {
        if (CollectionUtils.isEmpty(strategyList)) {
            return null;
        }
        for (Strategy strategy : strategyList) {
            if (strategy.name.equals(name)) {
                return strategy;
            }
        }

        return null;
    }

    public static class Strategy extends BaseData {
        public String name;
        public String desc;

        @SerializedName("version")
        public String subType;

        @SerializedName("param")
        public JsonElement externalData;


    }
}
