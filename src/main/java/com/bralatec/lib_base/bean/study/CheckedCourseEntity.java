/*
 * Pairs a CourseEntity with a checked flag through BaseCheckedEntity. The one-argument constructor
 * leaves the flag to whatever that superclass sets.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.common.BaseCheckedEntity;

import java.io.Serializable;

/**
 * <p>
 * 购物清单课程类
 */

public class CheckedCourseEntity extends BaseCheckedEntity<CourseEntity> implements Serializable {

    public CheckedCourseEntity(CourseEntity data) {
        super(data);
    }

    public CheckedCourseEntity(boolean isChecked, CourseEntity data) {
        super(isChecked, data);
    }
}
