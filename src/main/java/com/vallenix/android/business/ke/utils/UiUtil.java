package com.vallenix.android.business.ke.utils;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

/** The look of the ke screens' tabs: grey titles, the chosen one and its indicator in the accent colour. */
public class UiUtil {

    public static void applyTabStyle(Context context, TabLayout tabLayout) {
        tabLayout.setTabTextColors(0xFF6B6E70, 0xFFE8533F);
        tabLayout.setSelectedTabIndicatorColor(0xFFE8533F);
    }
}
