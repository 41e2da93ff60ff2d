/*
 * A word book as listed for choosing: name, cover, word counts, how many users study it and a plan
 * id, plus a selected flag kept only in memory.
 */
package com.bralatec.lib_base.bean.study;

public class WordsBookEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String cover;
    /**
     * The three counts are primitive ints, so missing values read as 0.
     */
    private int wordCount;
    private int tagWordCount;
    private int studyUserCount;
    private String planId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getTagWordCount() {
        return tagWordCount;
    }

    public void setTagWordCount(int tagWordCount) {
        this.tagWordCount = tagWordCount;
    }

    public int getStudyUserCount() {
        return studyUserCount;
    }

    public void setStudyUserCount(int studyUserCount) {
        this.studyUserCount = studyUserCount;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Transient, so Java serialization skips it: a deserialized copy always starts unselected, and
     * a selection made on one copy does not travel with it to another.
     */
    protected transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
