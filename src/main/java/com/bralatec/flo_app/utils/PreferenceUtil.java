/*
 * Wraps one private SharedPreferences file in a lazily created singleton built from App.context().
 * Each getter returns a fixed default when the key is missing: an empty string, 0 or false. Each
 * setter writes with apply.
 */
package com.bralatec.flo_app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralatec.flo_app.App;

/**
 * The older app's settings store, over SharedPreferences.
 */
public class PreferenceUtil {
    /**
     * Created on the first getInstance call. The synchronized method ensures that concurrent first
     * calls create only one instance.
     */
    private static PreferenceUtil instance;
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        sp = context.getSharedPreferences("flo_app", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil(App.context());
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is readable from this instance
        // at once.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, getters return their default again.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
