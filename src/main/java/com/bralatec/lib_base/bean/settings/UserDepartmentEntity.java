/*
 * Gives a department a usable id and display name by falling back across fields. getId tries id,
 * then departmentCode, then getName; getName tries name, then nameEn, then returns null. For
 * example, an empty id with departmentCode "D1" yields "D1".
 */
package com.bralatec.lib_base.bean.settings;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

public class UserDepartmentEntity extends BaseKeyValueEntity implements UserSchoolInterface {

    public String departmentCode;

    public String schoolCode;

    public String schoolType;

    @Override
    public String getId() {
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        if (!TextUtils.isEmpty(departmentCode)) {
            return departmentCode;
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
