/*
 * Names the course being played by its id; the constructor takes only the id, and courseEntity is
 * a public field the sender may fill in afterwards, otherwise null.
 */
package com.bralatec.lib_base.event.entity;

import com.bralatec.lib_base.bean.study.CourseEntity;

public class CoursePlayEventObj {
    /**
     * 正在播放课程的id
     */
    public String courseId;
    /**
     * 课程实体信息
     */
    public CourseEntity courseEntity;

    public CoursePlayEventObj(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        return "CoursePlayEventObj{" +
                "courseId='" + courseId + '\'' +
                ", courseEntity=" + courseEntity +
                '}';
    }
}
