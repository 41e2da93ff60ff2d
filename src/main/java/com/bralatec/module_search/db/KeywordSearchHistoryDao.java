/*
 * Room DAO for the keyword history; every query here is filtered by userId, so each user's rows
 * are read, reordered and deleted separately from other users' rows.
 */
package com.bralatec.module_search.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface KeywordSearchHistoryDao {

    /** The user's keywords, newest first. */
    @Query("SELECT keyword FROM KeywordSearchHistory WHERE userId = :userId ORDER BY insertTime DESC")
    List<String> getAll(long userId);

    /** The stored row of this keyword, or null when the user never searched it. */
    @Query("SELECT * FROM KeywordSearchHistory WHERE keyword = :keyword AND userId = :userId LIMIT 1")
    KeywordSearchHistory queryKeywordCount(String keyword, long userId);

    /**
     * Returns the count of rows updated: 0 when the user has no row with this keyword, and more
     * than 1 if the keyword was stored twice.
     */
    @Query("UPDATE KeywordSearchHistory SET insertTime = :insertTime WHERE keyword = :keyword AND userId = :userId")
    int moveFirst(String keyword, long userId, long insertTime);

    /**
     * Only the id can conflict, because the table has no unique index on keyword, so an object
     * with id 0 always adds a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addOrMoveFirst(KeywordSearchHistory history);

    @Query("DELETE FROM KeywordSearchHistory WHERE userId = :userId")
    void deleteAll(long userId);
}
