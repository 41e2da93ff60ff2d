/*
 * Holds a subject string and a subjectId string alongside the inherited BaseEntity id. Each is set
 * on its own, with no check tying the two together.
 */
package com.bralatec.lib_base.bean.share;

public class ShareRecordRespEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String subject;
    private String subjectId;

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
