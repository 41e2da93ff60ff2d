/*
 * One period of a course: a name, a summary, a label, the owning course id and an int sort number.
 * It also holds a VideoMediaEntity, the matching CourseStudyRecordEntity and a free flag. This
 * class creates none of the nested objects, so video and courseStudyLog stay null until they are
 * set.
 */
package com.bralatec.lib_base.bean.study;

public class CoursePeriodEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String summary;
    private String courseId;
    private String label;
    /**
     * An int order key. Nothing here sorts by it, and it reads 0 until it is set.
     */
    private int sort;
    private com.bralatec.lib_base.bean.media.VideoMediaEntity video;
    /**
     * Holds study progress for this period. Its own courseId and periodId are set separately from
     * this period's fields.
     */
    private CourseStudyRecordEntity courseStudyLog;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public com.bralatec.lib_base.bean.media.VideoMediaEntity getVideo() {
        return video;
    }

    public void setVideo(com.bralatec.lib_base.bean.media.VideoMediaEntity video) {
        this.video = video;
    }

    public CourseStudyRecordEntity getCourseStudyLog() {
        return courseStudyLog;
    }

    public void setCourseStudyLog(CourseStudyRecordEntity courseStudyLog) {
        this.courseStudyLog = courseStudyLog;
    }

    /**
     * Gson reads and writes this field under the JSON key free, not isFree. The field is
     * protected, so subclasses can set it directly.
     */
    @com.google.gson.annotations.SerializedName("free")
    protected boolean isFree;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
