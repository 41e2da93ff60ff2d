package com.bralatec.module_publish.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one PublishDB of the process. init is cheap after the first call, so callers run it
 * before each use; get returns null until init has run.
 */
public class PublishDbUtil {

    private static volatile PublishDB db;

    public static void init(Context context) {
        if (db == null) {
            synchronized (PublishDbUtil.class) {
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), PublishDB.class, "publish_db")
                            .addMigrations(new Migration1_2(), new Migration2_3(), new Migration3_4())
                            .build();
                }
            }
        }
    }

    public static PublishDB get() {
        return db;
    }
}
