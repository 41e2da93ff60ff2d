/*
 * Wraps MMKV for typed key-value storage. Callers give a key, a value class and a userRelated
 * flag. A KeyValuePrefs or ListPrefs callback is built and run by serializePrefs or
 * deserializePrefs against the default MMKV instance. For a userRelated key, the current user id
 * from UserManager is appended to the key, so each user gets a separate entry. The value class
 * picks the typed put or get call, and classes outside boolean, int, long, float, String and Set
 * are skipped. Parcelables go through ParcelablePrefsHelper into a named store, found by file id
 * through getKv(id).
 */
package com.bralatec.lib_base.store;

import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.bralatec.lib_base.base.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SharedPrefs {

    /**
     * This is the same default instance MMkvHelper hands out, and the first call here initializes
     * MMKV.
     */
    static MMKV getKv() {
        return MMkvHelper.getMmKvSharedPrefs();
    }

    static MMKV getKv(String id) {
        return MMKVHelperInternal.getInstance(id);
    }

    /**
     * Calls initialize before opening the named store, so this works even if MMkvHelper has never
     * run.
     */
    public static MMKV getKvV2(String id) {
        MMKV.initialize(Utils.getApp());
        return MMKV.mmkvWithID(id);
    }

    public static SharedPreferences getSharedPreferences(String id) {
        MMKV.initialize(Utils.getApp());
        return MMKV.mmkvWithID(id);
    }

    /**
     * Makes no initialize call, so MMKV must already be initialized by an earlier call.
     */
    public static SharedPreferences.Editor getKvEditor(String id) {
        return MMKV.mmkvWithID(id).edit();
    }

    /**
     * 序列化一组键值对映射关系
     *
     */
    public static void serializeListPref(List<String> key, List<Object> value, List<Class> valueType) {
        // The three lists line up by index. Writing picks the put call from each value's runtime
        // class, not from valueType, so each value must be non-null.
        serializePrefs(new ListPrefs(key, value, valueType));
    }

    /**
     * 反序列化一组 Key=Value pair
     *
     */
    public static List deserializeListPref(List<String> key, List<Class> valueType) {
        // The empty list is padded with nulls to key.size(), and results come back in key order.
        // For example, keys [a, b] with types [Integer, String] and nothing stored give [-1,
        // null].
        ListPrefs prefs = new ListPrefs(key, new ArrayList(key.size()), valueType);
        deserializePrefs(prefs);
        return prefs.value;
    }

    /**
     * 序列化单一键值对
     *
     */
    public static void serializePref(String key, Object value, Class valueType, boolean userRelated) {
        serializePrefs(new KeyValuePrefs(key, value, valueType, userRelated));
    }

    /**
     * 清除单一键值对
     *
     */
    public static void clearPref(String key, boolean userRelated) {
        String keyFinal = key;

        if (userRelated) {
            // The key must match the one used when writing. For example, "token" with user id 42
            // becomes "token42".
            keyFinal = String.format("%s%s", keyFinal, UserManager.getInstance().getUserId());
        }

        MMKV kv;
        kv = getKv();
        kv.remove(keyFinal);
    }

    /**
     * 获取单一键值对
     *
     */
    public static <T> T deserializePref(String key, Class<T> valueType, boolean userRelated) {
        // The defaultVal field is left null, so the default-value branch is never taken. Missing
        // keys give false, -1, -1L, -1f or null, depending on valueType.
        KeyValuePrefs prefs = new KeyValuePrefs(key, null, valueType, userRelated);
        deserializePrefs(prefs);
        return (T) prefs.value;
    }

    public static <T> T deserializePref(String key, Class<T> valueType, boolean userRelated, Object defaultVal) {
        KeyValuePrefs prefs = new KeyValuePrefs(key, null, valueType, userRelated);
        // Hands defaultVal straight to the MMKV getter. It must be the boxed type matching
        // valueType, and for Boolean, Integer, Long or Float it must be non-null, because it is
        // cast and unboxed. For Set it is ignored.
        prefs.onDeserialize(getKv(), defaultVal);
        return (T) prefs.value;
    }

    /**
     * 序列化Parcelable实例
     *
     */
    public static void serializeParcelablePref(String fileKey, String key, boolean keyUserRelated, Parcelable parcelable) {
        // The file is never user-related on this path; only the key can carry the user id.
        ParcelablePrefsHelper parcelablePrefsHelper = new ParcelablePrefsHelper(fileKey, false, key, keyUserRelated, parcelable);
        parcelablePrefsHelper.onSerialize();
    }

    public static void serializeParcelablePref(String key, boolean keyUserRelated, Parcelable parcelable) {
        serializeParcelablePref(ParcelablePrefsHelper.DEF_FILE_KEY, key, keyUserRelated, parcelable);
    }

    /**
     * 反序列化Parcelable实例
     *
     */
    public static <T extends Parcelable> T deserializeParcelablePref(String fileKey, String key, boolean keyUserRelated, Class<T> parcelableType) {
        ParcelablePrefsHelper<T> parcelablePrefsHelper = new ParcelablePrefsHelper(fileKey, false, key, keyUserRelated, parcelableType);
        parcelablePrefsHelper.onDeserialize();
        return parcelablePrefsHelper.parcelable;
    }

    public static <T extends Parcelable> T deserializeParcelablePref(String key, boolean keyUserRelated, Class<T> parcelableType) {
        return deserializeParcelablePref(ParcelablePrefsHelper.DEF_FILE_KEY, key, keyUserRelated, parcelableType);
    }

    /**
     * 移除Parcelable实例的指定key
     *
     */
    public static void removeParcelablePrefKey(String key, boolean keyUserRelated) {
        // Casting null picks the instance constructor. Removing the key needs only the file id and
        // the key.
        ParcelablePrefsHelper<Parcelable> parcelablePrefsHelper = new ParcelablePrefsHelper(ParcelablePrefsHelper.DEF_FILE_KEY, false, key, keyUserRelated, (Parcelable) null);
        parcelablePrefsHelper.removeKey();
    }

    /**
     * 清理单一键值对
     *
     */
    public static void clearPref(String key) {
        // Removes the raw key without a user-id suffix, so user-related entries need
        // clearPref(key, true).
        getKv().remove(key);
    }

    /**
     * 清理一组键值对
     *
     */
    public static void clearPrefs(List<String> key) {
        MMKV kv = getKv();
        for (String k : key) {
            kv.remove(k);
        }
    }


    /**
     * 序列化一组键值对
     *
     */
    static void serializePrefs(SerializePrefsCallback prefs) {
        // Always writes to the default store. For named stores, use SimpleFilePrefsHelper or
        // ParcelablePrefsHelper.
        prefs.onSerialize(getKv());
    }

    /**
     * 反序列化一组 Key=Value pair
     *
     */
    static void deserializePrefs(DeserializePrefsCallback prefs) {
        prefs.onDeserialize(getKv());
    }

    public interface SerializePrefsCallback {
        void onSerialize(MMKV kv);
    }

    public interface DeserializePrefsCallback<T> {
        void onDeserialize(MMKV kv);

        /**
         * This overload lets a caller pass a fallback value for missing entries.
         */
        void onDeserialize(MMKV kv, T defaultVal);
    }

    /**
     * 基于单个文件的键值对缓存
     *
     */
    public static class KeyValuePrefs implements SerializePrefsCallback, DeserializePrefsCallback {
        /**
         * This is the key before any user-id suffix is added.
         */
        public String key;
        /**
         * Holds the value to write, or the value read after onDeserialize.
         */
        public Object value;
        public Class valueType;
        public boolean userRelated;
        /**
         * 使用时需保证同一个文件内的 key value 类型一致
         */
        public Object defaultVal;

        public KeyValuePrefs(String key, Object value, boolean userRelated) {
            this.key = key;
            this.value = value;
            // valueType comes from the value's runtime class, so value must be non-null.
            this.valueType = value.getClass();
            this.userRelated = userRelated;
        }

        public KeyValuePrefs(String key, Object value, Class valueType, boolean userRelated) {
            this.key = key;
            this.value = value;
            this.valueType = valueType;
            this.userRelated = userRelated;
        }

        @Override
        public void onSerialize(MMKV kv) {
            String k = key;
            if (userRelated) {
                k = String.format("%s%s", key, UserManager.getInstance().getUserId());
            }

            // Checks run in order and the first match wins. A Set is stored as a string set, so
            // its elements must be Strings. A class that matches no branch, such as Double, writes
            // nothing.
            if (Boolean.class.isAssignableFrom(valueType) || valueType == boolean.class) {
                kv.putBoolean(k, (Boolean) value);
            } else if (Integer.class.isAssignableFrom(valueType) || valueType == int.class) {
                kv.putInt(k, (Integer) value);
            } else if (Long.class.isAssignableFrom(valueType) || valueType == long.class) {
                kv.putLong(k, (Long) value);
            } else if (Float.class.isAssignableFrom(valueType) || valueType == float.class) {
                kv.putFloat(k, (Float) value);
            } else if (String.class.isAssignableFrom(valueType)) {
                kv.putString(k, (String) value);
            } else if (Set.class.isAssignableFrom(valueType)) {
                kv.putStringSet(k, (Set) value);
            }
        }

        @Override
        public void onDeserialize(MMKV kv) {
            String k = key;
            if (userRelated) {
                k = String.format("%s%s", key, UserManager.getInstance().getUserId());
            }

            if (Boolean.class.isAssignableFrom(valueType) || valueType == boolean.class) {
                // For example, with an Integer type and defaultVal 5, a missing key gives 5. A
                // stored 7 gives 7. With defaultVal null, a missing key gives -1.
                if (!kv.contains(k) && this.defaultVal instanceof Boolean) {
                    value = this.defaultVal;
                    return;
                }
                value = kv.getBoolean(k, false);
            } else if (Integer.class.isAssignableFrom(valueType) || valueType == int.class) {
                if (!kv.contains(k) && this.defaultVal instanceof Integer) {
                    value = this.defaultVal;
                    return;
                }
                value = kv.getInt(k, -1);
            } else if (Long.class.isAssignableFrom(valueType) || valueType == long.class) {
                if (!kv.contains(k) && this.defaultVal instanceof Long) {
                    value = this.defaultVal;
                    return;
                }
                value = kv.getLong(k, -1L);
            } else if (Float.class.isAssignableFrom(valueType) || valueType == float.class) {
                if (!kv.contains(k) && this.defaultVal instanceof Float) {
                    value = this.defaultVal;
                    return;
                }
                value = kv.getFloat(k, -1);
            } else if (String.class.isAssignableFrom(valueType)) {
                if (!kv.contains(k) && this.defaultVal instanceof String) {
                    value = this.defaultVal;
                    return;
                }
                value = kv.getString(k, null);
            } else if (Set.class.isAssignableFrom(valueType)) {
                // Sets have no default-value check and read as null when absent.
                value = kv.getStringSet(k, null);
            }
        }

        @Override
        public void onDeserialize(MMKV kv, Object defaultVal) {
            String k = key;
            if (userRelated) {
                k = String.format("%s%s", key, UserManager.getInstance().getUserId());
            }

            if (Boolean.class.isAssignableFrom(valueType) || valueType == boolean.class) {
                // Unlike the one-argument form, this ignores the defaultVal field and passes the
                // argument to the getter.
                value = kv.getBoolean(k, (Boolean) defaultVal);
            } else if (Integer.class.isAssignableFrom(valueType) || valueType == int.class) {
                value = kv.getInt(k, (Integer) defaultVal);
            } else if (Long.class.isAssignableFrom(valueType) || valueType == long.class) {
                value = kv.getLong(k, (Long) defaultVal);
            } else if (Float.class.isAssignableFrom(valueType) || valueType == float.class) {
                value = kv.getFloat(k, (Float) defaultVal);
            } else if (String.class.isAssignableFrom(valueType)) {
                value = kv.getString(k, (String) defaultVal);
            } else if (Set.class.isAssignableFrom(valueType)) {
                value = kv.getStringSet(k, null);
            }
        }
    }

    /**
     * 一组键值对缓存
     *
     */
    public static class ListPrefs implements SerializePrefsCallback, DeserializePrefsCallback {
        public List<String> key;
        public List<Object> value;
        public List<Class> valueType;

        public ListPrefs(List<String> key, List<Object> value, List<Class> valueType) {
            this.key = key;
            this.value = value;
            this.valueType = valueType;
            // Padding lets deserializeEntry call value.set at every index without going out of
            // range. A longer list is left as it is.
            int size = key.size();
            while (value.size() < size) {
                value.add(null);
            }
        }

        @Override
        public void onSerialize(MMKV kv) {
            int size = key.size();

            for (int i = 0; i < size; i++) {
                serializeEntry(kv, key.get(i), value.get(i));
            }
        }

        void serializeEntry(MMKV kv, String k, Object v) {
            // The put call is picked from the runtime class, so the valueType list plays no part
            // in writing.
            Class tmpClass = v.getClass();

            if (Boolean.class.isAssignableFrom(tmpClass) || tmpClass == boolean.class) {
                kv.putBoolean(k, (Boolean) v);
            } else if (Integer.class.isAssignableFrom(tmpClass) || tmpClass == int.class) {
                kv.putInt(k, (Integer) v);
            } else if (Long.class.isAssignableFrom(tmpClass) || tmpClass == long.class) {
                kv.putLong(k, (Long) v);
            } else if (Float.class.isAssignableFrom(tmpClass) || tmpClass == float.class) {
                kv.putFloat(k, (Float) v);
            } else if (String.class.isAssignableFrom(tmpClass)) {
                kv.putString(k, (String) v);
            } else if (Set.class.isAssignableFrom(tmpClass)) {
                kv.putStringSet(k, (Set) v);
            }
        }


        @Override
        public void onDeserialize(MMKV kv) {
            int size = key.size();

            for (int i = 0; i < size; i++) {
                deserializeEntry(kv, key.get(i), i, valueType.get(i));
            }
        }

        @Override
        public void onDeserialize(MMKV kv, Object o) {
            int size = key.size();

            for (int i = 0; i < size; i++) {
                deserializeEntry(kv, key.get(i), i, valueType.get(i));
            }
        }

        void deserializeEntry(MMKV kv, String k, int index, Class tmpClass) {
            // An exception while reading one entry is logged, and that index keeps its earlier
            // value, so the other keys are still read.
            try {
                Object v = null;
                if (Boolean.class.isAssignableFrom(tmpClass) || tmpClass == boolean.class) {
                    v = kv.getBoolean(k, false);
                } else if (Integer.class.isAssignableFrom(tmpClass) || tmpClass == int.class) {
                    v = kv.getInt(k, -1);
                } else if (Long.class.isAssignableFrom(tmpClass) || tmpClass == long.class) {
                    v = kv.getLong(k, -1L);
                } else if (Float.class.isAssignableFrom(tmpClass) || tmpClass == float.class) {
                    v = kv.getFloat(k, -1);
                } else if (String.class.isAssignableFrom(tmpClass)) {
                    v = kv.getString(k, null);
                } else if (Set.class.isAssignableFrom(tmpClass)) {
                    v = kv.getStringSet(k, null);
                }

                // A class that matches no branch leaves null at this index.
                value.set(index, v);
            } catch (Exception e) {
                Log.e("SharedPrefs", "deserializeEntry error", e);
            }
        }
    }

    /**
     * Runs the given callbacks against a named MMKV store chosen by fileKey. The callbacks must be
     * set through the four-argument constructor before onSerialize or onDeserialize is called.
     */
    public static class SimpleFilePrefsHelper {

        public String fileKey;
        public boolean fileUserRelated;
        public SerializePrefsCallback serializePrefsCallback;
        public DeserializePrefsCallback deserializePrefsCallback;

        public SimpleFilePrefsHelper(String fileKey, boolean userRelated) {
            this.fileKey = fileKey;
            this.fileUserRelated = userRelated;
        }

        public SimpleFilePrefsHelper(String fileKey, SerializePrefsCallback serializePrefsCallback, DeserializePrefsCallback deserializePrefsCallback, boolean userRelated) {
            this.fileKey = fileKey;
            this.serializePrefsCallback = serializePrefsCallback;
            this.deserializePrefsCallback = deserializePrefsCallback;
            this.fileUserRelated = userRelated;
        }

        private MMKV getMMKV() {
            String k = fileKey;
            if (fileUserRelated) {
                // A user-related file id becomes fileKey plus the user id, so each user gets a
                // separate store.
                k = String.format("%s%s", fileKey, UserManager.getInstance().getUserId());
            }
            return getKv(k);
        }

        public void onSerialize() {
            MMKV kv = getMMKV();
            serializePrefsCallback.onSerialize(kv);
        }

        public void onDeserialize() {
            MMKV kv = getMMKV();
            deserializePrefsCallback.onDeserialize(kv);
        }
    }

    public static class ParcelablePrefsHelper<T extends Parcelable> {
        /**
         * This is the file id used by the SharedPrefs Parcelable methods that take no fileKey.
         */
        static String DEF_FILE_KEY = "def_file_key";
        String key;
        boolean userRelated;
        String fileKey;
        boolean fileUserRelated;
        T parcelable;
        Class<T> parcelableType;

        /**
         * Use this constructor for writing. parcelableType stays null, so onDeserialize cannot be
         * used with it.
         */
        public ParcelablePrefsHelper(String fileKey, boolean fileUserRelated, String key, boolean userRelated, T parcelable) {
            this.fileKey = fileKey;
            this.fileUserRelated = fileUserRelated;
            this.key = key;
            this.userRelated = userRelated;
            this.parcelable = parcelable;
        }

        /**
         * Use this constructor for reading. parcelable stays null until onDeserialize fills it.
         */
        public ParcelablePrefsHelper(String fileKey, boolean fileUserRelated, String key, boolean userRelated, Class<T> parcelableType) {
            this.fileKey = fileKey;
            this.fileUserRelated = fileUserRelated;
            this.key = key;
            this.userRelated = userRelated;
            this.parcelableType = parcelableType;
        }

        private MMKV getMMKV() {
            String k = fileKey;
            if (fileUserRelated) {
                k = String.format("%s%s", fileKey, UserManager.getInstance().getUserId());
            }
            return getKv(k);
        }

        /**
         * The key suffix is applied separately from the file suffix, so both, one or neither may
         * apply.
         */
        private String getKey() {
            String k = key;
            if (userRelated) {
                k = String.format("%s%s", key, UserManager.getInstance().getUserId());
            }
            return k;
        }

        public void onSerialize() {
            MMKV kv = getMMKV();
            // The Parcelable is encoded under the key in the store picked by getMMKV.
            kv.encode(getKey(), parcelable);
        }

        public void onDeserialize() {
            MMKV kv = getMMKV();
            // parcelableType is needed to rebuild the object. The parcelable field is overwritten
            // with the result.
            parcelable = kv.decodeParcelable(getKey(), parcelableType);
        }

        public void removeKey() {
            MMKV kv = getMMKV();
            kv.remove(getKey());
        }
    }

}
