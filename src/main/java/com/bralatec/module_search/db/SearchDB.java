/*
 * Room database holding the single KeywordSearchHistory table at schema version 1; Room implements
 * it as SearchDB_Impl.
 */
package com.bralatec.module_search.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {KeywordSearchHistory.class}, version = 1, exportSchema = false)
public abstract class SearchDB extends RoomDatabase {
    public abstract KeywordSearchHistoryDao getKeywordSearchHistoryDao();
}
