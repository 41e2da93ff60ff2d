/*
 * Initializes MMKV lazily and hands out its one default instance, which all three static getters
 * return typed as MMKV, SharedPreferences or Editor. MMKV implements both interfaces. The holder
 * class delays construction until getInstance is first called.
 */
package com.bralatec.lib_base.store;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

public class MMkvHelper {
    private static MMKV mmkv;

    private static class MmkvHolder{
        private static final MMkvHelper INSTANCE = new MMkvHelper();
    }

    private MMkvHelper(){
        // Initialization has to come before defaultMMKV, or opening the default store fails.
        MMKV.initialize(Utils.getApp());
        mmkv = MMKV.defaultMMKV();
    }

    public MMKV getMmkv(){
        return mmkv;
    }

    public static MMKV getMmKvSharedPrefs(){
        return getInstance().getMmkv();
    }

    public static MMkvHelper getInstance(){
        return MmkvHolder.INSTANCE;
    }

    public static SharedPreferences getSharedPrefs(){
        return getInstance().getMmkv();
    }

    public static SharedPreferences.Editor getSharedPrefsEditor(){
        return getInstance().getMmkv();
    }

}
