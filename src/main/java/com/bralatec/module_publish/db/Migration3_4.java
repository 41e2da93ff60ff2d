package com.bralatec.module_publish.db;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration3_4 extends Migration {

    public Migration3_4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Statements run in order; an exception skips the rest, is logged and rethrown so the
        // migration fails instead of leaving columns missing.
        try {
            // Rows already stored get '' in all three nullable TEXT columns.
            database.execSQL("ALTER TABLE PublishBean ADD COLUMN linesListStr TEXT DEFAULT '' ");
            database.execSQL("ALTER TABLE PublishBean ADD COLUMN imageBgm TEXT DEFAULT '' ");
            database.execSQL("ALTER TABLE PublishBean ADD COLUMN imageSubtitleAudio TEXT DEFAULT '' ");
        } catch (Exception e) {
            Log.e("Migration3_4", "migrate error", e);
            throw e;
        }
    }
}
