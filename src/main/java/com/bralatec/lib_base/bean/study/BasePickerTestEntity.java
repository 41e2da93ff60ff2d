/*
 * A multiple-choice test item that keeps its candidate answers and a stored correct index. It
 * matches the last recorded answer id, read from the base class, against the candidate ids.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

/**
 * <p>
 * 英语选项测试
 */

public class BasePickerTestEntity extends BaseEnglishTestEntity {
    /**
     * 候选答案集合
     */
    List<WordTestCandidateAnswerEntity> answerCandidates;

    int correctIndex;

    /**
     * Scans the candidates in order and returns the position of the first one whose id equals the
     * last answer, e.g. ids [a, b, c] with answer b gives 1. A null list, a null answer or no
     * match gives -1.
     */
    public int getLastAnswerIndex() {
        if (answerCandidates != null && getLastAnswer() != null) {
            String lastAnswer = getLastAnswer();
            int index = -1;
            for (WordTestCandidateAnswerEntity candidateAnswerEntity : answerCandidates) {
                index++;
                if (lastAnswer.equals(candidateAnswerEntity.id)) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean isLastAnswerCorrect() {
        // An explicit correctness flag wins. Only when there is none are the candidates checked
        // for one that is both marked correct and has the answered id.
        if (getLastAnswerCorrectNullable() != null) {
            return getLastAnswerCorrectNullable();
        }

        String lastAnswer = getLastAnswer();

        //兼容处理

        if (answerCandidates != null && lastAnswer != null) {
            for (WordTestCandidateAnswerEntity candidateAnswerEntity : answerCandidates) {
                if (candidateAnswerEntity.isCorrectAnswer && lastAnswer.equals(candidateAnswerEntity.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<WordTestCandidateAnswerEntity> getAnswerCandidates() {
        return answerCandidates;
    }

    public void setAnswerCandidates(List<WordTestCandidateAnswerEntity> answerCandidates) {
        this.answerCandidates = answerCandidates;
    }

    public int getCorrectIndex() {
        return correctIndex;
    }

    public void setCorrectIndex(int correctIndex) {
        this.correctIndex = correctIndex;
    }
}
