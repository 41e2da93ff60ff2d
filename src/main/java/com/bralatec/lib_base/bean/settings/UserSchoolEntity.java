/*
 * Gives a school an id and name by falling back across fields. getId tries id, then schoolCode,
 * then getName; getName tries name, then nameEn, then null, so getId may also return null.
 */
package com.bralatec.lib_base.bean.settings;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

public class UserSchoolEntity extends BaseKeyValueEntity implements UserSchoolInterface {

    public String schoolCode;

    public String schoolType;

    @Override
    public String getId() {
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        if (!TextUtils.isEmpty(schoolCode)) {
            return schoolCode;
        }
        return getName();
    }

    @Override
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(nameEn)) {
            return nameEn;
        }
        return null;
    }
}
