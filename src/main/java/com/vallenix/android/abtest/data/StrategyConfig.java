package com.vallenix.android.abtest.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

import java.util.List;

import unnamed.CollectionHelper;
import unnamed.fo5;

public class StrategyConfig extends BaseData {

    @fo5("ab_id")
    public String traceId;

    @fo5("experiments")
    public List<Strategy> strategyList;


    /**
     * Returns null when the list is null or empty, or when no entry matches. Matching is exact and
     * case-sensitive, and the first match wins. Every entry needs a non-null name.
     */
    public Strategy getStrategy(String name) {
        if (CollectionHelper.isEmpty(strategyList)) {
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

        @fo5("version")
        public String subType;

        @fo5("param")
        public JsonElement externalData;


    }
}
