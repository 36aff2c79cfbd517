package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

/** An item of the recommended feed: of type 1 an article (in article), other types other posts. */
public class RecommendInfo extends BaseData {
    public static final int TYPE_ARTICLE = 1;

    public int type;
    public Article article;

    public int getType() {
        return type;
    }

    public Article getArticle() {
        return article;
    }
}
