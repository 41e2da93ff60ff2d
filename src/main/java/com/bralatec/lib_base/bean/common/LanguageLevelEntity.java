/*
 * A serializable language level record that extends BaseEntity with a name, an int level, a
 * summary, a comment and an update time held as a long.
 */
package com.bralatec.lib_base.bean.common;

public class LanguageLevelEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    /**
     * Stored as given, with no range check.
     */
    private int level;
    private String summary;
    private String comment;
    /**
     * A plain long with no unit fixed here; it is 0 until set.
     */
    private long updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
