/*
 * Stores youth-mode state through the SharedPrefs helpers as two pairs of keys: a use duration
 * with the time it was last recorded, and an enable flag with an id. Each save writes its pair in
 * one serializeListPref call, and the getters read them back through the same key constants. The
 * key list and the class list must line up by index in every call. clearYouthModePrefsTime removes
 * only the duration and time pair, so the enable flag and the id survive it.
 */
package com.bralatec.module_my.base.youth;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.store.SharedPrefs;

import java.util.Arrays;
import java.util.List;

public class YouthSharedPrefs {

    private static final String PREF_NAME_YOUTH_DURATION = "_youth_duration_";
    private static final String PREF_NAME_YOUTH_RECORDED_AT = "_youth_recorded_at_";
    private static final String PREF_NAME_YOUTH_MODE_ENABLE = "_youth_enable_";
    private static final String PREF_NAME_YOUTH_ID = "_youth_id_";

    public static long getYouthUseDuration() {
        // The Long read back is unboxed to the primitive long return type.
        return SharedPrefs.deserializePref(PREF_NAME_YOUTH_DURATION, Long.class, false);
    }

    public static long getYouthLastRecordedAt() {
        return SharedPrefs.deserializePref(PREF_NAME_YOUTH_RECORDED_AT, Long.class, false);
    }

    public static void saveYouthUseDuration(long useDuration, long lastRecordedAt) {
        SharedPrefs.serializeListPref(Arrays.asList(PREF_NAME_YOUTH_DURATION, PREF_NAME_YOUTH_RECORDED_AT), Arrays.<Object>asList(useDuration, lastRecordedAt), Arrays.<Class>asList(Long.class, Long.class));
    }

    public static void saveYouthModePrefs(boolean youthModeEnable, String id) {
        // Boolean.TYPE is the primitive boolean class, and getYouthModePrefs reads the flag back
        // with the same class.
        SharedPrefs.serializeListPref(Arrays.asList(PREF_NAME_YOUTH_MODE_ENABLE, PREF_NAME_YOUTH_ID), Arrays.<Object>asList(youthModeEnable, id), Arrays.<Class>asList(Boolean.TYPE, String.class));
    }

    public static Tuple2<Boolean, String> getYouthModePrefs() {
        Tuple2<Boolean, String> result = null;

        // The order of this key list sets the positions read below: the enable flag at index 0 and
        // the id at index 1.
        List<Object> prefValues = SharedPrefs.deserializeListPref(Arrays.asList(PREF_NAME_YOUTH_MODE_ENABLE, PREF_NAME_YOUTH_ID), Arrays.<Class>asList(Boolean.TYPE, String.class));

        Boolean enable = (Boolean) prefValues.get(0);
        String id = (String) prefValues.get(1);

        result = new Tuple2<>(enable, id);

        return result;
    }

    public static void clearYouthModePrefsTime() {
        SharedPrefs.clearPrefs(Arrays.asList(
                PREF_NAME_YOUTH_DURATION,
                PREF_NAME_YOUTH_RECORDED_AT
        ));
    }
}
