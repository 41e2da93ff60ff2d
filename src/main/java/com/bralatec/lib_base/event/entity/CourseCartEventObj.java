/*
 * Snapshot of the course cart sent as an event: the current count and courses, plus public fields
 * the sender fills after construction to mark an add, a removal, the first load, changed course
 * ids and initial display flags.
 */
package com.bralatec.lib_base.event.entity;

import com.bralatec.lib_base.bean.study.CourseEntity;

import java.util.List;

public class CourseCartEventObj {

    /**
     * Three-way value: true for an add, false for a removal, and null when the event is neither,
     * which makes both isAddedEvent and isRemovalEvent return false.
     */
    public Boolean courseAdded = null;
    public List<CourseEntity> cartCourseEntities;
    public int cartCourseCount;

    public InitialCourseCartStatus initialCourseCartStatus;
    public List<String> changedCourseIds;

    public boolean isInitial;

    public CourseCartEventObj(int courseCount, List<CourseEntity> data) {
        this.cartCourseCount = courseCount;
        this.cartCourseEntities = data;
    }

    public CourseCartEventObj(boolean initial, int courseCount, List<CourseEntity> data) {
        this.isInitial = initial;
        this.cartCourseCount = courseCount;
        this.cartCourseEntities = data;
    }

    public boolean isAddedEvent() {
        if (this.courseAdded == null) {
            return false;
        }
        return this.courseAdded;
    }

    public boolean isRemovalEvent() {
        if (this.courseAdded == null) {
            return false;
        }
        return !this.courseAdded;
    }

    @Override
    public String toString() {
        return "CourseCartEventObj{" +
                "courseCount=" + cartCourseCount +
                ", courseEntities=" + cartCourseEntities +
                '}';
    }

    /**
     * Two display flags the sender sets for the initial cart state, one for a tab and one for the
     * top.
     */
    public static class InitialCourseCartStatus {
        public boolean tabRequireToShow;
        public boolean topRequireToShow;

        public InitialCourseCartStatus(boolean tabRequireToShow, boolean topRequireToShow) {
            this.tabRequireToShow = tabRequireToShow;
            this.topRequireToShow = topRequireToShow;
        }
    }
}
