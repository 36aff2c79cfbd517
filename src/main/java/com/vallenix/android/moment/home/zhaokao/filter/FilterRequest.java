package com.vallenix.android.moment.home.zhaokao.filter;

import java.util.List;

/** A page request of the exam feed: num items from offset, filtered by tag groups. */
public class FilterRequest {
    public int num;
    public int offset;
    public List<ArticleTagArg> tags;

    /** One group of filter tags: their type and ids. */
    public static class ArticleTagArg {
        public int type;
        public List<Long> ids;
    }
}
