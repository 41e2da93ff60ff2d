/*
 * Extends a course with an advertised study period plus UI state for a two-tab view: which tab is
 * showing and how far chapter loading has got. The constants give the allowed values of those two
 * fields. The chapter list is held next to the load status that describes it.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.ad.AdvertisementInterface;

import java.util.List;

public class SimpleAdvertiseCourseEntity extends CourseEntity implements AdvertisementInterface {

    public static final int LOAD_STATUS_NONE = 0;
    public static final int LOAD_STATUS_LOADING = 1;
    public static final int LOAD_STATUS_SUCCESS = 2;
    public static final int LOAD_STATUS_ERROR = 3;

    public static final int TYPE_INFO = 0;
    public static final int TYPE_CHAPTER = 1;

    /**
     * Gson fills this field from the JSON key adStudyPeriod rather than from the field name.
     */
    @SerializedName("adStudyPeriod")
    protected CoursePeriodEntity courseAd;

    /**
     * Starts on the info tab and holds TYPE_INFO or TYPE_CHAPTER.
     */
    private int currentTab = TYPE_INFO;

    /**
     * Starts at LOAD_STATUS_NONE and holds one of the four LOAD_STATUS constants. It is kept apart
     * from chapters, so a null list does not by itself tell whether loading has been tried.
     */
    private int chaptersLoadStatus = LOAD_STATUS_NONE;

    private List<CoursePeriodEntity> chapters;

    public CoursePeriodEntity getCourseAd() {
        return courseAd;
    }

    public void setCourseAd(CoursePeriodEntity courseAd) {
        this.courseAd = courseAd;
    }

    @Override
    public String toString() {
        // Prints only the advertised period, leaving out the inherited course fields and the UI
        // state.
        return "SimpleAdvertiseCourseEntity{" +
                "courseAd=" + courseAd +
                '}';
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getChaptersLoadStatus() {
        return chaptersLoadStatus;
    }

    public void setChaptersLoadStatus(int chaptersLoadStatus) {
        this.chaptersLoadStatus = chaptersLoadStatus;
    }

    public List<CoursePeriodEntity> getChapters() {
        return chapters;
    }

    public void setChapters(List<CoursePeriodEntity> chapters) {
        this.chapters = chapters;
    }
}
