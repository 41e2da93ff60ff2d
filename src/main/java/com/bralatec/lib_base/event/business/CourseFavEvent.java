/*
 * Carries a favourite change for one course: type says add or remove, and the course entity says
 * which course. KEY_CHANGE_FAV_COURSE is a string key kept beside the two type codes.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.bean.study.CourseEntity;

/**
 * 收藏或者取消收藏某课程
 * add/remove.
 *
 */

public class CourseFavEvent {
    /**
     * 添加
     */
    public static int TYPE_ADD = 1;

    /**
     * 移除
     */
    public static int TYPE_REMOVE = 2;
    public static String KEY_CHANGE_FAV_COURSE = "evt_course_fav_changed";
    private int type;

    private CourseEntity courseEntity;

    /**
     * type is expected to be TYPE_ADD (1) or TYPE_REMOVE (2); the constructor accepts any int
     * without checking.
     */
    public CourseFavEvent(int type, CourseEntity courseEntity) {
        this.type = type;
        this.courseEntity = courseEntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CourseEntity getCourseEntity() {
        return courseEntity;
    }

    public void setCourseEntity(CourseEntity courseEntity) {
        this.courseEntity = courseEntity;
    }
}
