/*
 * Holds one question and its answer as two strings, with the id inherited from BaseEntity. Neither
 * setter checks its value, so either field may be null.
 */
package com.bralatec.lib_base.bean.qa;

public class StudyGuideQAEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
