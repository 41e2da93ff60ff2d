/*
 * Declares no members, so it carries exactly the fields and behaviour of CourseEntity.
 */
package com.bralatec.lib_base.bean.oral;

import com.bralatec.lib_base.bean.study.CourseEntity;

public class OralCampCourseEntity extends CourseEntity {
}
