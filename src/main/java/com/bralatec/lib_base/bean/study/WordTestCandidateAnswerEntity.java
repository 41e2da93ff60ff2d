/*
 * One candidate answer of a word test: its text and whether it is the correct one.
 */
package com.bralatec.lib_base.bean.study;

public class WordTestCandidateAnswerEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    public String text;
    /**
     * This public field shares its name with the isCorrectAnswer() getter; the field and the
     * accessors reach the same value.
     */
    public boolean isCorrectAnswer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }
}
