package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.business.moment.bean.RecommendInfo;

import java.util.List;

/** A page of the recommended feed, with the text telling what the refresh brought. */
public class RecommendWrapper {
    public List<RecommendInfo> hotList;
    public String refreshInfo;

    public List<RecommendInfo> getHotList() {
        return hotList;
    }

    public String getRefreshInfo() {
        return refreshInfo;
    }
}
