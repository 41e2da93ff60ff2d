/*
 * Stores one COS authorization entity in shared preferences as a JSON string under a fixed key.
 * Gson converts the entity to JSON on save and back to an entity on read.
 */
package com.bralatec.lib_common.third.tencentos.download;

import com.bralatec.lib_base.bean.cos.CosAuthorizeEntity;
import com.bralatec.lib_base.store.SharedPrefs;

import rxhttp.wrapper.utils.GsonUtil;

public class COSCredentialCache {

    private static final String KEY_LINES = "cos_tmp_key_lines";

    public static CosAuthorizeEntity getCosAuthorization() {
        String bean = getPreferences(KEY_LINES, null);
        // Nothing has been saved yet when this is null, so callers must handle a null result.
        if (bean != null) {
            CosAuthorizeEntity mAuthorBean = GsonUtil.fromJson(bean, CosAuthorizeEntity.class);
            return mAuthorBean;
        }
        return null;
    }

    public static void saveCosAuthorization(CosAuthorizeEntity mAuthorBean) {
        String beanJson = GsonUtil.toJson(mAuthorBean);
        // Each save replaces the previous entity stored under the same key.
        writePreferences(KEY_LINES, beanJson);
    }

    static void writePreferences(String key,String value){
        SharedPrefs.serializePref(key, value, String.class, false);
    }

    static String getPreferences(String key, String defValue) {
        return SharedPrefs.deserializePref(key, String.class, false);
    }
}
