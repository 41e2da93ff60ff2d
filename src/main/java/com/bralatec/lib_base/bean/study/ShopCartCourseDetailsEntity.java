/*
 * Holds one course entry in a shopping cart: the course itself, a subject string and two flags,
 * talk and top. It adds no logic beyond getters and setters, and each field stays at its Java
 * default (null or false) until set.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class ShopCartCourseDetailsEntity extends BaseEntity implements Serializable {

    /**
     * The wrapped course, returned exactly as stored, so it may be null.
     */
    private CourseEntity courseDocument;

    private String subject;
    private boolean talk;

    private boolean top;

    public CourseEntity getCourseDocument() {
        return courseDocument;
    }

    public void setCourseDocument(CourseEntity courseDocument) {
        this.courseDocument = courseDocument;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isTalk() {
        return talk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
