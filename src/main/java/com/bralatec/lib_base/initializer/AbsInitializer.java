/*
 * Base for androidx.startup initializers: create registers the instance with BaseInitializerHelper
 * and returns null, and onReinitialize runs when the helper replays them.
 */
package com.bralatec.lib_base.initializer;

import android.content.Context;

import androidx.startup.Initializer;

public abstract class AbsInitializer<T> implements Initializer<T> {
    @Override
    public T create(Context context) {
        BaseInitializerHelper.recordBaseInitializer(this);
        return null;
    }

    protected abstract void onReinitialize();
}
