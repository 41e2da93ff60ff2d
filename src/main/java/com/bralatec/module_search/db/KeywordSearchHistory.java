/*
 * Room entity for one row of keyword search history, stored in a table named after the class.
 */
package com.bralatec.module_search.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One searched keyword of one user; insertTime orders the history, newest first.
 */
@Entity
public class KeywordSearchHistory {

    /**
     * Left at 0 on a new object: the insert binds it through nullif(?, 0), so SQLite assigns the
     * next id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Nullable in the table, so getAll can return null entries.
     */
    private String keyword;

    private long userId;

    private long insertTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
