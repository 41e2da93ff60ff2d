/*
 * Wraps the assistant's candidate question list; the getter replaces a null field with an empty
 * list.
 */
package com.bralatec.lib_base.bean.qa;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AssistantCandidateQuestionsEntity extends BaseEntity implements Serializable {

    protected List<AssistantQuestionEntity> questions;

    /**
     * Never returns null, but the empty fallback is immutable, so adding to it throws
     * UnsupportedOperationException.
     */
    public List<AssistantQuestionEntity> getQuestions() {
        return questions == null ? Collections.emptyList() : questions;
    }

    public void setQuestions(List<AssistantQuestionEntity> questions) {
        this.questions = questions;
    }
}
