/*
 * One study banner: a cover, a title, a jump path and a subject with its subject id, plus the id
 * inherited from BaseEntity. Every setter stores its value unchecked.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;

public class StudyBannerEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String cover;
    private String title;
    /**
     * Gson fills this field from the JSON key url, so the Java name and the key differ. Renaming
     * the field keeps the key unchanged; editing the annotation changes it.
     */
    @SerializedName("url")
    private String jumpPath;
    /**
     * Subject and subjectId are separate strings, each set on its own.
     */
    private String subject;
    private String subjectId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
