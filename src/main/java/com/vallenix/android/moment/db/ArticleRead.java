package com.vallenix.android.moment.db;

import androidx.room.Entity;

/** That a user has read an article of the feed. */
@Entity(tableName = "article_read", primaryKeys = {"articleId", "userId"})
public class ArticleRead {
    public long articleId;
    public long userId;
}
