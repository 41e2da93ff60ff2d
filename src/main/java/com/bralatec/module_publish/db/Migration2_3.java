package com.bralatec.module_publish.db;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 为 PublishAddon 添加课程绑定
 */
public class Migration2_3 extends Migration {

    public Migration2_3() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try {
            // Existing rows get '' for both nullable columns; if this statement throws, the
            // courseId statement is skipped and the error is logged and rethrown.
            database.execSQL("ALTER TABLE PublishAddon ADD COLUMN courseName TEXT DEFAULT '' ");
            database.execSQL("ALTER TABLE PublishAddon ADD COLUMN courseId TEXT DEFAULT '' ");
        } catch (Exception e) {
            Log.e("Migration2_3", "migrate error", e);
            throw e;
        }
    }
}
