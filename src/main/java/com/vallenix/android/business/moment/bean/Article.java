package com.vallenix.android.business.moment.bean;

import java.io.Serializable;

/**
 * An article of the exam feed: its title, likes, the column (source) that published it and the
 * recommendation it came with.
 */
public class Article implements Serializable {
    public long id;
    public String title;
    public boolean isLike;
    public int likeNum;
    /** Set locally once the user has read it. */
    public boolean read;
    public boolean isLocalRecommendExperience;
    public SourceInfo sourceInfo;
    public ExtendInfo extendInfo;
    /** Where the exam of the article is held, and when the article was issued (0: unknown). */
    public String province;
    public String city;
    public long issueTime;

    public long getId() {
        return id;
    }

    public long getIssueTime() {
        return issueTime;
    }

    /** The column that published the article, and whether the user follows it. */
    public static class SourceInfo implements Serializable {
        public long id;
        public String name;
        public boolean isInterest;
        public int interestNum;
    }

    /** What the recommendation adds: the id of the request that recommended it. */
    public static class ExtendInfo implements Serializable {
        public long reqId;
    }
}
