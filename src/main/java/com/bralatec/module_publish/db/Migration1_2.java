/*
 * Room migration from schema version 1 to 2 that adds one column to PublishAddon and rethrows any
 * failure after logging it.
 */
package com.bralatec.module_publish.db;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration1_2 extends Migration {

    public Migration1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try {
            // SQLite requires the non-null DEFAULT here, so each existing row gets 1.
            database.execSQL("ALTER TABLE PublishAddon ADD COLUMN directSelectReturn INTEGER NOT NULL DEFAULT 1");
        } catch (Exception e) {
            Log.e("Migration1_2", "migrate error", e);
            throw e;
        }
    }
}
