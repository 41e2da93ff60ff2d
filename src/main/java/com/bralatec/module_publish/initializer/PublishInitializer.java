package com.bralatec.module_publish.initializer;

import android.content.Context;

import com.bralatec.module_publish.db.PublishDbUtil;

/**
 * Prepares what publishing needs before the first draft is read or written: the draft database.
 */
public class PublishInitializer {

    public static void init(Context context) {
        PublishDbUtil.init(context);
    }
}
