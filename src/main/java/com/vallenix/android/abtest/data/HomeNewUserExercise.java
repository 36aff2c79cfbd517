/*
 * Gson-mapped A/B strategy parameters: one question count read from the JSON key limit, left at 0
 * when absent.
 */
package com.vallenix.android.abtest.data;

import com.vallenix.android.common.data.BaseData;

import com.google.gson.annotations.SerializedName;

public class HomeNewUserExercise extends BaseData {
    public static final String STRATEGY_NAME = "home_ug_add_tiku_ratio";
    public static final String SUB_TYPE_KEYNOTE_GUIDE = "B";


    @SerializedName("limit")
    public int questionCount;


}
