/*
 * Gson-mapped A/B strategy parameters with one question-count limit, read from default_limit and
 * initialised to 15.
 */
package com.vallenix.android.abtest.data;

import com.vallenix.android.common.data.BaseData;

import com.google.gson.annotations.SerializedName;

public class HomeExerciseSetting extends BaseData {
    public static final String STRATEGY_NAME = "tiku_default_limit";


    @SerializedName("default_limit")
    public int questionCountDefault = 15;


}
