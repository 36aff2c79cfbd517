package com.vallenix.android.abtest.data;

import com.vallenix.android.common.data.BaseData;

import unnamed.fo5;

/**
 * Holds a value of 15 from its field initializer unless something overwrites it.
 */
public class HomeExerciseSetting extends BaseData {
    public static final String STRATEGY_NAME = "tiku_default_limit";


    @fo5("default_limit")
    public int questionCountDefault = 15;


}
