package com.bralatec.lib_base.store;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MMKV instances by id, each opened once; MMKV is initialized before the first one opens.
 */
public class MMKVHelperInternal {

    private static final Map<String, MMKV> instances = new ConcurrentHashMap<>();

    public static MMKV getInstance(String id) {
        MMKV kv = instances.get(id);
        if (kv == null) {
            synchronized (instances) {
                kv = instances.get(id);
                if (kv == null) {
                    MMKV.initialize(Utils.getApp());
                    kv = MMKV.mmkvWithID(id);
                    instances.put(id, kv);
                }
            }
        }
        return kv;
    }
}
