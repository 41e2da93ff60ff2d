/*
 * Gives a major an id and name through fallbacks: getId returns id if it is non-empty, otherwise
 * getName, which tries name, then nameEn, then returns null.
 */
package com.bralatec.lib_base.bean.settings;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

public class UserMajorEntity extends BaseKeyValueEntity implements UserSchoolInterface {

    @Override
    public String getId() {
        if (!TextUtils.isEmpty(id)) {
            return id;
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
