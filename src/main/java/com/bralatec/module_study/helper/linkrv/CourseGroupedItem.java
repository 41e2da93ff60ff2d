/*
 * Grouped item for a linked course list. A header item carries only a header string, while a
 * content item wraps ItemInfo. ItemInfo adds an optional CourseEntity to the header and title
 * handled by the library's default item.
 */
package com.bralatec.module_study.helper.linkrv;

import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.bralatec.lib_base.bean.study.CourseEntity;

/**
 * des   : 第一层课程的分组
 */
public class CourseGroupedItem extends DefaultGroupedItem {

    public CourseGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends DefaultGroupedItem.ItemInfo {

        private CourseEntity courseEntity;

        public ItemInfo(String header, String title, CourseEntity courseEntity) {
            super(header, title);
            this.courseEntity = courseEntity;
        }

        /**
         * Leaves courseEntity null, so getCourseEntity returns null until setCourseEntity is
         * called.
         */
        public ItemInfo(String header, String title) {
            super(header, title);
        }

        public CourseEntity getCourseEntity() {
            return courseEntity;
        }

        public void setCourseEntity(CourseEntity courseEntity) {
            this.courseEntity = courseEntity;
        }

        /**
         * Prints only the course entity; the header and title passed to the base class are not
         * included.
         */
        @Override
        public String toString() {
            return "ItemInfo{" +
                    "courseEntity=" + courseEntity +
                    '}';
        }
    }
}
