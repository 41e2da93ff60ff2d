package com.bralatec.module_search.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one SearchDB of the process. init is cheap after the first call, so callers run it
 * before each use; get returns null until init has run.
 */
public class SearchDBUtil {

    private static volatile SearchDB db;

    public static void init(Context context) {
        if (db == null) {
            synchronized (SearchDBUtil.class) {
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), SearchDB.class, "search_db").build();
                }
            }
        }
    }

    public static SearchDB get() {
        return db;
    }
}
