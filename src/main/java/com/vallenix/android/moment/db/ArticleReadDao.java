package com.vallenix.android.moment.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ArticleReadDao {
    /** Those of the articles that the user has read. */
    @Query("SELECT articleId FROM article_read WHERE userId = :userId AND articleId IN (:articleIds)")
    List<Long> getReadIds(List<Long> articleIds, long userId);
}
