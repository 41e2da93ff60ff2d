/*
 * One handout of a course: a name, a uri and the id of its course, with the handout's own id
 * inherited from BaseEntity.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;

public class CourseHandoutEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    /**
     * Gson maps the JSON key url onto this field named uri. Renaming the Java field keeps the JSON
     * key unchanged; editing the annotation changes the key.
     */
    @SerializedName("url")
    private String uri;
    private String courseId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
